/*
 * Stand-in for the app's backend server, signing up: a sign-up (a team of one, led by the user, for a
 * team activity), its result, the sign-up form (data.json "templates".signup, with the information the activity's
 * publisher asked for) and its answers, the message to the organisers, and the team (its name, brief and avatar, its
 * members, whom the leader invites or removes). Sign-ups live in data.json "signUps", teams in "teams"; a sign-up
 * (an invited member's too) puts the user in the activity's "members", so the detail, the schedule and the member
 * lists show it.
 */
package backend;

import backend.Endpoints.Failure;
import backend.Endpoints.Request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Endpoints.MISSING_FIELD;
import static backend.Endpoints.NOT_FOUND;
import static backend.Endpoints.isEmpty;
import static backend.Endpoints.now;
import static backend.Endpoints.status;

final class SignUpEndpoints {

    static final int CLOSED = 110;
    static final int FULL = 111;
    static final int ALREADY = 112;

    private final Endpoints e;
    private final CampusEndpoints campus;

    SignUpEndpoints(Endpoints endpoints, CampusEndpoints campus) {
        this.e = endpoints;
        this.campus = campus;
        e.session("host_signup_click", this::signUp);
        e.session("host_signup_result", this::result);
        e.session("host_signup_remark", this::remark);
        e.session("host_signup_info_tem", this::form);
        e.session("host_signup_info_submit", this::submit);
        e.session("host_signup_detail", this::detail);
        e.session("host_signup_cancel", this::cancel);
        e.session("host_team_info", this::teamInfo);
        e.session("host_team_add", this::saveTeam);
        e.session("host_team_members", this::teamMembers);
        e.session("host_team_members_add", this::candidates);
        e.session("host_team_member_add", this::invite);
        e.session("host_signup_team_member_remove", this::removeMember);
    }

    /**
     * host_signup_click: activityId -> SignUpId{signUpId}. Refused while the sign-up is not open, when the activity
     * is full (its "capacity") and when the user has signed up already.
     */
    private Object signUp(Request request) {
        JSONObject activity = campus.activity(request, "activityId");
        String userId = request.userId();
        if (campus.signUpOf(activity.getString("id"), userId) != null || activity.getJSONArray("members").contains(userId)) {
            throw new Failure(ALREADY, "你已报名该活动");
        }
        if (!"报名中".equals(status(activity)[0])) {
            throw new Failure(CLOSED, "报名已截止");
        }
        int capacity = activity.getIntValue("capacity");
        if (capacity > 0 && activity.getJSONArray("members").size() >= capacity) {
            throw new Failure(FULL, "报名人数已满");
        }
        JSONObject signUp = new JSONObject(true);
        signUp.put("id", nextId("signUps", "s"));
        signUp.put("activityId", activity.getString("id"));
        signUp.put("userId", userId);
        signUp.put("teamId", "");
        signUp.put("status", "报名成功");
        signUp.put("time", now());
        if (CampusEndpoints.isTeam(activity)) {
            JSONObject team = new JSONObject(true);
            team.put("id", nextId("teams", "tm"));
            team.put("activityId", activity.getString("id"));
            team.put("name", request.user.getString("name") + "的团队");
            team.put("brief", "");
            team.put("avatar", "");
            team.put("leaderId", userId);
            team.put("members", new JSONArray());
            team.getJSONArray("members").add(userId);
            team.put("labels", new JSONArray());
            team.put("time", now());
            list("teams").add(team);
            signUp.put("teamId", team.getString("id"));
        }
        list("signUps").add(signUp);
        activity.getJSONArray("members").add(userId);
        return new JSONObject(true).fluentPut("signUpId", signUp.getString("id"));
    }

