/*
 * Stand-in for the app's backend server, discover area: the message center, the announcements,
 * the comments with their replies and likes, and the activity and tribe helpers that a push opens. Each answer is
 * computed from Endpoints' state (data.json's "messages", "infoFilters", "notices", "comments", "todos").
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class DiscoverEndpoints {

    private static final int PAGE_SIZE = 10;

    private final Endpoints endpoints;

    DiscoverEndpoints(Endpoints endpoints) {
        this.endpoints = endpoints;
        // message center and announcements
        endpoints.session("host_info_filter", this::infoFilter);
        endpoints.session("host_info_center", this::infoCenter);
        endpoints.session("host_info_detail", this::infoDetail);
        endpoints.session("host_info_read", this::infoRead);
        endpoints.session("host_info_delete", this::infoDelete);
        endpoints.session("host_urgent_notice_list", this::noticeList);
        endpoints.session("host_urgent_notice_detail", this::noticeDetail);
        // comments, replies and likes (JSON transcodes)
        endpoints.transcodes.put("advice18", this::commentsReceived);
        endpoints.transcodes.put("advice16", this::comments);
        endpoints.transcodes.put("advice17", this::replies);
        endpoints.transcodes.put("advice13", this::reply);
        endpoints.transcodes.put("advice15", this::like);
        // the helpers a push opens: activity messages and tribe join requests
        endpoints.transcodes.put("advice06", this::helperMessages);
        endpoints.transcodes.put("tribe20", this::handleApplication);
    }

    // ---------------------------------------------------------------- message center

    /** host_info_filter: -> TabList{list: [Tab{key, title}]} */
    private Object infoFilter(Endpoints.Request request) {
        JSONObject tabs = new JSONObject(true);
        tabs.put("list", endpoints.data.getJSONArray("infoFilters"));
        return tabs;
    }

    /** host_info_center: filterType ("0" = all), page -> InfoList{haveMore, list: [Info{infoId, title, desc, time, hasRead}]} */
    private Object infoCenter(Endpoints.Request request) {
        String type = request.param("filterType");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject message : endpoints.list("messages")) {
            if (request.userId().equals(message.getString("userId"))
                    && (type.isEmpty() || type.equals("0") || type.equals(message.getString("type")))) {
                mine.add(message);
            }
        }
        Collections.sort(mine, Collections.reverseOrder(Endpoints.byString("time")));
        int page = Math.max(1, Endpoints.parseInt(request.param("page"), 1));
        List<Object> infos = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            JSONObject message = mine.get(i);
            JSONObject info = new JSONObject(true);
            info.put("infoId", message.getString("id"));
            info.put("title", message.getString("title"));
            info.put("desc", message.getString("content"));
            info.put("time", message.getString("time"));
            info.put("hasRead", message.getBooleanValue("read"));
            infos.add(info);
        }
        JSONObject list = new JSONObject(true);
        list.put("haveMore", mine.size() > page * PAGE_SIZE);
        list.put("list", infos);
        return list;
    }

    /** host_info_detail: id -> InfoDetail{title, content, action, actionTitle, actionColor} of the user's message */
    private Object infoDetail(Endpoints.Request request) {
        JSONObject message = ownMessage(request.param("id"), request);
        JSONObject detail = new JSONObject(true);
        detail.put("title", message.getString("title"));
        detail.put("content", message.getString("content"));
        detail.put("action", message.getString("action"));
        detail.put("actionTitle", message.getString("actionTitle"));
        detail.put("actionColor", "#40c1ac");
        return detail;
    }

    /** host_info_read: list (JSON array of ids) -> InfoResult{}; the messages count as read */
    private Object infoRead(Endpoints.Request request) {
        for (String id : ids(request)) {
            ownMessage(id, request).put("read", true);
        }
        return new JSONObject();
    }

    /** host_info_delete: list (JSON array of ids) -> InfoResult{}; the messages are gone */
    private Object infoDelete(Endpoints.Request request) {
        for (String id : ids(request)) {
            endpoints.data.getJSONArray("messages").remove(ownMessage(id, request));
        }
        return new JSONObject();
    }

    private static List<String> ids(Endpoints.Request request) {
        List<String> ids = request.param("list").isEmpty() ? null : JSON.parseArray(request.param("list"), String.class);
        if (ids == null || ids.isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请选择消息");
        }
        return ids;
    }

    private JSONObject ownMessage(String id, Endpoints.Request request) {
        JSONObject message = endpoints.byId("messages", id);
        if (message == null || !request.userId().equals(message.getString("userId"))) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "消息不存在");
        }
        return message;
    }

    // ---------------------------------------------------------------- announcements

    /** host_urgent_notice_list: page -> PageList<UrgentNotice{id, title, time}> of the user's school, newest first */
    private Object noticeList(Endpoints.Request request) {
        List<JSONObject> notices = new ArrayList<>();
        for (JSONObject notice : endpoints.list("notices")) {
            if (Endpoints.ofSchool(notice, request.user)) {
                notices.add(notice);
            }
        }
        Collections.sort(notices, Collections.reverseOrder(Endpoints.byString("time")));
        int page = Math.max(1, Endpoints.parseInt(request.param("page"), 1));
        List<Object> beans = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(notices.size(), page * PAGE_SIZE); i++) {
            JSONObject bean = new JSONObject(true);
            bean.put("id", notices.get(i).getString("id"));
            bean.put("title", notices.get(i).getString("title"));
            bean.put("time", notices.get(i).getString("time"));
            beans.add(bean);
        }
        return Endpoints.pageList(beans, notices.size() > page * PAGE_SIZE, "暂无公告");
    }

    /** host_urgent_notice_detail: id -> UrgentNotice{id, title, time, content}; the user has read it */
    private Object noticeDetail(Endpoints.Request request) {
        JSONObject notice = endpoints.byId("notices", request.param("id"));
        if (notice == null || !Endpoints.ofSchool(notice, request.user)) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "公告不存在");
        }
        JSONArray readBy = notice.getJSONArray("readBy");
        if (!readBy.contains(request.userId())) {
            readBy.add(request.userId());
        }
        JSONObject bean = new JSONObject(true);
        bean.put("id", notice.getString("id"));
        bean.put("title", notice.getString("title"));
        bean.put("time", notice.getString("time"));
        bean.put("content", notice.getString("content"));
        return bean;
    }

    // ---------------------------------------------------------------- the helpers a push opens

    /**
     * advice06: userid, type ("020" activity, "030" tribe), start, pagesize -> {message_list}: the user's activity
     * messages, or the join requests waiting for the user as a tribe's leader (type 030031), newest first
     */
    private Object helperMessages(Endpoints.Request request) {
        boolean tribe = "030".equals(request.param("type"));
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject item : endpoints.list(tribe ? "todos" : "messages")) {
            if (request.userId().equals(item.getString("userId")) && (tribe
                    ? "tribe".equals(item.getString("kind")) && !item.getBooleanValue("done")
                    : "activity".equals(item.getString("type")))) {
                mine.add(item);
            }
        }
        Collections.sort(mine, Collections.reverseOrder(Endpoints.byString("time")));
        List<Object> messages = new ArrayList<>();
        for (JSONObject item : page(mine, request)) {
            JSONObject message = new JSONObject(true);
            message.put("id", item.getString("id"));
            message.put("createdate", item.getString("time"));
            if (tribe) {
                message.put("type", "030031");
                message.put("senduserid", item.getString("applicantId"));
                message.put("sendusername", endpoints.byId("users", item.getString("applicantId")).getString("name"));
                message.put("refid", item.getString("tribeId"));
                message.put("content", item.getString("title"));
            } else {
                message.put("type", "020");
                message.put("sendusername", item.getString("title"));
                message.put("content", item.getString("content"));
            }
            messages.add(message);
        }
        JSONObject body = new JSONObject(true);
        body.put("message_list", messages);
        return body;
    }

    /** tribe20: userid, applicantid, tribeid, optype ("1" agrees, "2" refuses) -> no body; the leader's join request is handled */
    private Object handleApplication(Endpoints.Request request) {
        String type = request.param("optype");
        if (!type.equals("1") && !type.equals("2")) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请选择处理方式");
        }
        for (JSONObject todo : endpoints.list("todos")) {
            if (request.userId().equals(todo.getString("userId")) && "tribe".equals(todo.getString("kind"))
                    && request.param("tribeid").equals(todo.getString("tribeId"))
                    && request.param("applicantid").equals(todo.getString("applicantId")) && !todo.getBooleanValue("done")) {
                todo.put("done", true);
                todo.put("decision", type.equals("1") ? "approved" : "refused");
                TribeEndpoints.handled(endpoints, todo, type.equals("1"), "");
                return null;
            }
        }
        throw new Endpoints.Failure(Endpoints.NOT_FOUND, "该申请已处理");
    }

    // ---------------------------------------------------------------- comments

    /** advice18: userid, receiveuserid, start, pagesize -> {message_list}: the comments sent to the user, newest first */
    private Object commentsReceived(Endpoints.Request request) {
        List<JSONObject> received = new ArrayList<>();
        for (JSONObject comment : endpoints.list("comments")) {
            if (request.userId().equals(comment.getString("receiverId"))) {
                received.add(comment);
            }
        }
        Collections.sort(received, Collections.reverseOrder(Endpoints.byString("time")));
        List<Object> messages = new ArrayList<>();
        for (JSONObject comment : page(received, request)) {
            JSONObject sender = endpoints.byId("users", comment.getString("senderId"));
            JSONObject top = "comment".equals(comment.getString("rootType")) ? endpoints.byId("comments", comment.getString("rootId")) : comment;
            JSONObject activity = endpoints.byId("activities", top.getString("rootId"));
            JSONObject ref = endpoints.byId("comments", comment.getString("refId"));
            JSONObject message = new JSONObject(true);
            message.put("id", comment.getString("id"));
            message.put("type", comment.getString("type"));
            message.put("content", comment.getString("content"));
            message.put("createdate", comment.getString("time"));
            message.put("refid", comment.getString("refId"));
            message.put("senduserid", sender.getString("id"));
            message.put("sendusername", sender.getString("name"));
            message.put("senduserlogopath", sender.getString("avatar"));
            message.put("senduseranonflag", "0");
            message.put("refcommentcontent", ref == null ? null : ref.getString("content"));
            message.put("refroottype", top.getString("rootType"));
            message.put("refrootid", top.getString("rootId"));
            message.put("refroottitle", activity == null ? null : activity.getString("name"));
            messages.add(Endpoints.absolute(message, "senduserlogopath", request));
        }
        JSONObject body = new JSONObject(true);
        body.put("message_list", messages);
        return body;
    }

    /** advice16: userid, roottype, rootid, start, pagesize -> {comment_list}: the comments on an activity or a snapshot, newest first, each with its first replies */
    private Object comments(Endpoints.Request request) {
        List<JSONObject> comments = thread(request.param("roottype"), request.param("rootid"));
        Collections.sort(comments, Collections.reverseOrder(Endpoints.byString("time")));
        List<Object> list = new ArrayList<>();
        for (JSONObject comment : page(comments, request)) {
            JSONObject bean = commentBean(comment, request);
            List<JSONObject> replies = thread("comment", comment.getString("id"));
            List<Object> refs = new ArrayList<>();
            for (JSONObject reply : replies.subList(0, Math.min(3, replies.size()))) {
                refs.add(commentBean(reply, request));
            }
            bean.put("refcount", String.valueOf(replies.size()));
            bean.put("ref_list", refs);
            list.add(bean);
        }
        JSONObject body = new JSONObject(true);
        body.put("comment_list", list);
        return body;
    }

    /** advice17: userid, roottype ("comment"), rootid, start, pagesize -> {comment_list}: the replies under a comment, oldest first */
    private Object replies(Endpoints.Request request) {
        List<Object> list = new ArrayList<>();
        for (JSONObject reply : page(thread("comment", request.param("rootid")), request)) {
            list.add(commentBean(reply, request));
        }
        JSONObject body = new JSONObject(true);
        body.put("comment_list", list);
        return body;
    }

    /**
     * advice13: userid, type, refid, roottype, rootid, content, anonflag -> {commentid}. Type "comment" replies to the
     * comment refid in the thread of the comment rootid; any other type comments on that activity (refid).
     */
    private Object reply(Endpoints.Request request) {
        if (request.param("content").isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "评论内容不能为空");
        }
        JSONObject comment = new JSONObject(true);
        comment.put("id", "c" + (endpoints.list("comments").size() + 1));
        comment.put("type", request.param("type"));
        if ("comment".equals(request.param("type"))) {
            JSONObject ref = endpoints.byId("comments", request.param("refid"));
            if (ref == null || endpoints.byId("comments", request.param("rootid")) == null) {
                throw new Endpoints.Failure(Endpoints.NOT_FOUND, "评论不存在");
            }
            comment.put("rootType", "comment");
            comment.put("rootId", request.param("rootid"));
            comment.put("receiverId", ref.getString("senderId"));
        } else {
            JSONObject activity = endpoints.byId("activities", request.param("refid"));
            if (activity == null) {
                throw new Endpoints.Failure(Endpoints.NOT_FOUND, "评论的对象不存在");
            }
            comment.put("rootType", request.param("type"));
            comment.put("rootId", request.param("refid"));
            comment.put("receiverId", activity.getString("organizerId"));
        }
        comment.put("refId", request.param("refid"));
        comment.put("senderId", request.userId());
        comment.put("content", request.param("content"));
        comment.put("time", Endpoints.now());
        comment.put("likes", new JSONArray());
        endpoints.data.getJSONArray("comments").add(comment);
        JSONObject body = new JSONObject(true);
        body.put("commentid", comment.getString("id"));
        return body;
    }

    /** advice15: userid, type ("comment"), refid, likeflag ("1" likes, "0" takes the like back) -> no body; one like per user */
    private Object like(Endpoints.Request request) {
        JSONObject comment = endpoints.byId("comments", request.param("refid"));
        if (comment == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "评论不存在");
        }
        JSONArray likes = comment.getJSONArray("likes");
        likes.remove(request.userId());
        if ("1".equals(request.param("likeflag"))) {
            likes.add(request.userId());
        }
        return null;
    }

    /** The comments whose root is (rootType, rootId), oldest first. */
    private List<JSONObject> thread(String rootType, String rootId) {
        List<JSONObject> comments = new ArrayList<>();
        for (JSONObject comment : endpoints.list("comments")) {
            if (rootType.equals(comment.getString("rootType")) && rootId.equals(comment.getString("rootId"))) {
                comments.add(comment);
            }
        }
        Collections.sort(comments, Endpoints.byString("time"));
        return comments;
    }

    private JSONObject commentBean(JSONObject comment, Endpoints.Request request) {
        JSONObject sender = endpoints.byId("users", comment.getString("senderId"));
        JSONObject receiver = endpoints.byId("users", comment.getString("receiverId"));
        JSONObject school = endpoints.byId("schools", sender.getString("schoolId"));
        JSONArray likes = comment.getJSONArray("likes");
        JSONObject bean = new JSONObject(true);
        bean.put("id", comment.getString("id"));
        bean.put("content", comment.getString("content"));
        bean.put("createdate", comment.getString("time"));
        bean.put("senduserid", sender.getString("id"));
        bean.put("sendusername", sender.getString("name"));
        bean.put("sendlogopath", sender.getString("avatar"));
        bean.put("sendschoolname", school == null ? "" : school.getString("name"));
        bean.put("sendroletype", "teacher".equals(sender.getString("role")) ? "1" : "0");
        bean.put("receiveusername", receiver == null ? "" : receiver.getString("name"));
        bean.put("likeflag", likes.contains(request.userId()) ? "1" : "0");
        bean.put("likenum", String.valueOf(likes.size()));
        return Endpoints.absolute(bean, "sendlogopath", request);
    }

    /** The page of a JSON call: start (offset), pagesize. */
    private static List<JSONObject> page(List<JSONObject> items, Endpoints.Request request) {
        // start is the page, counted from 0
        int size = Math.max(1, Endpoints.parseInt(request.param("pagesize"), PAGE_SIZE));
        int start = Math.max(0, Endpoints.parseInt(request.param("start"), 0)) * size;
        return items.subList(Math.min(start, items.size()), Math.min(start + size, items.size()));
    }
}
