/*
 * Stand-in for the app's backend server, campus area: the activity list with its sieves and
 * keyword, topics, search, and an activity's detail (head, summary, content, follow, members, teams,
 * organisers, abstract, attachments). Every answer is computed from Endpoints' state and the request.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.Endpoints.Failure;
import backend.Endpoints.Request;

import static backend.Endpoints.NOT_FOUND;
import static backend.Endpoints.absolute;
import static backend.Endpoints.byString;
import static backend.Endpoints.dateText;
import static backend.Endpoints.isEmpty;
import static backend.Endpoints.now;
import static backend.Endpoints.ofSchool;
import static backend.Endpoints.pageList;
import static backend.Endpoints.parseInt;
import static backend.Endpoints.status;

final class CampusEndpoints {

    static final int PAGE_SIZE = 5;

    private final Endpoints e;

    CampusEndpoints(Endpoints endpoints) {
        this.e = endpoints;
        // browse, filter and search activities and topics
        e.session("host_activity_titles", this::titles);
        e.session("host_activity_sieves", this::sieves);
        e.session("host_activity_activities", this::activities);
        e.session("host_activity_topics", this::topics);
        e.session("host_topic_detail", this::topicDetail);
        e.session("host_topic_activities", this::topicActivities);
        // an activity's detail
        e.session("host_activity_detail_head", this::detailHead);
        e.session("host_activity_detail_summary", this::detailSummary);
        e.session("host_activity_detail_content", this::detailContent);
        e.session("host_activity_detail_foucus", this::focus);
        e.session("host_activity_abstract", this::abstractPage);
        e.session("host_activity_members", this::members);
        e.session("host_activity_teams", this::teams);
        e.session("host_activity_team_members", this::teamMembers);
        e.session("host_manager_rulers", this::organisers);
        e.session("host_attach_attaches", this::attachments);
        // signing up
        new SignUpEndpoints(e, this);
    }

    // ---------------------------------------------------------------- browse, filter and search

    /** host_activity_titles: -> PageList<ActivityType{type, title}>, the tabs of the campus screen */
    private Object titles(Request request) {
        List<Object> types = new ArrayList<>();
        types.add(new JSONObject(true).fluentPut("type", "activity").fluentPut("title", "活动"));
        types.add(new JSONObject(true).fluentPut("type", "topic").fluentPut("title", "专题"));
        return pageList(types, false, "");
    }

    /** The sieves: a key of the activity list's filter and its title. "status" is the activity's state now. */
    private static final String[][] SIEVES = {{"catalog", "类别"}, {"level", "级别"}, {"status", "状态"}, {"signupType", "报名方式"}};

    static String sieveValue(JSONObject activity, String key) {
        return "status".equals(key) ? status(activity)[0] : activity.getString(key);
    }

    /** host_activity_sieves: apiVersion -> PageList<Category{key, title, list: [Category{key, title}]}>, each sieve's values in the user's school */
    private Object sieves(Request request) {
        List<Object> sieves = new ArrayList<>();
        for (String[] sieve : SIEVES) {
            List<String> values = new ArrayList<>();
            for (JSONObject activity : e.list("activities")) {
                String value = sieveValue(activity, sieve[0]);
                if (ofSchool(activity, request.user) && !values.contains(value)) {
                    values.add(value);
                }
            }
            List<Object> options = new ArrayList<>();
            options.add(new JSONObject(true).fluentPut("key", "").fluentPut("title", "全部"));
            for (String value : values) {
                options.add(new JSONObject(true).fluentPut("key", value).fluentPut("title", value));
            }
            sieves.add(new JSONObject(true).fluentPut("key", sieve[0]).fluentPut("title", sieve[1]).fluentPut("list", options));
        }
        return pageList(sieves, false, "");
    }

    /**
     * host_activity_activities: keyword (in the name or the id), keyList (JSON [Category{key, list: [Category{key}]}], the chosen
     * sieves; an empty key is "all"), page -> PageList<ActivityItem>, the soonest first and the ended ones last
     */
    private Object activities(Request request) {
        String keyword = request.param("keyword");
        JSONArray keyList = isEmpty(request.param("keyList")) ? new JSONArray() : JSONArray.parseArray(request.param("keyList"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject activity : e.list("activities")) {
            boolean wanted = ofSchool(activity, request.user)
                    && (keyword.isEmpty() || activity.getString("name").contains(keyword) || activity.getString("id").equals(keyword));
            for (int i = 0; wanted && i < keyList.size(); i++) {
                JSONObject sieve = keyList.getJSONObject(i);
                JSONArray chosen = sieve.getJSONArray("list");
                String value = chosen == null || chosen.isEmpty() ? "" : chosen.getJSONObject(0).getString("key");
                wanted = isEmpty(value) || value.equals(sieveValue(activity, sieve.getString("key")));
            }
            if (wanted) {
                found.add(activity);
            }
        }
        Collections.sort(found, byString("start"));
        List<JSONObject> ended = new ArrayList<>();
        for (JSONObject activity : found) {
            if ("已结束".equals(status(activity)[0])) {
                ended.add(activity);
            }
        }
        found.removeAll(ended);
        found.addAll(ended);
        return page(activityItems(found, request), request, keyword.isEmpty() ? "没有符合条件的活动" : "没有找到“" + keyword + "”相关的活动");
    }

    /** ActivityItem{id, name, desc, imageUrl, groupIcon, levelText, statusText, statusColor, signupTypeText, catalogText, dateText, locationText, action} */
    private static List<Object> activityItems(List<JSONObject> activities, Request request) {
        List<Object> items = new ArrayList<>();
        for (JSONObject activity : activities) {
            String[] status = status(activity);
            JSONObject item = new JSONObject(true);
            item.put("id", activity.getString("id"));
            item.put("name", activity.getString("name"));
            item.put("desc", activity.getString("desc"));
            item.put("imageUrl", activity.getString("imageUrl"));
            item.put("groupIcon", isTeam(activity) ? "img/flag_team.png" : "");
            item.put("levelText", activity.getString("level"));
            item.put("statusText", status[0]);
            item.put("statusColor", status[1]);
            item.put("signupTypeText", activity.getString("signupType"));
            item.put("catalogText", activity.getString("catalog"));
            item.put("dateImageUrl", "img/icon_date.png");
            item.put("dateText", dateText(activity));
            item.put("locationImageUrl", "img/icon_location.png");
            item.put("locationText", activity.getString("location"));
            item.put("action", "dmkj://activity/detail?id=" + activity.getString("id"));
            for (String field : new String[]{"imageUrl", "groupIcon", "dateImageUrl", "locationImageUrl"}) {
                absolute(item, field, request);
            }
            items.add(item);
        }
        return items;
    }

    /** The topic of the user's school with this identity, or the error the app shows. */
    private JSONObject topic(Request request) {
        JSONObject topic = e.byId("topics", request.param("identity"));
        if (topic == null || !ofSchool(topic, request.user)) {
            throw new Failure(NOT_FOUND, "专题不存在");
        }
        return topic;
    }

    /** host_activity_topics: keyword (in the name), page -> PageList<ActivityCampus{imageUrl, name, idDesc, countDesc, dateIcon, date, action}> */
    private Object topics(Request request) {
        String keyword = request.param("keyword");
        List<Object> items = new ArrayList<>();
        for (JSONObject topic : e.list("topics")) {
            if (ofSchool(topic, request.user) && (keyword.isEmpty() || topic.getString("name").contains(keyword))) {
                JSONObject item = new JSONObject(true);
                item.put("imageUrl", topic.getString("imageUrl"));
                item.put("name", topic.getString("name"));
                item.put("idDesc", "专题ID：" + topic.getString("id"));
                item.put("countDesc", topic.getJSONArray("activities").size() + "个活动");
                item.put("dateIcon", "img/icon_date.png");
                item.put("date", topic.getString("date"));
                item.put("action", "dmkj://activity/subjectDetail?id=" + topic.getString("id"));
                items.add(absolute(absolute(item, "imageUrl", request), "dateIcon", request));
            }
        }
        return page(items, request, keyword.isEmpty() ? "暂无专题" : "没有找到“" + keyword + "”相关的专题");
    }

    /** host_topic_detail: identity -> TopicDetail{subject: SubjectInfo{title, brief, date, idDesc, activityCountDesc, copyBtn}, banners} */
    private Object topicDetail(Request request) {
        JSONObject topic = topic(request);
        JSONObject subject = new JSONObject(true);
        subject.put("title", topic.getString("name"));
        subject.put("brief", topic.getString("brief"));
        subject.put("date", topic.getString("date"));
        subject.put("idDesc", "专题ID：" + topic.getString("id"));
        subject.put("activityCountDesc", topic.getJSONArray("activities").size() + "个活动");
        subject.put("copyBtn", new JSONObject(true).fluentPut("title", "复制").fluentPut("color", "#40c1ac").fluentPut("toastMsg", "专题ID已复制"));
        List<Object> banners = new ArrayList<>();
        banners.add(absolute(new JSONObject(true).fluentPut("id", topic.getString("id")).fluentPut("imageUrl", topic.getString("imageUrl")), "imageUrl", request));
        return new JSONObject(true).fluentPut("subject", subject).fluentPut("banners", banners);
    }

    /** host_topic_activities: identity, page -> PageList<ActivityItem> of the topic */
    private Object topicActivities(Request request) {
        JSONArray ids = topic(request).getJSONArray("activities");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            found.add(e.byId("activities", ids.getString(i)));
        }
        return page(activityItems(found, request), request, "专题下暂无活动");
    }

    // ---------------------------------------------------------------- an activity's detail

    /** The activity of the user's school with this id, or the error the app shows. */
    JSONObject activity(Request request, String field) {
        JSONObject activity = e.byId("activities", request.param(field));
        if (activity == null || !ofSchool(activity, request.user)) {
            throw new Failure(NOT_FOUND, "活动不存在");
        }
        return activity;
    }

    static boolean isTeam(JSONObject activity) {
        return "团队报名".equals(activity.getString("signupType"));
    }

    static boolean organises(JSONObject activity, String userId) {
        JSONArray managers = activity.getJSONArray("managers");
        return userId.equals(activity.getString("organizerId")) || (managers != null && managers.contains(userId));
    }

    /**
     * host_activity_detail_head: identity -> ActivityDetailResult{statusDesc, banners, countDown, activityLabelList,
     * follow, advisory, funBtn, titbitsAction, moreFuncList}; the function button is the user's next step.
     */
    private Object detailHead(Request request) {
        JSONObject activity = activity(request, "identity");
        String id = activity.getString("id");
        String userId = request.userId();
        String[] status = status(activity);

        JSONObject statusDesc = new JSONObject(true);
        statusDesc.put("title", activity.getString("name"));
        statusDesc.put("desc", activity.getString("catalog") + " · " + activity.getString("level") + " · " + activity.getString("signupType"));
        statusDesc.put("idDesc", "活动ID：" + id);
        statusDesc.put("status", status[0]);
        statusDesc.put("statusTitleColor", "#ffffff");
        statusDesc.put("statusBacColor", status[1]);
        statusDesc.put("copyBtn", new JSONObject(true).fluentPut("title", "复制").fluentPut("color", "#40c1ac")
                .fluentPut("toastMsg", "活动ID已复制到剪切板"));
        if (isTeam(activity)) {
            statusDesc.put("typeUrl", request.baseUrl + "img/flag_team.png");
        }

        JSONObject head = new JSONObject(true);
        head.put("statusDesc", statusDesc);
        List<Object> banners = new ArrayList<>();
        banners.add(absolute(new JSONObject(true).fluentPut("id", id).fluentPut("imageUrl", activity.getString("imageUrl")), "imageUrl", request));
        head.put("banners", banners);
        if ("报名中".equals(status[0])) {
            head.put("countDown", new JSONObject(true).fluentPut("title", "距报名截止")
                    .fluentPut("time", minutesBetween(now(), activity.getString("signupEnd")) * 60L)
                    .fluentPut("desc", "报名截止：" + activity.getString("signupEnd")));
        }
        List<Object> labels = new ArrayList<>();
        for (String label : new String[]{activity.getString("catalog"), activity.getString("level")}) {
            labels.add(new JSONObject(true).fluentPut("labelname", label));
        }
        head.put("activityLabelList", labels);
        head.put("follow", follow(activity, userId));
        head.put("advisory", absolute(new JSONObject(true).fluentPut("title", "咨询").fluentPut("icon", "img/icon_consult.png")
                .fluentPut("action", "dmkj://activity/consult?id=" + id), "icon", request));
        head.put("funBtn", funBtn(activity, userId, status[0]));
        head.put("titbitsAction", "dmkj://activity/snapshotPublish?id=" + id);
        List<Object> menu = new ArrayList<>();
        if (organises(activity, userId)) {
            menu.add(menuItem("报名管理", "dmkj://signup/manage?id=" + id));
            menu.add(menuItem("签到管理", "dmkj://signin/manager?id=" + id));
            menu.add(menuItem("编辑活动", "dmkj://editActivity/main?id=" + id));
        }
        menu.add(menuItem("分享", "dmkj://public/share?type=activity&id=" + id));
        menu.add(menuItem("举报", "dmkj://report/main?refid=" + id + "&targettype=3"));
        head.put("moreFuncList", menu);
        absolute(head.getJSONObject("follow"), "icon", request);
        return head;
    }

    /** The detail's main button: organisers manage, members see their sign-up or check in, others sign up while it is open. */
    private JSONObject funBtn(JSONObject activity, String userId, String status) {
        String id = activity.getString("id");
        if (organises(activity, userId)) {
            return button("报名管理", true, "dmkj://signup/manage?id=" + id);
        }
        if (activity.getJSONArray("members").contains(userId)) {
            if ("进行中".equals(status)) {
                return button("签到", true, "dmkj://signin/page?id=" + id);
            }
            JSONObject signUp = signUpOf(id, userId);
            return button("已报名", signUp != null, signUp == null ? "" : "dmkj://signup/detail?id=" + signUp.getString("id"));
        }
        // after the deadline the button still asks the server, which answers why not (as when the countdown ends)
        return button("报名中".equals(status) ? "报名" : "报名已截止", true, "dmkj://signup/signup?id=" + id);
    }

    /** The user's sign-up record for the activity, when the seed or a sign-up made one. */
    JSONObject signUpOf(String activityId, String userId) {
        for (JSONObject signUp : e.list("signUps")) {
            if (activityId.equals(signUp.getString("activityId")) && userId.equals(signUp.getString("userId"))) {
                return signUp;
            }
        }
        return null;
    }

    private static JSONObject button(String title, boolean enable, String action) {
        return new JSONObject(true).fluentPut("title", title).fluentPut("enable", enable).fluentPut("action", action);
    }

    private static JSONObject menuItem(String title, String action) {
        return new JSONObject(true).fluentPut("title", title).fluentPut("icon", "").fluentPut("action", action);
    }

    private static JSONObject follow(JSONObject activity, String userId) {
        boolean following = activity.getJSONArray("followers").contains(userId);
        return new JSONObject(true).fluentPut("title", following ? "已关注" : "关注")
                .fluentPut("icon", following ? "img/icon_followed.png" : "img/icon_follow.png");
    }

    /** host_activity_detail_foucus: identity -> FocusResult{title, icon, toast}; follows, or unfollows when already following */
    private Object focus(Request request) {
        JSONObject activity = activity(request, "identity");
        JSONArray followers = activity.getJSONArray("followers");
        String userId = request.userId();
        boolean follow = !followers.contains(userId);
        if (follow) {
            followers.add(userId);
        } else {
            followers.remove(userId);
        }
        JSONObject result = absolute(follow(activity, userId), "icon", request);
        result.put("toast", follow ? "关注成功" : "已取消关注");
        return result;
    }

    /** host_activity_detail_summary: identity -> SummaryResult{descList, brief, explain, award, credit, attachment, members, evaluation} */
    private Object detailSummary(Request request) {
        JSONObject activity = activity(request, "identity");
        String id = activity.getString("id");
        JSONObject organizer = e.byId("users", activity.getString("organizerId"));
        JSONObject summary = new JSONObject(true);
        List<Object> descList = new ArrayList<>();
        descList.add(desc(request, "img/icon_date.png", "报名截止", activity.getString("signupEnd"), null));
        descList.add(desc(request, "img/icon_date.png", "活动时间", dateText(activity), null));
        descList.add(desc(request, "img/icon_location.png", "活动地点", activity.getString("location"), null));
        descList.add(desc(request, "img/icon_organizer.png", "组织者", organizer == null ? "" : organizer.getString("name"),
                "dmkj://activity/managersList?id=" + id));
        descList.add(desc(request, "img/icon_abstract.png", "活动简介", "查看全文", "dmkj://activity/content?id=" + id));
        summary.put("descList", descList);
        summary.put("brief", new JSONObject(true).fluentPut("title", "简介").fluentPut("content", activity.getString("desc")));
        if (!isEmpty(activity.getString("explain"))) {
            summary.put("explain", new JSONObject(true).fluentPut("title", "活动说明").fluentPut("content", activity.getString("explain")));
        }
        List<Object> awards = new ArrayList<>();
        JSONArray seedAwards = activity.getJSONArray("awards");
        for (int i = 0; seedAwards != null && i < seedAwards.size(); i++) {
            awards.add(absolute(new JSONObject(true).fluentPut("icon", "img/icon_award.png").fluentPut("desc", seedAwards.getString(i)), "icon", request));
        }
        summary.put("award", new JSONObject(true).fluentPut("title", "活动奖励").fluentPut("list", awards).fluentPut("emptyHintText", "本活动不设奖励"));
        List<Object> credits = new ArrayList<>();
        if (activity.getDoubleValue("credit") > 0) {
            credits.add(new JSONObject(true).fluentPut("creditId", id).fluentPut("desc", activity.getString("catalog") + "  "
                    + activity.getBigDecimal("credit").stripTrailingZeros().toPlainString() + "学分").fluentPut("revocable", false));
        }
        summary.put("credit", new JSONObject(true).fluentPut("title", "活动学分").fluentPut("list", credits).fluentPut("emptyHintText", "本活动不计学分"));
        int files = attachmentsOf(id).size();
        summary.put("attachment", new JSONObject(true).fluentPut("title", "活动附件").fluentPut("desc", files == 0 ? "暂无附件" : files + "个附件")
                .fluentPut("action", "dmkj://attachment/main?id=" + id + "&type=0"));
        JSONArray memberIds = activity.getJSONArray("members");
        List<Object> avatars = new ArrayList<>();
        for (int i = 0; i < memberIds.size(); i++) {
            avatars.add(memberItem(e.byId("users", memberIds.getString(i)), activity, request));
        }
        summary.put("members", new JSONObject(true).fluentPut("title", "成员")
                .fluentPut("actionTitle", isTeam(activity) ? teamsOf(id).size() + "支团队" : memberIds.size() + "人已报名")
                .fluentPut("action", (isTeam(activity) ? "dmkj://activity/signupList/team?id=" : "dmkj://activity/signupList?id=") + id)
                .fluentPut("list", avatars).fluentPut("emptyHintTitle", "暂无成员报名"));
        summary.put("evaluation", EvaluationEndpoints.summary(e, activity, request));
        return summary;
    }

    private static JSONObject desc(Request request, String icon, String title, String value, String action) {
        JSONObject desc = new JSONObject(true).fluentPut("icon", icon).fluentPut("title", title).fluentPut("value", value).fluentPut("action", action);
        return absolute(desc, "icon", request);
    }

    /** MemberItem{avatar, name, status, statusColor, desc, action} of one participant. */
    private JSONObject memberItem(JSONObject user, JSONObject activity, Request request) {
        JSONObject clazz = e.byId("classes", user.getString("classId"));
        boolean checkedIn = activity.getJSONArray("checkedIn") != null && activity.getJSONArray("checkedIn").contains(user.getString("id"));
        JSONObject item = new JSONObject(true);
        item.put("avatar", user.getString("avatar"));
        item.put("name", user.getString("name"));
        item.put("status", checkedIn ? "已签到" : "已报名");
        item.put("statusColor", checkedIn ? "#4a90e2" : "#40c1ac");
        item.put("desc", clazz == null ? "" : clazz.getString("name"));
        item.put("action", "dmkj://person?id=" + user.getString("id"));
        return absolute(item, "avatar", request);
    }

    /** host_activity_detail_content: identity -> WebResult{url} of the activity's content page */
    private Object detailContent(Request request) {
        JSONObject activity = activity(request, "identity");
        return new JSONObject(true).fluentPut("url", request.baseUrl + "h5/activity/content?id=" + activity.getString("id"));
    }

    /** host_activity_abstract: activityId -> WebContent{content}, the activity's description as HTML */
    private Object abstractPage(Request request) {
        return new JSONObject(true).fluentPut("content", content(activity(request, "activityId")));
    }

    /** The activity's title and content (its description when it has none) as HTML: the abstract and the 详情 tab's page */
    static String content(JSONObject activity) {
        String content = activity.getString("content");
        return "<h3>" + activity.getString("name") + "</h3><p>" + (isEmpty(content) ? activity.getString("desc") : content) + "</p>";
    }

    /** host_activity_members: identity, page -> MemberListResult{haveMore, list, emptyHintText} */
    private Object members(Request request) {
        JSONObject activity = activity(request, "identity");
        List<Object> items = new ArrayList<>();
        JSONArray memberIds = activity.getJSONArray("members");
        for (int i = 0; i < memberIds.size(); i++) {
            items.add(memberItem(e.byId("users", memberIds.getString(i)), activity, request));
        }
        return page(items, request, "暂无成员报名");
    }

    /** host_activity_teams: identity, page -> TeamListResult{haveMore, list: [TeamItem{title, date, brief, status, statusColor, action}], emptyHintText} */
    private Object teams(Request request) {
        JSONObject activity = activity(request, "identity");
        List<Object> items = new ArrayList<>();
        for (JSONObject team : teamsOf(activity.getString("id"))) {
            JSONObject item = new JSONObject(true);
            item.put("title", team.getString("name"));
            item.put("date", team.getString("time"));
            item.put("brief", team.getString("brief"));
            item.put("status", team.getJSONArray("members").size() + "人");
            item.put("statusColor", "#40c1ac");
            item.put("action", "dmkj://activity/signupList/teamMembers?id=" + team.getString("id"));
            items.add(item);
        }
        return page(items, request, "暂无团队报名");
    }

    /** host_activity_team_members: identity (a team id), page -> MemberListResult */
    private Object teamMembers(Request request) {
        JSONObject team = e.byId("teams", request.param("identity"));
        if (team == null) {
            throw new Failure(NOT_FOUND, "团队不存在");
        }
        JSONObject activity = e.byId("activities", team.getString("activityId"));
        List<Object> items = new ArrayList<>();
        JSONArray memberIds = team.getJSONArray("members");
        for (int i = 0; i < memberIds.size(); i++) {
            JSONObject item = memberItem(e.byId("users", memberIds.getString(i)), activity, request);
            if (memberIds.getString(i).equals(team.getString("leaderId"))) {
                item.put("status", "队长");
            }
            items.add(item);
        }
        return page(items, request, "团队还没有成员");
    }

    List<JSONObject> teamsOf(String activityId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject team : e.list("teams")) {
            if (activityId.equals(team.getString("activityId"))) {
                result.add(team);
            }
        }
        return result;
    }

    /** host_manager_rulers: activityId, page -> PageList<ChargeMember{avatar, name, schoolName, collegeName, phone, tags}> */
    private Object organisers(Request request) {
        JSONObject activity = activity(request, "activityId");
        List<String> ids = new ArrayList<>();
        ids.add(activity.getString("organizerId"));
        JSONArray managers = activity.getJSONArray("managers");
        for (int i = 0; managers != null && i < managers.size(); i++) {
            ids.add(managers.getString(i));
        }
        List<Object> items = new ArrayList<>();
        for (String id : ids) {
            JSONObject user = e.byId("users", id);
            JSONObject school = e.byId("schools", user.getString("schoolId"));
            JSONObject clazz = e.byId("classes", user.getString("classId"));
            JSONObject item = new JSONObject(true);
            item.put("avatar", user.getString("avatar"));
            item.put("name", user.getString("name"));
            item.put("schoolName", school == null ? "" : school.getString("name"));
            item.put("collegeName", clazz == null ? "" : clazz.getString("name"));
            item.put("phone", user.getString("phone"));
            List<Object> tags = new ArrayList<>();
            tags.add(new JSONObject(true).fluentPut("title", id.equals(activity.getString("organizerId")) ? "发起人" : "管理员")
                    .fluentPut("bgColor", id.equals(activity.getString("organizerId")) ? "#f5a623" : "#40c1ac"));
            item.put("tags", tags);
            items.add(absolute(item, "avatar", request));
        }
        return page(items, request, "暂无负责人");
    }

    /** host_attach_attaches: id (the activity), type, page -> RelativeFileItem{haveMore, list: [RelativeFile]} */
    private Object attachments(Request request) {
        JSONObject activity = activity(request, "id");
        List<Object> items = new ArrayList<>();
        for (JSONObject file : attachmentsOf(activity.getString("id"))) {
            JSONObject item = new JSONObject(true);
            item.put("attachmentId", file.getString("id"));
            item.put("name", file.getString("name"));
            item.put("logo", request.baseUrl + "img/file_" + file.getString("name").replaceAll(".*\\.", "") + ".png");
            item.put("canDownload", true);
            item.put("objectKey", file.getString("objectKey"));
            // the object lies in the bucket of release_OSS_BUCK_NAME (stubs/backend/www/local/)
            item.put("downloadUrl", request.baseUrl + "local/" + file.getString("objectKey"));
            item.put("mimeType", file.getString("mimeType"));
            items.add(item);
        }
        return page(items, request, "暂无附件");
    }

    List<JSONObject> attachmentsOf(String activityId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject file : e.list("attachments")) {
            if (activityId.equals(file.getString("activityId"))) {
                result.add(file);
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- helpers

    /** The page (from 1, PAGE_SIZE items) that the request asks for, as PageList{permission, haveMore, list, emptyHintText}. */
    static JSONObject page(List<Object> items, Request request, String emptyHintText) {
        int page = Math.max(1, parseInt(request.param("page"), 1));
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(items.size(), page * PAGE_SIZE);
        return pageList(new ArrayList<>(items.subList(from, to)), to < items.size(), emptyHintText);
    }

    /** Whole minutes from one yyyy-MM-dd HH:mm time to another (0 when the second is not later). */
    static long minutesBetween(String from, String to) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            return Math.max(0, (format.parse(to).getTime() - format.parse(from).getTime()) / 60000);
        } catch (ParseException ex) {
            return 0;
        }
    }
}