    /**
     * host_signup_detail: signUpId -> SignUpDetail{cancelable (while the sign-up is open), cancelSignUpAlert,
     * info{title, member{avatar, name, desc, action}}}
     */
    private Object detail(Request request) {
        JSONObject signUp = ownSignUp(request, "signUpId");
        JSONObject activity = e.byId("activities", signUp.getString("activityId"));
        JSONObject member = new JSONObject(true);
        member.put("identity", request.userId());
        member.put("avatar", request.user.getString("avatar"));
        JSONObject answers = signUp.getJSONObject("form");
        member.put("name", answers == null || isEmpty(answers.getString("realName")) ? request.user.getString("name") : answers.getString("realName"));
        member.put("desc", activity.getString("name") + " · " + signUp.getString("status") + " · " + signUp.getString("time"));
        member.put("action", "dmkj://signup/info?id=" + activity.getString("id") + "&canEdit=" + ("报名中".equals(status(activity)[0]) ? "1" : "0"));
        Endpoints.absolute(member, "avatar", request);
        JSONObject detail = new JSONObject(true);
        detail.put("cancelable", "报名中".equals(status(activity)[0]));
        detail.put("cancelSignUpAlert", new JSONObject(true).fluentPut("title", "取消报名").fluentPut("message", "确定取消「" + activity.getString("name") + "」的报名吗？")
                .fluentPut("confirmButtonTitle", "确定").fluentPut("cancelButtonTitle", "再想想"));
        JSONObject info = new JSONObject(true).fluentPut("title", "报名信息").fluentPut("member", member);
        JSONObject team = e.byId("teams", signUp.getString("teamId"));
        if (team != null) {
            info.put("team", team(team, request));
        }
        detail.put("info", info);
        boolean filled = team == null ? answers != null : team.getJSONArray("members").size() > 1;
        int step = "报名中".equals(status(activity)[0]) || "待开始".equals(status(activity)[0]) ? (filled ? 1 : 0) : 2;
        JSONArray steps = new JSONArray();
        for (String content : new String[]{"报名成功", team == null ? "填写报名信息" : "组建团队", "参加活动"}) {
            steps.add(new JSONObject(true).fluentPut("content", content).fluentPut("color", steps.size() <= step ? "#40c1ac" : "#999999"));
        }
        detail.put("progress", new JSONObject(true).fluentPut("title", "报名进度").fluentPut("status", steps).fluentPut("currentIndex", step));
        JSONArray functions = new JSONArray();
        functions.add(new JSONObject(true).fluentPut("title", "进度跟踪").fluentPut("action", "dmkj://signup/progressTracking?id=" + activity.getString("id")));
        detail.put("functions", functions);
        return detail;
    }

    /** Team{title, brief, avatar, editAction (the leader's), members{title, list: [Member], action}} of the sign-up detail */
    private JSONObject team(JSONObject team, Request request) {
        JSONArray list = new JSONArray();
        JSONArray memberIds = team.getJSONArray("members");
        for (int i = 0; i < memberIds.size(); i++) {
            JSONObject user = e.byId("users", memberIds.getString(i));
            list.add(Endpoints.absolute(new JSONObject(true).fluentPut("identity", user.getString("id")).fluentPut("avatar", user.getString("avatar"))
                    .fluentPut("name", user.getString("name")).fluentPut("action", "dmkj://person?id=" + user.getString("id")), "avatar", request));
        }
        JSONObject result = new JSONObject(true);
        result.put("title", team.getString("name"));
        result.put("brief", team.getString("brief"));
        result.put("avatar", team.getString("avatar"));
        result.put("editAction", leads(team, request) ? "dmkj://signup/teamInfo?id=" + team.getString("id") : "");
        result.put("members", new JSONObject(true).fluentPut("title", memberIds.size() + "名队员").fluentPut("list", list)
                .fluentPut("action", "dmkj://signup/teamMembers?id=" + team.getString("id")));
        return Endpoints.absolute(result, "avatar", request);
    }

