/*
 * Stand-in for the app's backend server, discover area (jobs J23 and J24): the message center, the announcements,
 * and the comments with their replies and likes. Each answer is computed from Endpoints' state (data.json's
 * "messages", "infoFilters", "notices", "comments").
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
        // J23 message center and announcements
        endpoints.session("host_info_filter", this::infoFilter);
        endpoints.session("host_info_center", this::infoCenter);
        endpoints.session("host_info_detail", this::infoDetail);
        endpoints.session("host_info_read", this::infoRead);
        endpoints.session("host_info_delete", this::infoDelete);
        endpoints.session("host_urgent_notice_list", this::noticeList);
        endpoints.session("host_urgent_notice_detail", this::noticeDetail);
    }

    // ---------------------------------------------------------------- J23 message center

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

    // ---------------------------------------------------------------- J23 announcements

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
}
