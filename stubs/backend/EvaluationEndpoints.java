/*
 * Stand-in for the app's backend server: evaluations. A participant rates an activity (stars, text,
 * optionally anonymous), its organisers rate a participant; the activity's detail and its evaluation list show what
 * the activity received, with the participant's next step (evaluate, or read the organisers' evaluation) as the
 * list's button. Evaluations live in data.json "evaluations" (kind "activity" or "student").
 */
package backend;

import backend.Endpoints.Failure;
import backend.Endpoints.Request;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static backend.Endpoints.MISSING_FIELD;
import static backend.Endpoints.NOT_FOUND;
import static backend.Endpoints.now;
import static backend.Endpoints.parseInt;

final class EvaluationEndpoints {

    static final int REFUSED = 120;
    static final int ALREADY = 121;

    private final Endpoints e;

    EvaluationEndpoints(Endpoints endpoints) {
        this.e = endpoints;
        e.session("host_activity_evaluate", this::evaluateActivity);
        e.session("host_activity_evaluate_list", this::activityList);
        e.session("host_activity_evaluate_detail", this::activityDetail);
        e.session("host_student_evaluate", this::evaluateStudent);
        e.session("host_student_evaluate_detail", this::studentDetail);
    }

    /** host_activity_evaluate: identity (the activity), content, score, anonymous -> EvaluateActivityResult{action}; a participant, once */
    private Object evaluateActivity(Request request) {
        JSONObject activity = activity(e, request.param("identity"), request);
        String userId = request.userId();
        if (!activity.getJSONArray("members").contains(userId)) {
            throw new Failure(REFUSED, "只有参加活动的同学才能评价");
        }
        if (find(e, "activity", activity.getString("id"), userId, null) != null) {
            throw new Failure(ALREADY, "你已评价过该活动");
        }
        JSONObject evaluation = add("activity", activity, userId, null, request);
        evaluation.put("anonymous", "true".equals(request.param("anonymous")));
        return new JSONObject(true).fluentPut("action", "dmkj://signup/receivedEvaluation?type=1&id=" + evaluation.getString("id"));
    }

    /** host_student_evaluate: activityId, identity (the student), content, score -> EvaluateActivityResult{action}; the organisers, once per student */
    private Object evaluateStudent(Request request) {
        JSONObject activity = activity(e, request.param("activityId"), request);
        String studentId = request.param("identity");
        if (!CampusEndpoints.organises(activity, request.userId())) {
            throw new Failure(REFUSED, "只有活动的组织者才能评价学生");
        }
        if (!activity.getJSONArray("members").contains(studentId)) {
            throw new Failure(NOT_FOUND, "该同学没有参加活动");
        }
        if (find(e, "student", activity.getString("id"), null, studentId) != null) {
            throw new Failure(ALREADY, "已评价过该同学");
        }
        JSONObject evaluation = add("student", activity, request.userId(), studentId, request);
        return new JSONObject(true).fluentPut("action", "dmkj://signup/receivedEvaluation?type=2&id=" + evaluation.getString("id"));
    }

    private JSONObject add(String kind, JSONObject activity, String userId, String studentId, Request request) {
        int score = parseInt(request.param("score"), 0);
        if (request.param("content").isEmpty() || score < 1 || score > 5) {
            throw new Failure(MISSING_FIELD, "请填写评价内容并打分");
        }
        JSONObject evaluation = new JSONObject(true);
        evaluation.put("id", "ev" + (e.list("evaluations").size() + 1));
        evaluation.put("kind", kind);
        evaluation.put("activityId", activity.getString("id"));
        evaluation.put("userId", userId);
        evaluation.put("studentId", studentId);
        evaluation.put("score", score);
        evaluation.put("content", request.param("content"));
        evaluation.put("time", now());
        e.data.getJSONArray("evaluations").add(evaluation);
        return evaluation;
    }