    /** host_signup_cancel: signUpId -> SignupCancel; the sign-up (and a team the user led alone) is gone, a team's next member leads it; refused after the deadline */
    private Object cancel(Request request) {
        JSONObject signUp = ownSignUp(request, "signUpId");
        JSONObject activity = e.byId("activities", signUp.getString("activityId"));
        if (!"报名中".equals(status(activity)[0])) {
            throw new Failure(CLOSED, "报名已截止，不能取消");
        }
        list("signUps").remove(signUp);
        activity.getJSONArray("members").remove(request.userId());
        JSONObject team = e.byId("teams", signUp.getString("teamId"));
        if (team != null) {
            team.getJSONArray("members").remove(request.userId());
            if (team.getJSONArray("members").isEmpty()) {
                list("teams").remove(team);
            } else if (leads(team, request)) {
                team.put("leaderId", team.getJSONArray("members").getString(0));
            }
        }
        return new JSONObject();
    }

    /** The user's own sign-up with the id the request names, or the error the app shows. */
    private JSONObject ownSignUp(Request request, String field) {
        JSONObject signUp = e.byId("signUps", request.param(field));
        if (signUp == null || !request.userId().equals(signUp.getString("userId"))) {
            throw new Failure(NOT_FOUND, "报名不存在");
        }
        return signUp;
    }

    /** host_signup_result: signUpId -> SignUpResult{success, waitingTime, title, desc, left and right actions} */
    private Object result(Request request) {
        JSONObject signUp = ownSignUp(request, "signUpId");
        JSONObject activity = e.byId("activities", signUp.getString("activityId"));
        JSONObject result = new JSONObject(true);
        result.put("success", true);
        result.put("waitingTime", 0);
        result.put("title", "报名成功");
        result.put("desc", "你已报名「" + activity.getString("name") + "」，请完善报名信息");
        if (isEmpty(signUp.getString("teamId"))) {
            result.put("leftActionTitle", "填写报名信息");
            result.put("leftAction", "dmkj://signup/info?id=" + activity.getString("id") + "&canEdit=1");
        } else {
            result.put("leftActionTitle", "完善团队信息");
            result.put("leftAction", "dmkj://signup/teamInfo?id=" + signUp.getString("teamId"));
        }
        result.put("rightActionTitle", "给组织者留言");
        result.put("rightAction", "dmkj://signup/signupMessage?id=" + signUp.getString("id") + "&jointip=" + activity.getString("explain"));
        return result;
    }

    /** host_signup_remark: signUpId, content -> the message is kept on the sign-up; an empty one is refused */
    private Object remark(Request request) {
        JSONObject signUp = ownSignUp(request, "signUpId");
        if (request.param("content").isEmpty()) {
            throw new Failure(MISSING_FIELD, "请输入留言内容");
        }
        signUp.put("remark", request.param("content"));
        return null;
    }

    /**
     * host_signup_info_tem: activityId, canEdit -> DynamicsInfo{userPage}: the sign-up form of data.json, with the
     * answers the user gave before; each component's baseId carries the sign-up's id, so the answers find it.
     */
    private Object form(Request request) {
        JSONObject activity = campus.activity(request, "activityId");
        JSONObject signUp = campus.signUpOf(activity.getString("id"), request.userId());
        if (signUp == null) {
            throw new Failure(NOT_FOUND, "你还没有报名该活动");
        }
        JSONObject answers = signUp.getJSONObject("form");
        List<Object> page = new ArrayList<>();
        for (JSONObject component : formOf(activity)) {
            fill(component, signUp.getString("id"), answers, "1".equals(request.param("canEdit")));
            page.add(component.toJSONString());
        }
        return new JSONObject(true).fluentPut("version", "1").fluentPut("userPage", page);
    }

