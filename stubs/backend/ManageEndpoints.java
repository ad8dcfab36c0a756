/*
 * Stand-in for the app's backend server, managing one's activity: the management items,
 * editing (data.json "templates".modify) and cancelling, organisers, prizes and credits ("prizes"; a prize or
 * credit given joins "awards", which the growth screens read), notices to participants (as "messages"), the
 * applicants (sign-ups "待审核", "报名成功", "未通过") handled one by one and in batches, the applicant's progress,
 * and participation records ("records", each with its changes). Every answer is computed from Endpoints' state.
 * Server-chosen paths (the person lists' query, batch and detail URLs) are host paths with a "part" parameter.
 */
package backend;

import backend.Endpoints.Failure;
import backend.Endpoints.Request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Endpoints.MISSING_FIELD;
import static backend.Endpoints.NOT_FOUND;
import static backend.Endpoints.isEmpty;
import static backend.Endpoints.now;
import static backend.Endpoints.status;

final class ManageEndpoints {

    static final int FORBIDDEN = 105;
    static final int REFUSED = 106;

    static final String PENDING = "待审核";
    static final String APPROVED = "报名成功";
    static final String REJECTED = "未通过";

    private static final String PERSON_LIST = "sign%2Fup%2Fsearch";
    private static final String STUDENT_URL = "sign%2Fup%2Fsearch%3Fpart%3Dstudent";

    private final Endpoints e;
    /** batchId -> BatchResult of a batch operation, read by the result screen's poll */
    private final Map<String, JSONObject> batches = new HashMap<>();

    ManageEndpoints(Endpoints endpoints) {
        this.e = endpoints;
        // manage the activity
        e.session("host_activity_manager_items", this::managerItems);
        e.session("host_activity_modify", this::modifyPage);
        e.session("host_activity_modify_save", this::modifySave);
        e.session("host_activity_cancel", this::cancel);
        e.session("host_organizer_list", this::organizers);
        e.session("host_organizer_add_list", this::organizerCandidates);
        e.session("host_organizer_add", this::addOrganizer);
        e.session("host_organizer_delete", this::deleteOrganizer);
        e.session("host_achieve_list", this::prizeList);
        e.session("host_achieve_add", this::addPrize);
        e.session("host_achieve_delete", this::deletePrize);
        e.session("host_send_activity_notice", this::notice);
        e.session("host_activity_reward_detail", this::rewardDetail);
        e.session("host_activity_reward_result", this::rewardResult);
        e.session("host_activity_reward_persons", this::rewardPersons);
        // applicants and participation records
        e.session("host_sign_up_search", this::signUpSearch);
        e.session("host_sign_batch_opr", this::batch);
        e.session("host_student_enroll", this::enroll);
        e.session("host_student_un_enroll", this::unEnroll);
        e.session("host_activity_progress", this::progress);
        e.session("host_create_record_init", this::recordInit);
        e.session("host_record_create", this::recordCreate);
        e.session("host_record_search", this::recordSearch);
        e.session("host_record_detail", this::recordDetail);
        e.session("host_record_change", this::recordChange);
    }

    // ---------------------------------------------------------------- the management items, edit, cancel

    /** The activity of the user's school that the user organises, or the error the app shows. */
    private JSONObject managed(Request request, String field) {
        JSONObject activity = e.byId("activities", request.param(field));
        if (activity == null || !Endpoints.ofSchool(activity, request.user)) {
            throw new Failure(NOT_FOUND, "活动不存在");
        }
        if (!CampusEndpoints.organises(activity, request.userId())) {
            throw new Failure(FORBIDDEN, "只有活动负责人可以管理活动");
        }
        return activity;
    }

    /**
     * host_activity_manager_items: activityId -> ManagerListResult{list: [ManagerItem{title, action}]}: without an id the
     * activities the user organises, with one that activity's management; with part=awards its prizes and credits to give.
     */
    private Object managerItems(Request request) {
        List<Object> items = new ArrayList<>();
        if (request.param("activityId").isEmpty()) {
            for (JSONObject activity : e.list("activities")) {
                if (Endpoints.ofSchool(activity, request.user) && CampusEndpoints.organises(activity, request.userId())) {
                    items.add(item(activity.getString("name"),
                            "dmkj://activityManager/main?id=" + activity.getString("id")));
                }
            }
            return new JSONObject(true).fluentPut("list", items);
        }
        JSONObject activity = managed(request, "activityId");
        String id = activity.getString("id");
        if ("awards".equals(request.param("part"))) {
            for (JSONObject prize : prizesOf(id)) {
                items.add(item((isCredit(prize) ? "学分：" : "奖项：") + prize.getString("awardName") + " · " + prize.getString("rewardName"),
                        "dmkj://activityManager/men?id=" + id + "&type=" + prize.getString("id") + "&url=" + PERSON_LIST));
            }
            return new JSONObject(true).fluentPut("list", items);
        }
        items.add(item("编辑活动", "dmkj://editActivity/main?id=" + id));
        items.add(item("组织者管理", "dmkj://editActivity/managers?id=" + id));
        items.add(item("奖项设置", "dmkj://editActivity/achievement?id=" + id));
        items.add(item("报名审核", "dmkj://activityManager/men?id=" + id + "&type=pass&url=" + PERSON_LIST));
        items.add(item("报名拒绝", "dmkj://activityManager/men?id=" + id + "&type=refuse&url=" + PERSON_LIST));
        items.add(item("颁奖与学分", "dmkj://activityManager/awardCreditList?id=" + id + "&navTitle=颁奖与学分&url=activity%2Fmanager%2Fitems%3Fpart%3Dawards"));
        items.add(item("获奖名单", "dmkj://activity/awardList?id=" + id + "&type=0&title=获奖名单"));
        items.add(item("完结活动", "dmkj://record/create?id=" + id));
        items.add(item("参与记录", "dmkj://record/list?id=" + id));
        items.add(item("发送通知", "dmkj://editActivity/sendMessage?activityid=" + id));
        return new JSONObject(true).fluentPut("list", items);
    }