    /**
     * host_activity_evaluate_list: identity (the activity), page -> ActivityEvaluateList{star, scoreTitle, score, desc,
     * list, haveMore, emptyHintText, funBtn}; the button is a participant's: evaluate, or read the organisers' evaluation.
     */
    private Object activityList(Request request) {
        JSONObject activity = activity(e, request.param("identity"), request);
        List<JSONObject> all = received(e, activity);
        int page = Math.max(1, parseInt(request.param("page"), 1));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
            JSONObject item = item(e, all.get(i), request);
            item.put("desc", school(all.get(i)));
            items.add(item);
        }
        JSONObject result = head(all);
        result.put("scoreTitle", result.remove("title"));
        result.put("list", items);
        result.put("haveMore", all.size() > page * 10);
        result.put("emptyHintText", "还没有人评价");
        String userId = request.userId();
        if (activity.getJSONArray("members").contains(userId)) {
            JSONObject mine = find(e, "activity", activity.getString("id"), userId, null);
            JSONObject toMe = find(e, "student", activity.getString("id"), null, userId);
            if (mine == null) {
                result.put("funBtn", button("我要评价", "dmkj://activity/comment?activityid=" + activity.getString("id")));
            } else if (toMe != null) {
                result.put("funBtn", button("组织者对我的评价", "dmkj://signup/receivedEvaluation?type=2&id=" + toMe.getString("id")));
            }
        }
        return result;
    }

    /** The evaluation block of the activity detail's summary (EvaluationResult): the score, the first two, the whole list's link. */
    static JSONObject summary(Endpoints e, JSONObject activity, Request request) {
        List<JSONObject> all = received(e, activity);
        if (all.isEmpty() && !"已结束".equals(Endpoints.status(activity)[0])) {
            return null;
        }
        JSONObject result = head(all);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < Math.min(2, all.size()); i++) {
            items.add(item(e, all.get(i), request));
        }
        result.put("list", items);
        result.put("moreTitle", "查看全部评价");
        result.put("moreAction", "dmkj://activity/evaluationList?id=" + activity.getString("id"));
        return result;
    }

    private static JSONObject head(List<JSONObject> all) {
        double sum = 0;
        for (JSONObject evaluation : all) {
            sum += evaluation.getIntValue("score");
        }
        BigDecimal average = all.isEmpty() ? BigDecimal.ZERO : BigDecimal.valueOf(sum / all.size()).setScale(1, RoundingMode.HALF_UP);
        JSONObject head = new JSONObject(true);
        head.put("title", "活动评价");
        head.put("star", average.floatValue());
        head.put("score", average.toPlainString());
        head.put("desc", all.size() + "人评价");
        return head;
    }

    /** One evaluation of the activity as a row; its author and the organisers open it. An anonymous one hides its author. */
    private static JSONObject item(Endpoints e, JSONObject evaluation, Request request) {
        JSONObject author = e.byId("users", evaluation.getString("userId"));
        boolean anonymous = evaluation.getBooleanValue("anonymous");
        JSONObject activity = e.byId("activities", evaluation.getString("activityId"));
        JSONObject item = new JSONObject(true);
        item.put("avatar", anonymous ? "" : author.getString("avatar"));
        item.put("title", anonymous ? "匿名用户" : author.getString("name"));
        item.put("score", evaluation.getIntValue("score"));
        item.put("date", evaluation.getString("time"));
        item.put("content", evaluation.getString("content"));
        if (request.userId().equals(author.getString("id")) || CampusEndpoints.organises(activity, request.userId())) {
            item.put("action", "dmkj://signup/receivedEvaluation?type=1&id=" + evaluation.getString("id"));
        } else if (!anonymous) {
            item.put("action", "dmkj://person?id=" + author.getString("id"));
        }
        return Endpoints.absolute(item, "avatar", request);
    }

    private String school(JSONObject evaluation) {
        JSONObject author = e.byId("users", evaluation.getString("userId"));
        JSONObject clazz = e.byId("classes", author.getString("classId"));
        return evaluation.getBooleanValue("anonymous") || clazz == null ? "" : clazz.getString("name");
    }

    /**
     * host_activity_evaluate_detail: identity (an evaluation of an activity) -> ActivityEvaluateDetail{score, date, content,
     * functions}; for its author and the organisers, who may evaluate its author in turn (unless it is anonymous).
     */
    private Object activityDetail(Request request) {
        JSONObject evaluation = evaluation("activity", request);
        JSONObject activity = e.byId("activities", evaluation.getString("activityId"));
        String authorId = evaluation.getString("userId");
        boolean organiser = CampusEndpoints.organises(activity, request.userId());
        if (!organiser && !request.userId().equals(authorId)) {
            throw new Failure(NOT_FOUND, "评价不存在");
        }
        JSONObject detail = detail(evaluation);
        List<Object> functions = new ArrayList<>();
        if (organiser && !evaluation.getBooleanValue("anonymous")) {
            JSONObject given = find(e, "student", activity.getString("id"), null, authorId);
            functions.add(given == null
                    ? button("评价学生", "dmkj://signup/evaluation?type=2&activityid=" + activity.getString("id") + "&studentid=" + authorId)
                    : button("查看我的评价", "dmkj://signup/receivedEvaluation?type=2&id=" + given.getString("id")));
        }
        detail.put("functions", functions);
        return detail;
    }

    /** host_student_evaluate_detail: identity (an evaluation of a student) -> ActivityEvaluateDetail; for that student and the organisers */
    private Object studentDetail(Request request) {
        JSONObject evaluation = evaluation("student", request);
        JSONObject activity = e.byId("activities", evaluation.getString("activityId"));
        if (!request.userId().equals(evaluation.getString("studentId")) && !CampusEndpoints.organises(activity, request.userId())) {
            throw new Failure(NOT_FOUND, "评价不存在");
        }
        return detail(evaluation);
    }

    private JSONObject evaluation(String kind, Request request) {
        JSONObject evaluation = e.byId("evaluations", request.param("identity"));
        if (evaluation == null || !kind.equals(evaluation.getString("kind"))) {
            throw new Failure(NOT_FOUND, "评价不存在");
        }
        return evaluation;
    }

    private static JSONObject detail(JSONObject evaluation) {
        return new JSONObject(true).fluentPut("score", evaluation.getIntValue("score")).fluentPut("date", evaluation.getString("time"))
                .fluentPut("content", evaluation.getString("content"));
    }

    private static List<JSONObject> received(Endpoints e, JSONObject activity) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject evaluation : e.list("evaluations")) {
            if ("activity".equals(evaluation.getString("kind")) && activity.getString("id").equals(evaluation.getString("activityId"))) {
                all.add(evaluation);
            }
        }
        return all;
    }

    /** The evaluation of that kind in the activity by the author (or of the student), or null. */
    private static JSONObject find(Endpoints e, String kind, String activityId, String authorId, String studentId) {
        for (JSONObject evaluation : e.list("evaluations")) {
            if (kind.equals(evaluation.getString("kind")) && activityId.equals(evaluation.getString("activityId"))
                    && (authorId == null || authorId.equals(evaluation.getString("userId")))
                    && (studentId == null || studentId.equals(evaluation.getString("studentId")))) {
                return evaluation;
            }
        }
        return null;
    }

    private static JSONObject activity(Endpoints e, String id, Request request) {
        JSONObject activity = e.byId("activities", id);
        if (activity == null || !Endpoints.ofSchool(activity, request.user)) {
            throw new Failure(NOT_FOUND, "活动不存在");
        }
        return activity;
    }

    private static JSONObject button(String title, String action) {
        return new JSONObject(true).fluentPut("title", title).fluentPut("action", action).fluentPut("enable", true);
    }
}