    /**
     * The activity's sign-up form: data.json's, and a text field for each piece of information its publisher asked for
     * (the publish form's 报名信息, SubjoinComponent's value [SubjoinInfo{key, title, notNull}])
     */
    private List<JSONObject> formOf(JSONObject activity) {
        List<JSONObject> page = new ArrayList<>();
        for (Object template : e.data.getJSONObject("templates").getJSONObject("signup").getJSONArray("userPage")) {
            page.add(JSON.parseObject(JSON.toJSONString(template)));
        }
        JSONArray asked = isEmpty(activity.getString("data")) ? null : asked(JSON.parseArray(activity.getString("data")));
        if (asked != null && !asked.isEmpty()) {
            JSONArray children = new JSONArray();
            for (int i = 0; i < asked.size(); i++) {
                String title = asked.getJSONObject(i).getString("title");
                children.add(new JSONObject(true).fluentPut("key", "subjoin" + i).fluentPut("type", 50).fluentPut("title", title).fluentPut("toastTitle", title)
                        .fluentPut("notNull", asked.getJSONObject(i).getBooleanValue("notNull")).fluentPut("defaultValue", "请输入" + title));
            }
            page.add(new JSONObject(true).fluentPut("key", "subjoin").fluentPut("type", 1).fluentPut("title", "附加信息").fluentPut("toastTitle", "附加信息")
                    .fluentPut("children", children));
        }
        return page;
    }