    private static JSONObject item(String title, String action) {
        return new JSONObject(true).fluentPut("title", title).fluentPut("action", action);
    }

    /** host_activity_modify: activityId -> DynamicsInfo{version, userPage, cancelable}: the edit form holding the activity's values */
    private Object modifyPage(Request request) {
        JSONObject activity = managed(request, "activityId");
        JSONObject template = e.data.getJSONObject("templates").getJSONObject("modify");
        List<Object> page = new ArrayList<>();
        for (Object component : template.getJSONArray("userPage")) {
            JSONObject copy = JSON.parseObject(JSON.toJSONString(component));
            fill(copy, activity);
            page.add(copy.toJSONString());
        }
        boolean cancelable = !activity.getBooleanValue("cancelled") && !"已结束".equals(status(activity)[0]);
        return new JSONObject(true).fluentPut("version", template.getString("version")).fluentPut("userPage", page)
                .fluentPut("cancelable", cancelable);
    }

    private static void fill(JSONObject component, JSONObject activity) {
        String key = component.getString("key");
        if (!isEmpty(key) && activity.containsKey(key)) {
            component.put("content", activity.getString(key));
        }
        JSONArray children = component.getJSONArray("children");
        for (int i = 0; children != null && i < children.size(); i++) {
            fill(children.getJSONObject(i), activity);
        }
        if (children != null) {
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < children.size(); i++) {
                strings.add(children.getJSONObject(i).toJSONString());
            }
            component.put("children", strings);
        }
    }

    /** host_activity_modify_save: activityId, data (the form's values) -> ResultHint{result}; the activity takes the values */
    private Object modifySave(Request request) {
        JSONObject activity = managed(request, "activityId");
        JSONArray data = isEmpty(request.param("data")) ? null : JSON.parseArray(request.param("data"));
        if (data == null || data.isEmpty()) {
            throw new Failure(MISSING_FIELD, "表单数据为空");
        }
        JSONObject values = new JSONObject();
        contents(data, values);
        if (values.containsKey("name") && isEmpty(values.getString("name"))) {
            throw new Failure(MISSING_FIELD, "请填写活动名称");
        }
        for (String key : values.keySet()) {
            if (activity.containsKey(key) || "explain".equals(key)) {
                activity.put(key, values.getString(key));
            }
        }
        return new JSONObject(true).fluentPut("result", "保存成功");
    }

    private static void contents(JSONArray components, JSONObject values) {
        for (int i = 0; i < components.size(); i++) {
            JSONObject component = components.getJSONObject(i);
            if (!isEmpty(component.getString("key")) && component.containsKey("content")) {
                values.put(component.getString("key"), component.getString("content").trim());
            }
            if (component.getJSONArray("children") != null) {
                contents(component.getJSONArray("children"), values);
            }
        }
    }

    /** host_activity_cancel: activityId -> ResultHint{result}; the activity shows as cancelled and its members are told */
    private Object cancel(Request request) {
        JSONObject activity = managed(request, "activityId");
        if (activity.getBooleanValue("cancelled") || "已结束".equals(status(activity)[0])) {
            throw new Failure(REFUSED, "活动已结束，不能取消");
        }
        activity.put("cancelled", true);
        for (Object userId : activity.getJSONArray("members")) {
            message((String) userId, "活动取消", "「" + activity.getString("name") + "」已取消", "dmkj://activity/detail?id=" + activity.getString("id"));
        }
        return new JSONObject(true).fluentPut("result", "活动已取消");
    }

    // ---------------------------------------------------------------- organisers

    /** host_organizer_list: activityId, page -> OrganizerList{haveMore, list: [Organiser{orgId, avatar, name, schoolName, collegeName, action}]} */
    private Object organizers(Request request) {
        JSONObject activity = managed(request, "activityId");
        List<Object> list = new ArrayList<>();
        JSONArray managers = activity.getJSONArray("managers");
        for (int i = 0; managers != null && i < managers.size(); i++) {
            JSONObject person = person(e.byId("users", managers.getString(i)), request);
            person.put("orgId", activity.getString("id") + "_" + managers.getString(i));
            list.add(person);
        }
        return new JSONObject(true).fluentPut("haveMore", false).fluentPut("list", list);
    }

    /** host_organizer_add_list: activityId, key (in the name), page -> PageList<AddOrganizer{userId, ...}>: the school's users who are no organisers yet */
    private Object organizerCandidates(Request request) {
        JSONObject activity = managed(request, "activityId");
        List<Object> list = new ArrayList<>();
        for (JSONObject user : e.list("users")) {
            if (user.getString("schoolId").equals(request.user.getString("schoolId")) && !isEmpty(user.getString("password"))
                    && !CampusEndpoints.organises(activity, user.getString("id")) && user.getString("name").contains(request.param("key"))) {
                list.add(person(user, request).fluentPut("userId", user.getString("id")));
            }
        }
        return CampusEndpoints.page(list, request, "没有可添加的组织者");
    }

    /** host_organizer_add: activityId, userId -> the user becomes one of the activity's organisers */
    private Object addOrganizer(Request request) {
        JSONObject activity = managed(request, "activityId");
        JSONObject user = e.byId("users", request.param("userId"));
        if (user == null || !Endpoints.ofSchool(user, request.user)) {
            throw new Failure(NOT_FOUND, "用户不存在");
        }
        if (CampusEndpoints.organises(activity, user.getString("id"))) {
            throw new Failure(REFUSED, user.getString("name") + "已是组织者");
        }
        if (activity.getJSONArray("managers") == null) {
            activity.put("managers", new JSONArray());
        }
        activity.getJSONArray("managers").add(user.getString("id"));
        return "";
    }

    /** host_organizer_delete: orgId (activity id _ user id) -> the organiser is removed */
    private Object deleteOrganizer(Request request) {
        String[] orgId = request.param("orgId").split("_");
        JSONObject activity = e.byId("activities", orgId[0]);
        if (orgId.length != 2 || activity == null || activity.getJSONArray("managers") == null
                || !activity.getJSONArray("managers").contains(orgId[1])) {
            throw new Failure(NOT_FOUND, "组织者不存在");
        }
        if (!request.userId().equals(activity.getString("organizerId"))) {
            throw new Failure(FORBIDDEN, "只有活动发起人可以删除组织者");
        }
        activity.getJSONArray("managers").remove(orgId[1]);
        return "";
    }

    /** {avatar, name, schoolName, collegeName, action} of a user. */
    private JSONObject person(JSONObject user, Request request) {
        JSONObject school = e.byId("schools", user.getString("schoolId"));
        JSONObject clazz = e.byId("classes", user.getString("classId"));
        JSONObject person = new JSONObject(true);
        person.put("avatar", user.getString("avatar"));
        person.put("name", user.getString("name"));
        person.put("schoolName", school == null ? "" : school.getString("name"));
        person.put("collegeName", clazz == null ? "" : clazz.getString("name"));
        person.put("action", "dmkj://person?id=" + user.getString("id"));
        return Endpoints.absolute(person, "avatar", request);
    }

    // ---------------------------------------------------------------- prizes and credits

    private List<JSONObject> prizesOf(String activityId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject prize : e.list("prizes")) {
            if (activityId.equals(prize.getString("activityId"))) {
                result.add(prize);
            }
        }
        return result;
    }

    private static boolean isCredit(JSONObject prize) {
        return prize.getDoubleValue("credit") > 0;
    }

    /** The awards (data.json "awards") given with a prize. */
    private List<JSONObject> given(String prizeId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject award : e.list("awards")) {
            if (prizeId.equals(award.getString("prizeId"))) {
                result.add(award);
            }
        }
        return result;
    }

    /** host_achieve_list: activityId -> AchievementList{canDel, desc, funDesc, list: [PrizeItem{awardId, awardName, rewardName, number}]} */
    private Object prizeList(Request request) {
        JSONObject activity = managed(request, "activityId");
        List<Object> list = new ArrayList<>();
        for (JSONObject prize : prizesOf(activity.getString("id"))) {
            if (!isCredit(prize)) {
                list.add(prizeItem(prize));
            }
        }
        return new JSONObject(true).fluentPut("canDel", true).fluentPut("desc", "设置活动的奖项，活动结束后颁发给成员")
                .fluentPut("funDesc", "已颁发的奖项不能删除").fluentPut("list", list);
    }

    private static JSONObject prizeItem(JSONObject prize) {
        return new JSONObject(true).fluentPut("awardId", prize.getString("id")).fluentPut("awardName", prize.getString("awardName"))
                .fluentPut("rewardName", prize.getString("rewardName")).fluentPut("number", prize.getString("number"));
    }

    /** host_achieve_add: activityId, awardName, rewardName, number -> PrizeItem; the detail's awards list it */
    private Object addPrize(Request request) {
        JSONObject activity = managed(request, "activityId");
        int number = Endpoints.parseInt(request.param("number"), 0);
        if (request.param("awardName").isEmpty() || request.param("rewardName").isEmpty() || number <= 0) {
            throw new Failure(MISSING_FIELD, "请填写奖项、奖励和人数");
        }
        JSONObject prize = new JSONObject(true);
        prize.put("id", nextId("prizes", "pz"));
        prize.put("activityId", activity.getString("id"));
        prize.put("awardName", request.param("awardName"));
        prize.put("rewardName", request.param("rewardName"));
        prize.put("number", number);
        prize.put("credit", 0);
        list("prizes").add(prize);
        awardTexts(activity);
        return prizeItem(prize);
    }

    /** host_achieve_delete: awardId -> the prize is gone; refused once given */
    private Object deletePrize(Request request) {
        JSONObject prize = e.byId("prizes", request.param("awardId"));
        if (prize == null) {
            throw new Failure(NOT_FOUND, "奖项不存在");
        }
        JSONObject activity = e.byId("activities", prize.getString("activityId"));
        if (!CampusEndpoints.organises(activity, request.userId())) {
            throw new Failure(FORBIDDEN, "只有活动负责人可以管理活动");
        }
        if (!given(prize.getString("id")).isEmpty()) {
            throw new Failure(REFUSED, "奖项已颁发，不能删除");
        }
        list("prizes").remove(prize);
        awardTexts(activity);
        return "";
    }

    /** The detail's award lines ("一等奖 1名") follow the activity's prizes. */
    private void awardTexts(JSONObject activity) {
        JSONArray texts = new JSONArray();
        for (JSONObject prize : prizesOf(activity.getString("id"))) {
            if (!isCredit(prize)) {
                texts.add(prize.getString("awardName") + " " + prize.getString("number") + "名");
            }
        }
        activity.put("awards", texts);
    }

    /** host_activity_reward_result: activityId, rewardType, page -> ActivityRewardResult{list: [RewardResult{prizeId, title, unit, progress}]} */
    private Object rewardResult(Request request) {
        JSONObject activity = activity(request, "activityId");
        List<Object> list = new ArrayList<>();
        for (JSONObject prize : prizesOf(activity.getString("id"))) {
            list.add(new JSONObject(true).fluentPut("prizeId", prize.getString("id")).fluentPut("title", prize.getString("awardName"))
                    .fluentPut("unit", "人").fluentPut("progress", given(prize.getString("id")).size() + "/" + prize.getString("number")));
        }
        return new JSONObject(true).fluentPut("haveMore", false).fluentPut("emptyHintText", "本活动不设奖项").fluentPut("list", list);
    }

    /** host_activity_reward_persons: prizeId, rewardType, page -> ActivityRewardPersons{progress, emptyHintText, list: [RewardPerson]} */
    private Object rewardPersons(Request request) {
        JSONObject prize = e.byId("prizes", request.param("prizeId"));
        if (prize == null) {
            throw new Failure(NOT_FOUND, "奖项不存在");
        }
        List<Object> list = new ArrayList<>();
        for (JSONObject award : given(prize.getString("id"))) {
            list.add(person(e.byId("users", award.getString("userId")), request));
        }
        return new JSONObject(true).fluentPut("haveMore", false).fluentPut("progress", "已颁发" + list.size() + "人，共" + prize.getString("number") + "个名额")
                .fluentPut("emptyHintText", "还没有人获得" + prize.getString("awardName")).fluentPut("list", list);
    }

    /**
     * host_activity_reward_detail: activityId, rewardType -> ActivityRewardDetail{rewardResultIcon, rewardResult, actionTitle,
     * actionColor, action, rewardTitle, rewardList: [Reward{content}]}: what the user won in the activity
     */
    private Object rewardDetail(Request request) {
        JSONObject activity = activity(request, "activityId");
        String won = "";
        List<Object> rewards = new ArrayList<>();
        for (JSONObject prize : prizesOf(activity.getString("id"))) {
            rewards.add(new JSONObject(true).fluentPut("content", prize.getString("awardName") + " · " + prize.getString("rewardName")));
            for (JSONObject award : given(prize.getString("id"))) {
                if (request.userId().equals(award.getString("userId"))) {
                    won += (won.isEmpty() ? "" : "、") + prize.getString("awardName");
                }
            }
        }
        JSONObject detail = new JSONObject(true);
        detail.put("rewardResultIcon", request.baseUrl + "img/icon_award.png");
        detail.put("rewardResult", won.isEmpty() ? "本次活动未获奖" : "恭喜你获得" + won);
        detail.put("actionTitle", "查看获奖名单");
        detail.put("actionColor", "#40c1ac");
        detail.put("action", "dmkj://activity/awardList?id=" + activity.getString("id") + "&type=0&title=获奖名单");
        detail.put("rewardTitle", "活动奖项");
        detail.put("rewardList", rewards);
        return detail;
    }

    private JSONObject activity(Request request, String field) {
        JSONObject activity = e.byId("activities", request.param(field));
        if (activity == null || !Endpoints.ofSchool(activity, request.user)) {
            throw new Failure(NOT_FOUND, "活动不存在");
        }
        return activity;
    }

    // ---------------------------------------------------------------- notices

    /** host_send_activity_notice: identity (the activity), key (5 followers, 7 applicants, 8 members, 9 checked in, 10 not), content -> a message to each */
    private Object notice(Request request) {
        JSONObject activity = managed(request, "identity");
        if (request.param("content").isEmpty()) {
            throw new Failure(MISSING_FIELD, "内容不可为空");
        }
        List<String> targets = new ArrayList<>();
        String id = activity.getString("id");
        switch (request.param("key")) {
            case "5":
                targets.addAll(activity.getJSONArray("followers").toJavaList(String.class));
                break;
            case "7":
                for (JSONObject signUp : signUpsOf(id)) {
                    targets.add(signUp.getString("userId"));
                }
                break;
            default:
                for (Object member : activity.getJSONArray("members")) {
                    boolean in = checkedIn(id, (String) member);
                    if ("8".equals(request.param("key")) || ("9".equals(request.param("key")) == in)) {
                        targets.add((String) member);
                    }
                }
                break;
        }
        if (targets.isEmpty()) {
            throw new Failure(REFUSED, "没有可通知的用户");
        }
        for (String userId : targets) {
            message(userId, "「" + activity.getString("name") + "」通知", request.param("content"), "dmkj://activity/detail?id=" + id);
        }
        return "";
    }

    private boolean checkedIn(String activityId, String userId) {
        for (JSONObject signIn : e.list("signIns")) {
            JSONObject card = e.byId("signCards", signIn.getString("cardId"));
            if (card != null && activityId.equals(card.getString("activityId")) && userId.equals(signIn.getString("userId"))
                    && signIn.getBooleanValue("success")) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- applicants

    private List<JSONObject> signUpsOf(String activityId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject signUp : e.list("signUps")) {
            if (activityId.equals(signUp.getString("activityId"))) {
                result.add(signUp);
            }
        }
        return result;
    }

    private static JSONObject tag(String status) {
        String[] colours = PENDING.equals(status) ? new String[]{"待审核", "#f5a623", "#fff4e0"}
                : REJECTED.equals(status) ? new String[]{"未通过", "#999999", "#eeeeee"} : new String[]{"已通过", "#40c1ac", "#e6f7f4"};
        return new JSONObject(true).fluentPut("title", colours[0]).fluentPut("textColor", colours[1]).fluentPut("bgColor", colours[2]);
    }

    /** SignUpPerson{signUpId, avatar, name, desc, tag, action}; an awarded one can be taken back (abandonAction). */
    private JSONObject signUpPerson(JSONObject signUp, Request request, boolean revocable) {
        JSONObject user = e.byId("users", signUp.getString("userId"));
        JSONObject clazz = e.byId("classes", user.getString("classId"));
        JSONObject person = new JSONObject(true);
        person.put("signUpId", signUp.getString("id"));
        person.put("avatar", user.getString("avatar"));
        person.put("name", user.getString("name"));
        person.put("desc", (clazz == null ? "" : clazz.getString("name")) + " · " + signUp.getString("time"));
        person.put("tag", tag(signUp.getString("status")));
        person.put("action", "dmkj://signup/studentOperation?id=" + signUp.getString("id") + "&url=" + STUDENT_URL);
        if (revocable) {
            person.put("abandonAction", new JSONObject().fluentPut("url", "sign/batch/opr?part=abandon"));
        }
        person.put("selected", false);
        return Endpoints.absolute(person, "avatar", request);
    }

    /** Whether the sign-up is one the list's type shows (the picker: one it can still act on). */
    private boolean inList(JSONObject signUp, String type, boolean candidates) {
        String status = signUp.getString("status");
        if ("pass".equals(type)) {
            return !candidates || !APPROVED.equals(status);
        }
        if ("refuse".equals(type)) {
            return !candidates || !REJECTED.equals(status);
        }
        boolean has = false;
        for (JSONObject award : given(type)) {
            has = has || award.getString("userId").equals(signUp.getString("userId"));
        }
        return APPROVED.equals(status) && has != candidates;
    }

    /**
     * host_sign_up_search (the person list's server-chosen URL): activityId, type (pass, refuse or a prize), key, page ->
     * ActivityPersonSelect{navTitle, tip, progress, awardedNub, batchAction, stopEnrollAction (while sign-ups are open), list,
     * haveMore, emptyHintText}; part=candidates: SignUpPersons the batch can act on; part=student: StudentDetail of a sign-up;
     * part=batch: BatchDetail of a batch.
     */
    private Object signUpSearch(Request request) {
        if ("student".equals(request.param("part"))) {
            return studentDetail(request);
        }
        if ("batch".equals(request.param("part"))) {
            JSONObject result = batches.get(request.param("batchId"));
            if (result == null) {
                throw new Failure(NOT_FOUND, "批次不存在");
            }
            return new JSONObject(true).fluentPut("waitingTime", 0).fluentPut("desc", "处理完成").fluentPut("result", result);
        }
        JSONObject activity = managed(request, "activityId");
        String type = request.param("type");
        JSONObject prize = "pass".equals(type) || "refuse".equals(type) ? null : e.byId("prizes", type);
        if (prize == null && !"pass".equals(type) && !"refuse".equals(type)) {
            throw new Failure(NOT_FOUND, "奖项不存在");
        }
        boolean candidates = "candidates".equals(request.param("part"));
        List<Object> list = new ArrayList<>();
        int done = 0;
        for (JSONObject signUp : signUpsOf(activity.getString("id"))) {
            JSONObject user = e.byId("users", signUp.getString("userId"));
            if (inList(signUp, type, candidates) && user.getString("name").contains(request.param("key"))) {
                list.add(signUpPerson(signUp, request, prize != null && !candidates));
            }
            if (prize == null ? APPROVED.equals(signUp.getString("status")) : inList(signUp, type, false)) {
                done++;
            }
        }
        JSONObject page = tenOf(list, request);
        if (candidates) {
            page.put("tip", prize == null ? "选择报名的学生" : "选择获得「" + prize.getString("awardName") + "」的成员");
            page.put("actionName", "下一步");
            page.put("emptyHintText", "没有可选择的学生");
            return page;
        }
        String batchTitle = prize == null ? ("pass".equals(type) ? "批量通过" : "批量拒绝") : isCredit(prize) ? "授予学分" : "颁发奖项";
        page.put("navTitle", prize == null ? "报名审核" : prize.getString("awardName"));
        page.put("tip", prize == null ? "通过审核的学生成为活动成员" : prize.getString("rewardName") + "，共" + prize.getString("number") + "个名额");
        page.put("progress", prize == null ? "已通过<font color=\"#40c1ac\">%d</font>人" : "已颁发<font color=\"#40c1ac\">%d</font>人");
        page.put("awardedNub", done);
        page.put("batchAction", new JSONObject(true).fluentPut("title", batchTitle).fluentPut("queryUrl", "sign/up/search?part=candidates")
                .fluentPut("batchUrl", "sign/batch/opr"));
        page.put("emptyHintText", prize == null ? "还没有学生报名" : "还没有成员获得" + prize.getString("awardName"));
        if (prize == null && "报名中".equals(status(activity)[0])) {
            page.put("stopEnrollAction", new JSONObject(true).fluentPut("title", "停止录取").fluentPut("url", "sign/batch/opr?part=stop"));
        }
        return page;
    }

    private static JSONObject tenOf(List<Object> items, Request request) {
        int page = Math.max(1, Endpoints.parseInt(request.param("page"), 1));
        int from = Math.min(items.size(), (page - 1) * 10);
        int to = Math.min(items.size(), page * 10);
        return Endpoints.pageList(new ArrayList<>(items.subList(from, to)), to < items.size(), "");
    }

    /**
     * host_sign_batch_opr: activityId, type (pass, refuse or a prize), userList (JSON sign-up ids) -> BatchNext{batchId, finished,
     * result, url}: each sign-up is approved, rejected or given the prize; part=abandon: signUpId, type -> the prize is taken back;
     * part=stop (the list's stopEnrollAction) -> the activity's sign-ups close now.
     */
    private Object batch(Request request) {
        JSONObject activity = managed(request, "activityId");
        String type = request.param("type");
        if ("stop".equals(request.param("part"))) {
            if (!"报名中".equals(status(activity)[0])) {
                throw new Failure(REFUSED, "报名已截止");
            }
            activity.put("signupEnd", now());
            return "";
        }
        if ("abandon".equals(request.param("part"))) {
            JSONObject signUp = e.byId("signUps", request.param("signUpId"));
            for (JSONObject award : given(type)) {
                if (signUp != null && award.getString("userId").equals(signUp.getString("userId"))) {
                    list("awards").remove(award);
                    change(activity.getString("id"), award.getString("userId"), "撤回", award.getString("name"));
                    return "";
                }
            }
            throw new Failure(NOT_FOUND, "没有可撤回的奖项");
        }
        JSONArray ids = isEmpty(request.param("userList")) ? new JSONArray() : JSON.parseArray(request.param("userList"));
        if (ids.isEmpty()) {
            throw new Failure(MISSING_FIELD, "人员不能为空");
        }
        JSONObject prize = "pass".equals(type) || "refuse".equals(type) ? null : e.byId("prizes", type);
        if (prize == null && !"pass".equals(type) && !"refuse".equals(type)) {
            throw new Failure(NOT_FOUND, "奖项不存在");
        }
        int succeeded = 0;
        List<Object> failed = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            JSONObject signUp = e.byId("signUps", ids.getString(i));
            if (signUp == null || !activity.getString("id").equals(signUp.getString("activityId")) || !inList(signUp, type, true)) {
                continue;
            }
            JSONObject user = e.byId("users", signUp.getString("userId"));
            if (prize != null && given(prize.getString("id")).size() >= prize.getIntValue("number")) {
                failed.add(Endpoints.absolute(new JSONObject(true).fluentPut("name", user.getString("name"))
                        .fluentPut("avatar", user.getString("avatar")).fluentPut("action", "dmkj://person?id=" + user.getString("id")), "avatar", request));
                continue;
            }
            if (prize == null) {
                review(signUp, activity, "pass".equals(type));
            } else {
                give(prize, activity, user.getString("id"));
            }
            succeeded++;
        }
        String verb = prize == null ? ("pass".equals(type) ? "通过" : "拒绝") : "颁发";
        JSONObject result = new JSONObject(true);
        result.put("result", "已" + verb + "<font color=\"#40c1ac\">" + succeeded + "</font>人");
        result.put("desc", failed.isEmpty() ? "" : failed.size() + "人名额已满，未能" + verb);
        result.put("list", failed);
        String batchId = "b" + (batches.size() + 1);
        batches.put(batchId, result);
        return new JSONObject(true).fluentPut("batchId", batchId).fluentPut("finished", false)
                .fluentPut("result", result.getString("result")).fluentPut("url", "sign/up/search?part=batch");
    }

    /** Approves (the applicant becomes a member) or rejects a sign-up; the student is told. */
    void review(JSONObject signUp, JSONObject activity, boolean approve) {
        String userId = signUp.getString("userId");
        signUp.put("status", approve ? APPROVED : REJECTED);
        signUp.put("reviewed", now());
        activity.getJSONArray("members").remove(userId);
        if (approve) {
            activity.getJSONArray("members").add(userId);
        }
        message(userId, "报名审核结果", "你报名的「" + activity.getString("name") + "」" + (approve ? "已通过审核" : "未通过审核"),
                "dmkj://signup/progressTracking?id=" + activity.getString("id"));
    }

    /** Gives a prize or credit: it joins the member's awards (growth, credits) and the member's record, when there is one. */
    private void give(JSONObject prize, JSONObject activity, String userId) {
        JSONObject award = new JSONObject(true);
        award.put("id", nextId("awards", "aw"));
        award.put("activityId", activity.getString("id"));
        award.put("userId", userId);
        award.put("prizeId", prize.getString("id"));
        award.put("name", prize.getString("awardName"));
        award.put("credit", prize.getDoubleValue("credit"));
        award.put("time", now());
        list("awards").add(award);
        change(activity.getString("id"), userId, "获得", prize.getString("awardName") + " · " + prize.getString("rewardName"));
        message(userId, "获奖通知", "你在「" + activity.getString("name") + "」中获得" + prize.getString("awardName"),
                "dmkj://activity/awards?id=" + activity.getString("id") + "&type=0&title=活动奖项");
    }

    /** host_student_enroll: signUpId -> EnrollButton{title, enroll}: the applicant is approved */
    private Object enroll(Request request) {
        return enrolled(request, true);
    }

    /** host_student_un_enroll: signUpId -> EnrollButton: the applicant is rejected and leaves the members */
    private Object unEnroll(Request request) {
        return enrolled(request, false);
    }

    private Object enrolled(Request request, boolean approve) {
        JSONObject signUp = managedSignUp(request);
        JSONObject activity = e.byId("activities", signUp.getString("activityId"));
        if (approve == APPROVED.equals(signUp.getString("status"))) {
            throw new Failure(REFUSED, approve ? "该学生已录取" : "该学生未被录取");
        }
        review(signUp, activity, approve);
        return enrollButton(signUp);
    }

    private static JSONObject enrollButton(JSONObject signUp) {
        boolean approved = APPROVED.equals(signUp.getString("status"));
        return new JSONObject(true).fluentPut("title", approved ? "取消录取" : "录取").fluentPut("enroll", !approved);
    }

    /** The sign-up the request names, of an activity the user organises. */
    private JSONObject managedSignUp(Request request) {
        JSONObject signUp = e.byId("signUps", request.param("signUpId"));
        JSONObject activity = signUp == null ? null : e.byId("activities", signUp.getString("activityId"));
        if (activity == null) {
            throw new Failure(NOT_FOUND, "报名不存在");
        }
        if (!CampusEndpoints.organises(activity, request.userId())) {
            throw new Failure(FORBIDDEN, "只有活动负责人可以管理活动");
        }
        return signUp;
    }

    /** StudentDetail{headDesc, statusDesc, button, list}: the applicant, the sign-up's state, the enrol button, the record and prizes. */
    private Object studentDetail(Request request) {
        JSONObject signUp = managedSignUp(request);
        JSONObject activity = e.byId("activities", signUp.getString("activityId"));
        JSONObject user = e.byId("users", signUp.getString("userId"));
        JSONObject clazz = e.byId("classes", user.getString("classId"));
        JSONObject head = new JSONObject(true);
        head.put("avatar", user.getString("avatar"));
        head.put("female", user.getBooleanValue("female"));
        head.put("name", user.getString("name"));
        head.put("phone", user.getString("phone"));
        head.put("desc1", clazz == null ? "" : clazz.getString("name"));
        head.put("desc2", "学号：" + user.getString("studentId"));
        Endpoints.absolute(head, "avatar", request);
        JSONObject status = new JSONObject(true);
        status.put("time", label("报名时间", signUp.getString("time"), ""));
        status.put("message", label("报名状态：" + tag(signUp.getString("status")).getString("title"), "", ""));
        List<Object> labels = new ArrayList<>();
        for (JSONObject award : e.list("awards")) {
            if (activity.getString("id").equals(award.getString("activityId")) && user.getString("id").equals(award.getString("userId"))) {
                labels.add(label("获得：" + award.getString("name"), "", ""));
            }
        }
        JSONObject record = recordOf(activity.getString("id"), user.getString("id"));
        if (record != null) {
            labels.add(label("参与记录", "查看", "dmkj://record/detail?recordId=" + record.getString("id")));
        }
        return new JSONObject(true).fluentPut("headDesc", head).fluentPut("statusDesc", status)
                .fluentPut("button", activity.getBooleanValue("cancelled") || "已结束".equals(status(activity)[0]) ? null : enrollButton(signUp)).fluentPut("list", labels);
    }

    private static JSONObject label(String title, String value, String action) {
        return new JSONObject(true).fluentPut("title", title).fluentPut("value", value).fluentPut("action", action);
    }

    /**
     * host_activity_progress: activityId -> ActivityProgress{dots: [ActivityStage{title, time, buttons, subDots: [SubStage{title,
     * time, tag}]}], currDot}: the user's sign-up, its review, the activity and its record.
     */
    private Object progress(Request request) {
        JSONObject activity = activity(request, "activityId");
        JSONObject signUp = null;
        for (JSONObject candidate : signUpsOf(activity.getString("id"))) {
            signUp = request.userId().equals(candidate.getString("userId")) ? candidate : signUp;
        }
        if (signUp == null) {
            throw new Failure(NOT_FOUND, "你还没有报名该活动");
        }
        String state = signUp.getString("status");
        List<Object> dots = new ArrayList<>();
        dots.add(stage("报名", signUp.getString("time"), sub("提交报名申请", signUp.getString("time"), null)));
        dots.add(stage("审核", isEmpty(signUp.getString("reviewed")) ? "" : signUp.getString("reviewed"),
                sub(PENDING.equals(state) ? "等待组织者审核" : APPROVED.equals(state) ? "报名已通过，你已成为活动成员" : "很遗憾，你的报名未通过审核",
                        isEmpty(signUp.getString("reviewed")) ? "" : signUp.getString("reviewed"), tag(state))));
        dots.add(stage("参加活动", activity.getString("start"), null));
        JSONObject record = recordOf(activity.getString("id"), request.userId());
        dots.add(stage("获得记录", record == null ? "" : record.getString("time"), record == null ? null : sub("已生成参与记录", record.getString("time"), null)));
        int current = PENDING.equals(state) ? 1 : REJECTED.equals(state) ? 1 : record != null ? 3
                : "已结束".equals(status(activity)[0]) || "进行中".equals(status(activity)[0]) ? 2 : 1;
        return new JSONObject(true).fluentPut("dots", dots).fluentPut("currDot", current);
    }

    private static JSONObject stage(String title, String time, JSONObject sub) {
        List<Object> subs = sub == null ? Collections.emptyList() : Collections.<Object>singletonList(sub);
        return new JSONObject(true).fluentPut("title", title).fluentPut("time", time).fluentPut("buttons", new JSONArray()).fluentPut("subDots", subs);
    }

    private static JSONObject sub(String title, String time, JSONObject tag) {
        return new JSONObject(true).fluentPut("title", title).fluentPut("time", time).fluentPut("tag", tag);
    }

    // ---------------------------------------------------------------- participation records

    private JSONObject recordOf(String activityId, String userId) {
        for (JSONObject record : e.list("records")) {
            if (activityId.equals(record.getString("activityId")) && userId.equals(record.getString("userId"))) {
                return record;
            }
        }
        return null;
    }

    /** A change of the member's record (a prize given or taken back), when the record exists. */
    private void change(String activityId, String userId, String what, String value) {
        JSONObject record = recordOf(activityId, userId);
        if (record != null) {
            record.getJSONArray("changes").add(new JSONObject(true).fluentPut("time", now())
                    .fluentPut("list", Collections.singletonList(label(what, value, ""))));
        }
    }

    /** RecordDesc{remind, list: [RecordCreateRole], preview, funBtn, alertContent} of the activity. */
    private JSONObject recordDesc(JSONObject activity) {
        boolean done = activity.getBooleanValue("recorded");
        List<Object> conditions = new ArrayList<>();
        conditions.add(new JSONObject(true).fluentPut("key", "checked").fluentPut("name", "已签到").fluentPut("enable", !done).fluentPut("selected", true));
        conditions.add(new JSONObject(true).fluentPut("key", "unchecked").fluentPut("name", "未签到").fluentPut("enable", !done).fluentPut("selected", false));
        List<Object> roles = Collections.<Object>singletonList(new JSONObject(true).fluentPut("itemId", "member").fluentPut("name", "活动成员")
                .fluentPut("items", conditions));
        List<String> preview = new ArrayList<>();
        preview.add("参与「" + activity.getString("name") + "」（" + activity.getString("catalog") + " · " + activity.getString("level") + "）");
        preview.add("获得学分 " + BigDecimal.valueOf(activity.getDoubleValue("credit")).stripTrailingZeros().toPlainString());
        JSONObject desc = new JSONObject(true);
        desc.put("remind", "完结活动后为选中的成员生成参与记录，<font color=\"#f5a623\">生成后不能修改</font>");
        desc.put("list", roles);
        desc.put("preview", new JSONObject(true).fluentPut("title", "记录预览").fluentPut("record", preview));
        desc.put("funBtn", new JSONObject(true).fluentPut("title", done ? "已完结" : "完结活动").fluentPut("enable", !done));
        return desc;
    }

    /** host_create_record_init: activityId -> RecordDesc */
    private Object recordInit(Request request) {
        return recordDesc(managed(request, "activityId"));
    }

    /** host_record_create: activityId, keyList ({role: [condition keys]}) -> RecordDesc with alertContent; once, after the activity ended */
    private Object recordCreate(Request request) {
        JSONObject activity = managed(request, "activityId");
        if (!"已结束".equals(status(activity)[0])) {
            throw new Failure(REFUSED, "活动结束后才能完结");
        }
        if (activity.getBooleanValue("recorded")) {
            throw new Failure(REFUSED, "活动已完结");
        }
        JSONObject keys = isEmpty(request.param("keyList")) ? new JSONObject() : JSON.parseObject(request.param("keyList"));
        JSONArray chosen = keys.getJSONArray("member");
        if (chosen == null || chosen.isEmpty()) {
            throw new Failure(MISSING_FIELD, "请选择生成记录的成员");
        }
        int made = 0;
        for (Object member : activity.getJSONArray("members")) {
            String userId = (String) member;
            if (chosen.contains(checkedIn(activity.getString("id"), userId) ? "checked" : "unchecked")) {
                JSONObject record = new JSONObject(true);
                record.put("id", nextId("records", "r"));
                record.put("activityId", activity.getString("id"));
                record.put("userId", userId);
                record.put("role", "活动成员");
                record.put("checkedIn", checkedIn(activity.getString("id"), userId));
                record.put("byUserId", request.userId());
                record.put("time", now());
                record.put("changes", new JSONArray());
                list("records").add(record);
                made++;
            }
        }
        activity.put("recorded", true);
        return recordDesc(activity).fluentPut("alertContent", "活动已完结，为" + made + "名成员生成了参与记录");
    }

    /** host_record_search: activityId, key (in the name), page -> PageList<RecordedPerson{title, record: [RecordBean], subList: [ScoreBean]}> */
    private Object recordSearch(Request request) {
        JSONObject activity = managed(request, "activityId");
        List<Object> list = new ArrayList<>();
        for (JSONObject record : e.list("records")) {
            JSONObject user = e.byId("users", record.getString("userId"));
            if (activity.getString("id").equals(record.getString("activityId")) && user.getString("name").contains(request.param("key"))) {
                List<Object> lines = new ArrayList<>();
                lines.add(new JSONObject(true).fluentPut("content", record.getString("role") + "，" + (record.getBooleanValue("checkedIn") ? "已签到" : "未签到"))
                        .fluentPut("tag", tag(APPROVED)));
                List<Object> prizes = new ArrayList<>();
                double credit = activity.getDoubleValue("credit");
                for (JSONObject award : e.list("awards")) {
                    if (activity.getString("id").equals(award.getString("activityId")) && user.getString("id").equals(award.getString("userId"))) {
                        prizes.add(new JSONObject(true).fluentPut("content", award.getString("name")));
                        credit += award.getDoubleValue("credit");
                    }
                }
                List<Object> groups = new ArrayList<>();
                groups.add(new JSONObject(true).fluentPut("title", "奖项").fluentPut("list", prizes));
                groups.add(new JSONObject(true).fluentPut("title", "学分").fluentPut("list", Collections.singletonList(new JSONObject(true)
                        .fluentPut("content", BigDecimal.valueOf(credit).stripTrailingZeros().toPlainString() + "学分"))));
                list.add(new JSONObject(true).fluentPut("title", user.getString("name")).fluentPut("record", lines).fluentPut("subList", groups));
            }
        }
        return tenOf(list, request);
    }

    /** The record the request names, for its member or the activity's organisers. */
    private JSONObject record(Request request) {
        JSONObject record = e.byId("records", request.param("locusId"));
        JSONObject activity = record == null ? null : e.byId("activities", record.getString("activityId"));
        if (activity == null || !(request.userId().equals(record.getString("userId")) || CampusEndpoints.organises(activity, request.userId()))) {
            throw new Failure(NOT_FOUND, "记录不存在");
        }
        return record;
    }

    /** host_record_detail: locusId -> RecordDetail{message, prize: [RecordPrize{title, list}], source, button} */
    private Object recordDetail(Request request) {
        JSONObject record = record(request);
        JSONObject activity = e.byId("activities", record.getString("activityId"));
        JSONObject user = e.byId("users", record.getString("userId"));
        List<Object> message = new ArrayList<>();
        message.add(label("姓名", user.getString("name"), ""));
        message.add(label("活动", activity.getString("name"), "dmkj://activity/detail?id=" + activity.getString("id")));
        message.add(label("角色", record.getString("role"), ""));
        message.add(label("签到", record.getBooleanValue("checkedIn") ? "已签到" : "未签到", ""));
        List<Object> prizes = new ArrayList<>();
        double credit = activity.getDoubleValue("credit");
        for (JSONObject award : e.list("awards")) {
            if (activity.getString("id").equals(award.getString("activityId")) && user.getString("id").equals(award.getString("userId"))) {
                prizes.add(new JSONObject(true).fluentPut("content", award.getString("name")).fluentPut("tag", tag(APPROVED)));
                credit += award.getDoubleValue("credit");
            }
        }
        List<Object> prize = new ArrayList<>();
        prize.add(new JSONObject(true).fluentPut("title", "奖项").fluentPut("list", prizes));
        prize.add(new JSONObject(true).fluentPut("title", "学分").fluentPut("list", Collections.singletonList(new JSONObject(true)
                .fluentPut("content", BigDecimal.valueOf(credit).stripTrailingZeros().toPlainString() + "学分"))));
        List<Object> source = new ArrayList<>();
        source.add(label("生成", e.byId("users", record.getString("byUserId")).getString("name") + " 完结活动", ""));
        source.add(label("时间", record.getString("time"), ""));
        List<Object> buttons = Collections.<Object>singletonList(label("变动记录", "", "dmkj://record/modification?recordId=" + record.getString("id")));
        return new JSONObject(true).fluentPut("message", message).fluentPut("prize", prize).fluentPut("source", source).fluentPut("button", buttons);
    }

    /** host_record_change: locusId, page -> RecordChange{haveMore, emptyHintText, list: [RecordChangeItem{time, list}]}, the newest first */
    private Object recordChange(Request request) {
        JSONArray changes = record(request).getJSONArray("changes");
        List<Object> list = new ArrayList<>(changes);
        Collections.reverse(list);
        return new JSONObject(true).fluentPut("haveMore", false).fluentPut("emptyHintText", "记录还没有变动").fluentPut("list", list);
    }

    // ---------------------------------------------------------------- helpers

    void message(String userId, String title, String content, String action) {
        JSONObject message = new JSONObject(true);
        message.put("id", nextId("messages", "m"));
        message.put("type", "activity");
        message.put("userId", userId);
        message.put("title", title);
        message.put("content", content);
        message.put("time", now());
        message.put("read", false);
        message.put("action", action);
        message.put("actionTitle", "查看");
        list("messages").add(message);
    }

    private JSONArray list(String name) {
        if (e.data.getJSONArray(name) == null) {
            e.data.put(name, new JSONArray());
        }
        return e.data.getJSONArray(name);
    }

    private String nextId(String listName, String prefix) {
        int next = 1;
        for (JSONObject item : e.list(listName)) {
            String id = item.getString("id");
            if (id.startsWith(prefix) && id.substring(prefix.length()).matches("\\d+")) {
                next = Math.max(next, Integer.parseInt(id.substring(prefix.length())) + 1);
            }
        }
        return prefix + next;
    }
}
