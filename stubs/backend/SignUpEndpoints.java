/*
 * Stand-in for the app's backend server, signing up (job J08): a sign-up (a team of one, led by the user, for a
 * team activity), its result, the sign-up form (data.json "templates".signup) and its answers, and the message to
 * the organisers. Sign-ups live in data.json "signUps", teams in "teams"; a sign-up puts the user in the
 * activity's "members", so the detail, the schedule and the member lists show it.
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
        detail.put("info", new JSONObject(true).fluentPut("title", "报名信息").fluentPut("member", member));
        return detail;
    }

    /** host_signup_cancel: signUpId -> SignupCancel; the sign-up (and a team the user led alone) is gone; refused after the deadline */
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
        for (Object template : e.data.getJSONObject("templates").getJSONObject("signup").getJSONArray("userPage")) {
            JSONObject component = JSON.parseObject(JSON.toJSONString(template));
            fill(component, signUp.getString("id"), answers, "1".equals(request.param("canEdit")));
            page.add(component.toJSONString());
        }
        return new JSONObject(true).fluentPut("version", "1").fluentPut("userPage", page);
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
        for (Object template : e.data.getJSONObject("templates").getJSONObject("signup").getJSONArray("userPage")) {
            required((JSONObject) template, answers);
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