    /** The value of the publish form's "subjoin" component among the values the activity was published with. */
    private static JSONArray asked(JSONArray components) {
        for (int i = 0; components != null && i < components.size(); i++) {
            JSONObject component = components.getJSONObject(i);
            JSONArray found = component == null ? null
                    : "subjoin".equals(component.getString("key")) ? component.getJSONArray("value") : asked(component.getJSONArray("children"));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void fill(JSONObject component, String signUpId, JSONObject answers, boolean canEdit) {
        String key = component.getString("key");
        component.put("baseId", signUpId + "_" + key);
        component.put("canEdit", canEdit);
        if (answers != null && answers.containsKey(key)) {
            component.put("content", answers.getString(key));
        }
        JSONArray children = component.getJSONArray("children");
        for (int i = 0; children != null && i < children.size(); i++) {
            fill(children.getJSONObject(i), signUpId, answers, canEdit);
        }
    }

    /** host_signup_info_submit: data (the form's components with their content) -> no data; the answers join the sign-up */
    private Object submit(Request request) {
        JSONArray data = isEmpty(request.param("data")) ? null : JSON.parseArray(request.param("data"));
        if (data == null || data.isEmpty()) {
            throw new Failure(MISSING_FIELD, "表单数据为空");
        }
        JSONObject answers = new JSONObject(true);
        String[] signUpId = {""};
        collect(data, answers, signUpId);
        JSONObject signUp = e.byId("signUps", signUpId[0]);
        if (signUp == null || !request.userId().equals(signUp.getString("userId"))) {
            throw new Failure(NOT_FOUND, "报名不存在");
        }
        for (JSONObject component : formOf(e.byId("activities", signUp.getString("activityId")))) {
            required(component, answers);
        }
        signUp.put("form", answers);
        return null;
    }

    private static void collect(JSONArray components, JSONObject answers, String[] signUpId) {
        for (int i = 0; i < components.size(); i++) {
            JSONObject component = components.getJSONObject(i);
            String baseId = component.getString("baseId");
            String key = component.getString("key");
            if (!isEmpty(baseId) && baseId.contains("_")) {
                signUpId[0] = baseId.substring(0, baseId.indexOf('_'));
            }
            if (!isEmpty(key) && component.containsKey("content")) {
                answers.put(key, component.getString("content").trim());
            }
            if (component.getJSONArray("children") != null) {
                collect(component.getJSONArray("children"), answers, signUpId);
            }
        }
    }

    /** A component the template marks notNull needs an answer. */
    private static void required(JSONObject component, JSONObject answers) {
        if (component.getBooleanValue("notNull") && isEmpty(answers.getString(component.getString("key")))) {
            throw new Failure(MISSING_FIELD, "请填写" + component.getString("title"));
        }
        JSONArray children = component.getJSONArray("children");
        for (int i = 0; children != null && i < children.size(); i++) {
            required(children.getJSONObject(i), answers);
        }
    }

    /** A team of data.json "teams" by the request's identity, which only its members may see. */
    private JSONObject ownTeam(Request request) {
        JSONObject team = e.byId("teams", request.param("identity"));
        if (team == null || !team.getJSONArray("members").contains(request.userId())) {
            throw new Failure(NOT_FOUND, "团队不存在");
        }
        return team;
    }

    private static boolean leads(JSONObject team, Request request) {
        return request.userId().equals(team.getString("leaderId"));
    }

    /** The team's leader may change it while the sign-up is open. */
    private JSONObject ledTeam(Request request) {
        return lead(ownTeam(request), request);
    }

    private JSONObject lead(JSONObject team, Request request) {
        if (!leads(team, request)) {
            throw new Failure(NOT_FOUND, "只有队长可以修改团队");
        }
        if (!"报名中".equals(status(e.byId("activities", team.getString("activityId")))[0])) {
            throw new Failure(CLOSED, "报名已截止，团队不能再修改");
        }
        return team;
    }

    /** host_team_info: identity (a team id) -> TeamInfo{avatar, name, content} */
    private Object teamInfo(Request request) {
        JSONObject team = ownTeam(request);
        JSONObject info = new JSONObject(true).fluentPut("avatar", team.getString("avatar")).fluentPut("name", team.getString("name"))
                .fluentPut("content", team.getString("brief"));
        return Endpoints.absolute(info, "avatar", request);
    }

    /** host_team_add: identity, name, content, avatar (an uploaded picture's url) -> no data; the leader names the team */
    private Object saveTeam(Request request) {
        JSONObject team = ledTeam(request);
        if (request.param("name").isEmpty()) {
            throw new Failure(MISSING_FIELD, "请输入团队名称");
        }
        team.put("name", request.param("name"));
        team.put("brief", request.param("content"));
        team.put("avatar", request.param("avatar"));
        return new JSONObject();
    }

    /** The team may take another member: its leader asks, the sign-up is open and the activity's "teamSize" (if any) is not reached. */
    private boolean canAdd(JSONObject team, Request request) {
        JSONObject activity = e.byId("activities", team.getString("activityId"));
        int size = activity.getIntValue("teamSize");
        return leads(team, request) && "报名中".equals(status(activity)[0]) && (size == 0 || team.getJSONArray("members").size() < size);
    }

    /**
     * host_team_members: identity (a team id), page -> SignUpTeamMembers{canAdd, teamDesc{title, desc}, haveMore, emptyHintText,
     * list: [SignUpMember{identity (the member's sign-up), avatar, name, desc, canRemove}]}
     */
    private Object teamMembers(Request request) {
        JSONObject team = ownTeam(request);
        JSONObject activity = e.byId("activities", team.getString("activityId"));
        List<Object> items = new ArrayList<>();
        JSONArray memberIds = team.getJSONArray("members");
        for (int i = 0; i < memberIds.size(); i++) {
            JSONObject user = e.byId("users", memberIds.getString(i));
            JSONObject signUp = campus.signUpOf(activity.getString("id"), user.getString("id"));
            boolean leader = user.getString("id").equals(team.getString("leaderId"));
            JSONObject item = new JSONObject(true);
            item.put("identity", signUp == null ? "" : signUp.getString("id"));
            item.put("avatar", user.getString("avatar"));
            item.put("name", user.getString("name"));
            item.put("desc", leader ? "队长" : "队员");
            item.put("canRemove", !leader && signUp != null && leads(team, request) && "报名中".equals(status(activity)[0]));
            items.add(Endpoints.absolute(item, "avatar", request));
        }
        JSONObject result = CampusEndpoints.page(items, request, "团队还没有成员");
        int size = activity.getIntValue("teamSize");
        result.put("canAdd", canAdd(team, request));
        result.put("teamDesc", new JSONObject(true).fluentPut("title", team.getString("name") + " · " + memberIds.size() + "名队员")
                .fluentPut("desc", size == 0 ? team.getString("brief") : "每队最多" + size + "人"));
        return result;
    }

    /**
     * host_team_members_add: identity (a team id), key (a name or student number), page -> TeamMembersAdd{haveMore,
     * emptyHintText, list: [Member{identity, avatar, name, desc}]}: the school's students not signed up for the activity
     */
    private Object candidates(Request request) {
        JSONObject team = ledTeam(request);
        JSONObject activity = e.byId("activities", team.getString("activityId"));
        String key = request.param("key");
        List<Object> items = new ArrayList<>();
        for (JSONObject user : e.list("users")) {
            if ("student".equals(user.getString("role")) && user.getString("schoolId").equals(request.user.getString("schoolId"))
                    && !activity.getJSONArray("members").contains(user.getString("id"))
                    && (key.isEmpty() || user.getString("name").contains(key) || user.getString("studentId").equals(key))) {
                JSONObject clazz = e.byId("classes", user.getString("classId"));
                JSONObject item = new JSONObject(true);
                item.put("identity", user.getString("id"));
                item.put("avatar", user.getString("avatar"));
                item.put("name", user.getString("name"));
                item.put("desc", clazz == null ? user.getString("studentId") : clazz.getString("name"));
                items.add(Endpoints.absolute(item, "avatar", request));
            }
        }
        return CampusEndpoints.page(items, request, "没有找到可邀请的同学");
    }

    /** host_team_member_add: identity (a team id), identityList (JSON array of user ids) -> no data; each joins the team, signed up */
    private Object invite(Request request) {
        JSONObject team = ledTeam(request);
        JSONObject activity = e.byId("activities", team.getString("activityId"));
        JSONArray ids = isEmpty(request.param("identityList")) ? new JSONArray() : JSON.parseArray(request.param("identityList"));
        if (ids.isEmpty()) {
            throw new Failure(MISSING_FIELD, "请选择邀请加入团队的用户");
        }
        int size = activity.getIntValue("teamSize");
        if (size > 0 && team.getJSONArray("members").size() + ids.size() > size) {
            throw new Failure(FULL, "每队最多" + size + "人");
        }
        for (int i = 0; i < ids.size(); i++) {
            JSONObject user = e.byId("users", ids.getString(i));
            if (user == null || activity.getJSONArray("members").contains(user.getString("id"))) {
                throw new Failure(ALREADY, (user == null ? "该用户" : user.getString("name")) + "已报名该活动");
            }
        }
        for (int i = 0; i < ids.size(); i++) {
            JSONObject signUp = new JSONObject(true);
            signUp.put("id", nextId("signUps", "s"));
            signUp.put("activityId", activity.getString("id"));
            signUp.put("userId", ids.getString(i));
            signUp.put("teamId", team.getString("id"));
            signUp.put("status", "报名成功");
            signUp.put("time", now());
            list("signUps").add(signUp);
            team.getJSONArray("members").add(ids.getString(i));
            activity.getJSONArray("members").add(ids.getString(i));
        }
        return null;
    }

    /** host_signup_team_member_remove: identity (the member's sign-up) -> RemoveMember{canAdd}; the leader takes a member out */
    private Object removeMember(Request request) {
        JSONObject signUp = e.byId("signUps", request.param("identity"));
        JSONObject team = signUp == null ? null : e.byId("teams", signUp.getString("teamId"));
        if (team == null) {
            throw new Failure(NOT_FOUND, "队员不存在");
        }
        lead(team, request);
        if (signUp.getString("userId").equals(team.getString("leaderId"))) {
            throw new Failure(NOT_FOUND, "队长不能移出团队");
        }
        list("signUps").remove(signUp);
        team.getJSONArray("members").remove(signUp.getString("userId"));
        e.byId("activities", team.getString("activityId")).getJSONArray("members").remove(signUp.getString("userId"));
        return new JSONObject(true).fluentPut("canAdd", canAdd(team, request));
    }

    private JSONArray list(String name) {
        if (e.data.getJSONArray(name) == null) {
            e.data.put(name, new JSONArray());
        }
        return e.data.getJSONArray(name);
    }

    /** The next free id "prefix + number" of a list. */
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
