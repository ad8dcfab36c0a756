/*
 * Stand-in for the app's backend server, the talk around an activity: snapshots, questions to the
 * organisers, reports and the to-do list. Each answer is computed from Endpoints' state (data.json's "todos", ...).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ActivityTalkEndpoints {

    private static final int PAGE_SIZE = 10;

    private final Endpoints endpoints;

    ActivityTalkEndpoints(Endpoints endpoints) {
        this.endpoints = endpoints;
        // questions to the organisers
        endpoints.session("host_snapshot_advice_advice_rulers", this::organisers);
        endpoints.session("host_activity_sel_advice", this::questions);
        endpoints.session("host_questions", this::ask);
        endpoints.session("host_consult_message_list", this::answers);
        endpoints.session("host_snapshot_advice_addadvicerever", this::answer);
        endpoints.session("host_snapshot_advice_advice_deladvice", this::deleteQuestion);
        endpoints.session("host_snapshot_advice_advice_advicerever", this::deleteAnswer);
        endpoints.session("host_advice_addAdviceAgain", this::followUp);
        endpoints.session("host_advice_delAdviceAgainRever", this::deleteFollowUp);
        // to-do list
        endpoints.session("host_todo_list", this::todoList);
        endpoints.session("host_todo_req_detail", this::todoDetail);
        endpoints.session("host_todo_req_handler", this::todoHandle);
    }

    // ---------------------------------------------------------------- questions to the organisers

    /** host_snapshot_advice_advice_rulers: activityId -> PageList<ChargeMember{avatar, name, schoolName, collegeName, phone}> */
    private Object organisers(Endpoints.Request request) {
        JSONObject organiser = endpoints.byId("users", activity(request.param("activityId")).getString("organizerId"));
        JSONObject member = new JSONObject(true);
        member.put("avatar", organiser.getString("avatar"));
        member.put("name", organiser.getString("name"));
        member.put("schoolName", endpoints.byId("schools", organiser.getString("schoolId")).getString("name"));
        member.put("phone", organiser.getString("phone"));
        List<Object> list = new ArrayList<>();
        list.add(Endpoints.absolute(member, "avatar", request));
        return Endpoints.pageList(list, false, "");
    }

    /** host_activity_sel_advice: activityId, page -> PageList<ConsultMsg{questionId, question, answer, time, count, canDel}>, newest first */
    private Object questions(Endpoints.Request request) {
        JSONObject activity = activity(request.param("activityId"));
        List<JSONObject> asked = new ArrayList<>();
        for (JSONObject question : endpoints.list("questions")) {
            if (activity.getString("id").equals(question.getString("activityId"))) {
                asked.add(question);
            }
        }
        Collections.sort(asked, Collections.reverseOrder(Endpoints.byString("time")));
        int page = Math.max(1, Endpoints.parseInt(request.param("page"), 1));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(asked.size(), page * PAGE_SIZE); i++) {
            JSONObject question = asked.get(i);
            JSONArray answers = question.getJSONArray("answers");
            JSONObject msg = new JSONObject(true);
            msg.put("questionId", question.getString("id"));
            msg.put("question", question.getString("content"));
            msg.put("answer", answers.isEmpty() ? "暂无回答" : answers.getJSONObject(answers.size() - 1).getString("content"));
            msg.put("time", question.getString("time"));
            msg.put("count", String.valueOf(answers.size()));
            msg.put("canDel", request.userId().equals(question.getString("userId")));
            list.add(msg);
        }
        return Endpoints.pageList(list, asked.size() > page * PAGE_SIZE, "还没有人咨询，有问题就问吧");
    }

    /** host_questions: activityId, content -> no data; the question is asked */
    private Object ask(Endpoints.Request request) {
        JSONObject activity = activity(request.param("activityId"));
        if (request.param("content").isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请输入咨询内容");
        }
        JSONObject question = new JSONObject(true);
        question.put("id", "q" + (endpoints.list("questions").size() + 1));
        question.put("activityId", activity.getString("id"));
        question.put("userId", request.userId());
        question.put("content", request.param("content"));
        question.put("time", Endpoints.now());
        question.put("answers", new JSONArray());
        endpoints.data.getJSONArray("questions").add(question);
        return null;
    }

    /**
     * host_consult_message_list: questionId, page -> ConsultAnswer{count, haveMore, emptyHintText, list: [Data]}, oldest
     * first; the question's asker and the activity's organisers may follow an answer up (canReply).
     */
    private Object answers(Endpoints.Request request) {
        JSONObject question = question(request.param("questionId"));
        JSONArray answers = question.getJSONArray("answers");
        boolean canReply = mayFollowUp(question, request.userId());
        int page = Math.max(1, Endpoints.parseInt(request.param("page"), 1));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(answers.size(), page * PAGE_SIZE); i++) {
            JSONObject answer = answers.getJSONObject(i);
            JSONObject user = endpoints.byId("users", answer.getString("userId"));
            JSONObject data = new JSONObject(true);
            data.put("answerId", answer.getString("id"));
            data.put("avatar", user.getString("avatar"));
            data.put("name", user.getString("name"));
            data.put("time", answer.getString("time"));
            data.put("content", answer.getString("content"));
            data.put("canReply", canReply);
            data.put("canDel", request.userId().equals(answer.getString("userId")));
            data.put("commentAdviceList", SnapshotEndpoints.replies(endpoints, followUps(answer), request));
            JSONArray likes = likes(answer);
            JSONObject like = new JSONObject(true);
            like.put("title", "赞 " + likes.size());
            like.put("bgColor", "#43c2aa");
            like.put("praise", likes.contains(request.userId()));
            data.put("bottomBtns", like);
            list.add(Endpoints.absolute(data, "avatar", request));
        }
        JSONObject result = new JSONObject(true);
        result.put("count", String.valueOf(answers.size()));
        result.put("haveMore", answers.size() > page * PAGE_SIZE);
        result.put("emptyHintText", "还没有回答");
        result.put("list", list);
        return result;
    }

    /** host_snapshot_advice_addadvicerever: questionId, content -> the answer is added; only the activity's organiser answers */
    private Object answer(Endpoints.Request request) {
        JSONObject question = question(request.param("questionId"));
        if (!request.userId().equals(activity(question.getString("activityId")).getString("organizerId"))) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "只有活动负责人可以回答");
        }
        if (request.param("content").isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请输入回答内容");
        }
        JSONArray answers = question.getJSONArray("answers");
        JSONObject answer = new JSONObject(true);
        answer.put("id", SnapshotEndpoints.nextId(question.getString("id") + "-a", answers));
        answer.put("userId", request.userId());
        answer.put("content", request.param("content"));
        answer.put("time", Endpoints.now());
        answers.add(answer);
        return null;
    }

    /** host_snapshot_advice_advice_deladvice: questionId -> no data; the asker deletes the question */
    private Object deleteQuestion(Endpoints.Request request) {
        JSONObject question = question(request.param("questionId"));
        if (!request.userId().equals(question.getString("userId"))) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "只能删除自己的咨询");
        }
        endpoints.data.getJSONArray("questions").remove(question);
        return null;
    }

    /** host_snapshot_advice_advice_advicerever: answerId -> no data; its writer deletes the answer */
    private Object deleteAnswer(Endpoints.Request request) {
        JSONObject[] found = answerOf(request.param("answerId"));
        if (!request.userId().equals(found[1].getString("userId"))) {
            throw new Endpoints.Failure(TribeEndpoints.FORBIDDEN, "只能删除自己的回答");
        }
        found[0].getJSONArray("answers").remove(found[1]);
        return null;
    }

    /**
     * host_advice_addAdviceAgain: identity (the answer), content, userId and contentId (the user and the follow-up
     * replied to; empty for a follow-up of the answer) -> no data; the question's asker and the organisers follow up
     */
    private Object followUp(Endpoints.Request request) {
        JSONObject[] found = answerOf(request.param("identity"));
        if (!mayFollowUp(found[0], request.userId())) {
            throw new Endpoints.Failure(TribeEndpoints.FORBIDDEN, "只有提问者和活动负责人可以追问");
        }
        if (request.param("content").isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请输入追问内容");
        }
        SnapshotEndpoints.addReply(followUps(found[1]), found[1].getString("id") + "-r", request);
        return null;
    }

    /** host_advice_delAdviceAgainRever: identity (the follow-up) -> no data; its writer deletes it */
    private Object deleteFollowUp(Endpoints.Request request) {
        String id = request.param("identity");
        JSONArray followUps = followUps(answerOf(id.substring(0, Math.max(0, id.lastIndexOf("-r"))))[1]);
        for (JSONObject followUp : followUps.toJavaList(JSONObject.class)) {
            if (id.equals(followUp.getString("id"))) {
                if (!request.userId().equals(followUp.getString("userId"))) {
                    throw new Endpoints.Failure(TribeEndpoints.FORBIDDEN, "只能删除自己的追问");
                }
                followUps.remove(followUp);
                return null;
            }
        }
        throw new Endpoints.Failure(Endpoints.NOT_FOUND, "追问不存在");
    }

    private boolean mayFollowUp(JSONObject question, String userId) {
        return userId.equals(question.getString("userId")) || CampusEndpoints.organises(activity(question.getString("activityId")), userId);
    }

    /** The question and its answer that the answer's id names. */
    private JSONObject[] answerOf(String id) {
        JSONObject question = question(id.substring(0, Math.max(0, id.lastIndexOf("-a"))));
        for (JSONObject answer : question.getJSONArray("answers").toJavaList(JSONObject.class)) {
            if (id.equals(answer.getString("id"))) {
                return new JSONObject[]{question, answer};
            }
        }
        throw new Endpoints.Failure(Endpoints.NOT_FOUND, "回答不存在");
    }

    private static JSONArray followUps(JSONObject answer) {
        if (!answer.containsKey("followUps")) {
            answer.put("followUps", new JSONArray());
        }
        return answer.getJSONArray("followUps");
    }

    private JSONObject activity(String id) {
        JSONObject activity = endpoints.byId("activities", id);
        if (activity == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "活动不存在");
        }
        return activity;
    }

    /** host_snapshot_advice_advice_addLike of an answer (type "0"; SnapshotEndpoints serves the path): identity, state */
    static Object likeAnswer(Endpoints e, Endpoints.Request request) {
        String id = request.param("identity");
        JSONObject question = e.byId("questions", id.substring(0, Math.max(0, id.lastIndexOf("-a"))));
        for (Object answer : question == null ? new JSONArray() : question.getJSONArray("answers")) {
            if (id.equals(((JSONObject) answer).getString("id"))) {
                JSONArray likes = likes((JSONObject) answer);
                likes.remove(request.userId());
                if (Boolean.parseBoolean(request.param("state"))) {
                    likes.add(request.userId());
                }
                return null;
            }
        }
        throw new Endpoints.Failure(Endpoints.NOT_FOUND, "点赞的内容不存在");
    }

    private static JSONArray likes(JSONObject answer) {
        if (!answer.containsKey("likes")) {
            answer.put("likes", new JSONArray());
        }
        return answer.getJSONArray("likes");
    }

    private JSONObject question(String id) {
        JSONObject question = endpoints.byId("questions", id);
        if (question == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "咨询不存在");
        }
        return question;
    }

    // ---------------------------------------------------------------- to-do list

    /** host_todo_list: page -> TodoListList{haveMove, emptyHintText, list: [Schedule{title, tag, tagColor, time, action}]}: what is left */
    private Object todoList(Endpoints.Request request) {
        List<JSONObject> open = new ArrayList<>();
        for (JSONObject todo : endpoints.list("todos")) {
            if (request.userId().equals(todo.getString("userId")) && !todo.getBooleanValue("done")) {
                open.add(todo);
            }
        }
        Collections.sort(open, Collections.reverseOrder(Endpoints.byString("time")));
        int page = Math.max(1, Endpoints.parseInt(request.param("page"), 1));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(open.size(), page * PAGE_SIZE); i++) {
            JSONObject todo = open.get(i);
            JSONObject schedule = new JSONObject(true);
            schedule.put("title", todo.getString("title"));
            schedule.put("tag", todo.getString("tag"));
            schedule.put("tagColor", "#f5a623");
            schedule.put("time", todo.getString("time"));
            schedule.put("action", "dmkj://todolist/reqDetail?id=" + todo.getString("id"));
            list.add(schedule);
        }
        JSONObject result = new JSONObject(true);
        result.put("haveMove", open.size() > page * PAGE_SIZE);
        result.put("emptyHintText", "没有待办事项");
        result.put("list", list);
        return result;
    }

    /** host_todo_req_detail: id -> TodoListReqDetail{navTitle, content, addtTitle, addtContent, actionList: [{title, operaType, function}]} */
    private Object todoDetail(Endpoints.Request request) {
        JSONObject todo = ownTodo(request);
        JSONObject detail = new JSONObject(true);
        detail.put("navTitle", todo.getString("tag"));
        detail.put("content", todo.getString("content"));
        detail.put("addtTitle", "申请说明");
        detail.put("addtContent", todo.getString("title"));
        JSONArray actions = new JSONArray();
        if (!todo.getBooleanValue("done")) {
            JSONObject approve = new JSONObject(true);
            approve.put("title", "同意");
            approve.put("operaType", "1");
            JSONObject refuse = new JSONObject(true);
            refuse.put("title", "拒绝");
            refuse.put("operaType", "2");
            JSONObject function = new JSONObject(true);
            function.put("placeholder", "请填写拒绝理由");
            refuse.put("function", function);
            actions.add(approve);
            actions.add(refuse);
        }
        detail.put("actionList", actions);
        return detail;
    }

    /**
     * host_todo_req_handler: id, operaType ("1" approves, "2" refuses), content (the reason) -> TodoListReqHandle{result}; the item
     * is done, and what it names is decided: a tribe's join request, a sign-up (报名审核) or an activity sent for review (活动审核).
     */
    private Object todoHandle(Endpoints.Request request) {
        JSONObject todo = ownTodo(request);
        String type = request.param("operaType");
        if (todo.getBooleanValue("done")) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "该事项已处理");
        }
        if (!type.equals("1") && !type.equals("2")) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请选择处理方式");
        }
        todo.put("done", true);
        todo.put("decision", type.equals("1") ? "approved" : "refused");
        todo.put("reason", request.param("content"));
        if ("tribe".equals(todo.getString("kind"))) {
            TribeEndpoints.handled(endpoints, todo, type.equals("1"), request.param("content"));
        } else if ("signUp".equals(todo.getString("kind"))) {
            JSONObject signUp = endpoints.byId("signUps", todo.getString("signUpId"));
            endpoints.manage.review(signUp, endpoints.byId("activities", signUp.getString("activityId")), type.equals("1"));
        } else if ("activity".equals(todo.getString("kind"))) {
            endpoints.publish.reviewed(todo.getString("activityId"), type.equals("1"), request.param("content"));
        }
        JSONObject result = new JSONObject(true);
        result.put("result", type.equals("1") ? "已同意" : "已拒绝");
        return result;
    }

    private JSONObject ownTodo(Endpoints.Request request) {
        JSONObject todo = endpoints.byId("todos", request.param("id"));
        if (todo == null || !request.userId().equals(todo.getString("userId"))) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "待办事项不存在");
        }
        return todo;
    }
}
