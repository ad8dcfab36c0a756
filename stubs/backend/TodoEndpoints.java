/*
 * Stand-in for the app's backend server, the to-do list (job J18): the user's open to-do items from data.json's
 * "todos", a request's detail, and approving or refusing it. A handled item leaves the list. Approving a
 * request to join a tribe (kind "tribe") makes the applicant a member (TribeEndpoints.approveJoin); the
 * applicant hears the outcome in a message.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TodoEndpoints {

    private static final int PAGE_SIZE = 10;

    private final Endpoints e;

    TodoEndpoints(Endpoints endpoints) {
        this.e = endpoints;
        e.session("host_todo_list", this::todoList);
        e.session("host_todo_req_detail", this::detail);
        e.session("host_todo_req_handler", this::handle);
    }

    /** host_todo_list: page -> TodoListList{haveMove, emptyHintText, list: [Schedule{title, tag, tagColor, time, action}]}, newest first */
    private Object todoList(Endpoints.Request request) {
        List<JSONObject> open = new ArrayList<>();
        for (JSONObject todo : e.list("todos")) {
            if (request.userId().equals(todo.getString("userId")) && !todo.getBooleanValue("done")) {
                open.add(todo);
            }
        }
        Collections.sort(open, Collections.reverseOrder(Endpoints.byString("time")));
        int page = Math.max(1, Endpoints.parseInt(request.param("page"), 1));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(open.size(), page * PAGE_SIZE); i++) {
            JSONObject todo = open.get(i);
            JSONObject item = new JSONObject(true);
            item.put("title", todo.getString("title"));
            item.put("tag", "待处理");
            item.put("tagColor", "#f5a623");
            item.put("time", todo.getString("time"));
            item.put("action", "dmkj://todolist/reqDetail?id=" + todo.getString("id"));
            items.add(item);
        }
        JSONObject list = new JSONObject(true);
        list.put("haveMove", open.size() > page * PAGE_SIZE);
        list.put("emptyHintText", "暂无待办事项");
        list.put("list", items);
        return list;
    }

    /** host_todo_req_detail: id -> TodoListReqDetail{navTitle, content, addtTitle, addtContent, actionList: [{title, operaType, function}]} */
    private Object detail(Endpoints.Request request) {
        JSONObject todo = own(request);
        JSONObject detail = new JSONObject(true);
        detail.put("navTitle", "待办详情");
        detail.put("content", todo.getString("title"));
        detail.put("addtTitle", "申请理由");
        detail.put("addtContent", Endpoints.isEmpty(todo.getString("content")) ? "无" : todo.getString("content"));
        detail.put("actionList", JSON.parseArray("[{\"title\":\"同意\",\"operaType\":\"1\"},"
                + "{\"title\":\"拒绝\",\"operaType\":\"2\",\"function\":{\"placeholder\":\"请输入拒绝理由\"}}]"));
        return detail;
    }

    /** host_todo_req_handler: id, operaType ("1" approve, "2" refuse), content (the reason) -> TodoListReqHandle{result} */
    private Object handle(Endpoints.Request request) {
        JSONObject todo = own(request);
        String operaType = request.param("operaType");
        if (!"1".equals(operaType) && !"2".equals(operaType)) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "未知的操作");
        }
        boolean approved = "1".equals(operaType);
        todo.put("done", true);
        todo.put("result", approved ? "approved" : "refused");
        todo.put("reason", request.param("content"));
        if ("tribe".equals(todo.getString("kind"))) {
            if (approved) {
                TribeEndpoints.approveJoin(e, todo);
            }
            JSONObject tribe = e.byId("tribes", todo.getString("tribeId"));
            JSONObject message = new JSONObject(true);
            message.put("id", "m-" + todo.getString("id"));
            message.put("type", "tribe");
            message.put("userId", todo.getString("applicantId"));
            message.put("title", approved ? "入部申请已通过" : "入部申请未通过");
            message.put("content", "「" + (tribe == null ? "" : tribe.getString("name")) + "」"
                    + (approved ? "已同意你的加入申请" : "拒绝了你的加入申请：" + request.param("content")));
            message.put("time", Endpoints.now());
            message.put("read", false);
            message.put("action", "dmkj://tribe/detail?id=" + todo.getString("tribeId"));
            message.put("actionTitle", "查看部落");
            e.data.getJSONArray("messages").add(message);
        }
        return new JSONObject(true).fluentPut("result", approved ? "已同意" : "已拒绝");
    }

    /** The user's open to-do item the request names, else NOT_FOUND. */
    private JSONObject own(Endpoints.Request request) {
        JSONObject todo = e.byId("todos", request.param("id"));
        if (todo == null || !request.userId().equals(todo.getString("userId")) || todo.getBooleanValue("done")) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "该待办已处理或不存在");
        }
        return todo;
    }
}
