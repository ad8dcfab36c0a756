/*
 * Stand-in for the app's backend server, the talk around an activity (jobs J15-J18): snapshots, questions to the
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
        // J18 to-do list
        endpoints.session("host_todo_list", this::todoList);
        endpoints.session("host_todo_req_detail", this::todoDetail);
        endpoints.session("host_todo_req_handler", this::todoHandle);
    }

    // ---------------------------------------------------------------- J18 to-do list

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

    /** host_todo_req_handler: id, operaType ("1" approves, "2" refuses), content (the reason) -> TodoListReqHandle{result}; the item is done */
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
