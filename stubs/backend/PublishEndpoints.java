/*
 * Stand-in for the app's backend server: publishing an activity and the server-described
 * form engine's calls (component/parser's ParserApi). Templates live in data.json "templates"; a
 * template's components are JSON objects there and go out as the JSON strings that DynamicsInfo,
 * BaseComponent.children and the business rules hold. A published activity joins "activities"; a
 * rejected one waits in "rejectedActivities" with the values sent, until it is sent again or closed; one
 * sent for review waits in "pendingActivities" until its to-do is handled (reviewed).
 */
package backend;

import backend.Endpoints.Failure;
import backend.Endpoints.Request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class PublishEndpoints {

    private final Endpoints endpoints;

    PublishEndpoints(Endpoints endpoints) {
        this.endpoints = endpoints;
        endpoints.session("host_publish_activity_page", this::publishPage);
        endpoints.session("host_publish_activity", this::publish);
        endpoints.session("host_reject_publish_activity_page", this::rejectPage);
        endpoints.session("host_reject_publish_activity", this::rejectPublish);
        endpoints.session("host_activity_close", this::close);
        endpoints.session("host_template_relate", this::relate);
        endpoints.session("host_template_reload", this::reload);
        endpoints.session("host_temp_get_multilayer", this::multilayer);
        endpoints.session("host_pub_mark", this::marks);
        endpoints.session("host_pub_topic_add", this::topics);
        endpoints.session("host_select_manager_list", this::managers);
    }

    // ---------------------------------------------------------------- the publish form

    /** host_publish_activity_page: tribeId, version -> DynamicsInfo{version, userPage, businessRestriction}; teachers only */
    private Object publishPage(Request request) {
        mayPublish(request);
        return page("publish", null);
    }

    /** host_publish_activity: data (the form's values, ComponentManager.collectValues) -> {id} of the new activity */
    private Object publish(Request request) {
        mayPublish(request);
        JSONObject activity = activityOf(request.user, JSON.parseArray(request.param("data")));
        activity.put("id", nextId("a"));
        endpoints.data.getJSONArray("activities").add(activity);
        joinTopic(activity);
        return new JSONObject(true).fluentPut("id", activity.getString("id"));
    }

    /** host_reject_publish_activity_page: id -> the publish form holding the values the rejected activity was sent with */
    private Object rejectPage(Request request) {
        JSONObject draft = draft(request);
        JSONObject page = page("publish", JSON.parseArray(draft.getString("data")));
        page.put("cancelable", true);
        return page;
    }

    /** host_reject_publish_activity: id, data -> {id}: the activity is published under its own id */
    private Object rejectPublish(Request request) {
        JSONObject draft = draft(request);
        return published(draft, "rejectedActivities", activityOf(request.user, JSON.parseArray(request.param("data"))));
    }

    /** The waiting activity leaves its list and is published under its own id. */
    private JSONObject published(JSONObject draft, String listName, JSONObject activity) {
        activity.put("id", draft.getString("id"));
        endpoints.data.getJSONArray(listName).remove(draft);
        endpoints.data.getJSONArray("activities").add(activity);
        joinTopic(activity);
        return new JSONObject(true).fluentPut("id", activity.getString("id"));
    }

    /**
     * A to-do's 活动审核 of an activity in "pendingActivities" (kept as a rejected one is, with the values sent): approved,
     * it is published; refused, it waits in "rejectedActivities" with the reason. Its organiser is told either way.
     */
    void reviewed(String id, boolean approve, String reason) {
        JSONObject pending = endpoints.byId("pendingActivities", id);
        if (approve) {
            published(pending, "pendingActivities", activityOf(endpoints.byId("users", pending.getString("organizerId")),
                    JSON.parseArray(pending.getString("data"))));
        } else {
            endpoints.data.getJSONArray("pendingActivities").remove(pending);
            endpoints.data.getJSONArray("rejectedActivities").add(pending.fluentPut("reason", reason));
        }
        endpoints.manage.message(pending.getString("organizerId"), approve ? "活动审核通过" : "活动审核未通过",
                "你发布的「" + pending.getString("name") + "」" + (approve ? "已通过审核" : "未通过审核：" + reason),
                (approve ? "dmkj://activity/detail?id=" : "dmkj://activity/reject?id=") + id);
    }

    /** host_activity_close: activityId -> {id}: the rejected activity is dropped */
    private Object close(Request request) {
        JSONObject draft = endpoints.byId("rejectedActivities", request.param("activityId"));
        if (draft == null || !request.userId().equals(draft.getString("organizerId"))) {
            throw new Failure(Endpoints.NOT_FOUND, "活动不存在");
        }
        endpoints.data.getJSONArray("rejectedActivities").remove(draft);
        return new JSONObject(true).fluentPut("id", draft.getString("id"));
    }

    private void mayPublish(Request request) {
        if (!"teacher".equals(request.user.getString("role"))) {
            throw new Failure(Endpoints.NOT_FOUND, "没有发布活动的权限");
        }
    }

    private JSONObject draft(Request request) {
        JSONObject draft = endpoints.byId("rejectedActivities", request.param("id"));
        if (draft == null || !request.userId().equals(draft.getString("organizerId"))) {
            throw new Failure(Endpoints.NOT_FOUND, "活动不存在");
        }
        return draft;
    }

    /** The activity record that the form's values describe; a missing or wrong field is refused. */
    private JSONObject activityOf(JSONObject user, JSONArray data) {
        if (data == null || data.isEmpty()) {
            throw new Failure(Endpoints.MISSING_FIELD, "表单数据为空");
        }
        Map<String, JSONObject> values = new LinkedHashMap<>();
        collect(data, values);
        JSONObject activity = new JSONObject(true);
        activity.put("schoolId", user.getString("schoolId"));
        activity.put("name", required(text(values, "name"), "活动名称"));
        activity.put("desc", text(values, "desc"));
        activity.put("organizerId", user.getString("id"));
        activity.put("catalog", text(values, "catalog"));
        activity.put("level", text(values, "level"));
        activity.put("signupType", text(values, "signupType"));
        // 团队报名's 每队人数, which SignUpEndpoints holds each team to
        if (values.containsKey("teamSize")) {
            activity.put("teamSize", Endpoints.parseInt(text(values, "teamSize"), 0));
        }
        activity.put("location", required(text(values, "location"), "活动地点"));
        activity.put("signupEnd", required(text(values, "signupEnd"), "报名截止时间"));
        activity.put("start", required(text(values, "start"), "开始时间"));
        activity.put("end", required(text(values, "end"), "结束时间"));
        if (activity.getString("end").compareTo(activity.getString("start")) < 0) {
            throw new Failure(Endpoints.MISSING_FIELD, "结束时间不能早于开始时间");
        }
        if (activity.getString("signupEnd").compareTo(activity.getString("start")) > 0) {
            throw new Failure(Endpoints.MISSING_FIELD, "报名截止时间不能晚于开始时间");
        }
        BigDecimal credit = BigDecimal.ZERO;
        for (Object item : list(values, "credit")) {
            credit = credit.add(new BigDecimal(((JSONObject) item).getString("credit")));
        }
        activity.put("credit", credit.doubleValue());
        activity.put("imageUrl", text(values, "imageUrl"));
        activity.put("members", new JSONArray());
        activity.put("followers", new JSONArray());
        activity.put("phone", text(values, "phone"));
        // the topic is optional: a form sent without one has no value
        JSONObject topic = values.containsKey("topic") ? values.get("topic").getJSONObject("value") : null;
        activity.put("topicId", topic == null ? "" : topic.getString("identity"));
        activity.put("tribeIds", ids(list(values, "tribe"), "tribeId"));
        activity.put("managers", ids(list(values, "managers"), "personId"));
        activity.put("marks", ids(list(values, "marks"), "labelname"));
        // each award as the detail lists it: "最佳人气奖 1名"
        JSONArray awards = new JSONArray();
        for (Object award : list(values, "awards")) {
            awards.add(((JSONObject) award).getString("name") + " " + ((JSONObject) award).getString("number") + "名");
        }
        activity.put("awards", awards);
        activity.put("images", list(values, "images"));
        activity.put("data", data.toJSONString());
        return activity;
    }

    /** key -> the component's values, through every level of children (a radio group's chosen item included). */
    private static void collect(JSONArray components, Map<String, JSONObject> values) {
        for (int i = 0; i < components.size(); i++) {
            JSONObject component = components.getJSONObject(i);
            if (component == null) {
                continue;
            }
            if (!Endpoints.isEmpty(component.getString("key"))) {
                values.put(component.getString("key"), component);
            }
            if (component.getJSONArray("children") != null) {
                collect(component.getJSONArray("children"), values);
            }
        }
    }

    /** The text a component holds: an input's or phone's content, a select's chosen value, a date, an image URL, a radio group's chosen item, a multilayer's path. */
    private String text(Map<String, JSONObject> values, String key) {
        JSONObject component = values.get(key);
        if (component == null) {
            return "";
        }
        if (component.get("selectedIndex") != null) {
            JSONArray chosen = component.getJSONArray("children");
            JSONObject item = chosen == null || chosen.isEmpty() ? null : templateComponent(chosen.getJSONObject(0).getString("baseId"));
            return item == null ? "" : item.getString("title");
        }
        Object value = component.containsKey("content") ? component.get("content") : component.containsKey("imageUrl")
                ? component.get("imageUrl") : component.get("value");
        if (value instanceof JSONObject) {
            JSONObject map = (JSONObject) value;
            return map.containsKey("value") && map.containsKey("key") ? map.getString("value")
                    : map.isEmpty() ? "" : String.valueOf(map.values().iterator().next());
        }
        if (value instanceof JSONArray) {
            StringBuilder path = new StringBuilder();
            for (int i = 0; i < ((JSONArray) value).size(); i++) {
                path.append(i == 0 ? "" : " ").append(((JSONArray) value).getJSONObject(i).getString("value"));
            }
            return path.toString();
        }
        return value == null ? "" : value.toString().trim();
    }

    private static JSONArray list(Map<String, JSONObject> values, String key) {
        JSONArray list = values.containsKey(key) ? values.get(key).getJSONArray("value") : null;
        return list == null ? new JSONArray() : list;
    }

    private static JSONArray ids(JSONArray items, String field) {
        JSONArray ids = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            ids.add(items.getJSONObject(i).getString(field));
        }
        return ids;
    }

    private static String required(String value, String name) {
        if (Endpoints.isEmpty(value)) {
            throw new Failure(Endpoints.MISSING_FIELD, "请填写" + name);
        }
        return value;
    }

    private void joinTopic(JSONObject activity) {
        JSONObject topic = endpoints.byId("topics", activity.getString("topicId"));
        if (topic != null) {
            topic.getJSONArray("activities").add(activity.getString("id"));
        }
    }

    private String nextId(String prefix) {
        int max = 100;
        for (String listName : new String[]{"activities", "rejectedActivities", "pendingActivities"}) {
            for (JSONObject item : endpoints.list(listName)) {
                max = Math.max(max, Endpoints.parseInt(item.getString("id").substring(1), 0));
            }
        }
        return prefix + (max + 1);
    }

    // ---------------------------------------------------------------- templates

    /**
     * DynamicsInfo of a template: each component as a JSON string (children too), filled with the values of
     * an earlier submission when one is given (matched by baseId).
     */
    JSONObject page(String name, JSONArray submitted) {
        JSONObject template = endpoints.data.getJSONObject("templates").getJSONObject(name);
        Map<String, JSONObject> sent = new LinkedHashMap<>();
        if (submitted != null) {
            bySentId(submitted, sent);
        }
        JSONObject page = new JSONObject(true);
        page.put("version", template.getString("version"));
        page.put("userPage", strings(template.getJSONArray("userPage"), sent));
        page.put("businessRestriction", strings(template.getJSONArray("businessRestriction"), sent));
        page.put("cancelable", false);
        return page;
    }

    private static void bySentId(JSONArray components, Map<String, JSONObject> sent) {
        for (int i = 0; i < components.size(); i++) {
            JSONObject component = components.getJSONObject(i);
            if (component != null) {
                sent.put(component.getString("baseId"), component);
                if (component.getJSONArray("children") != null) {
                    bySentId(component.getJSONArray("children"), sent);
                }
            }
        }
    }

    private static List<String> strings(JSONArray components, Map<String, JSONObject> sent) {
        List<String> result = new ArrayList<>();
        if (components != null) {
            for (int i = 0; i < components.size(); i++) {
                result.add(component(components.getJSONObject(i), sent));
            }
        }
        return result;
    }

    private static String component(JSONObject template, Map<String, JSONObject> sent) {
        JSONObject component = (JSONObject) template.clone();
        component.remove("relate");
        JSONObject values = sent.get(component.getString("baseId"));
        if (values != null) {
            for (String field : new String[]{"content", "value", "imageUrl", "selectedIndex"}) {
                if (values.get(field) != null) {
                    component.put(field, values.get(field));
                }
            }
        }
        if (component.getJSONArray("children") != null) {
            component.put("children", strings(component.getJSONArray("children"), sent));
        }
        return component.toJSONString();
    }

    /** The component of any template with this baseId, or null. */
    JSONObject templateComponent(String baseId) {
        for (Object template : endpoints.data.getJSONObject("templates").values()) {
            JSONObject found = find(((JSONObject) template).getJSONArray("userPage"), baseId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JSONObject find(JSONArray components, String baseId) {
        for (int i = 0; components != null && i < components.size(); i++) {
            JSONObject component = components.getJSONObject(i);
            if (baseId != null && baseId.equals(component.getString("baseId"))) {
                return component;
            }
            JSONObject found = find(component.getJSONArray("children"), baseId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * host_template_relate: baseId, relateData (the value of the component it depends on) -> the component's
     * JSON with the options that go with that value (its "relate" table in the template; "" for any other).
     */
    private Object relate(Request request) {
        JSONObject component = templateComponent(request.param("baseId"));
        if (component == null || component.getJSONObject("relate") == null) {
            throw new Failure(Endpoints.NOT_FOUND, "组件不存在");
        }
        JSONObject relate = component.getJSONObject("relate");
        Object options = relate.containsKey(request.param("relateData")) ? relate.get(request.param("relateData")) : relate.get("");
        JSONObject answer = (JSONObject) component.clone();
        answer.remove("relate");
        answer.remove("children");
        answer.put("value", options);
        return answer.toJSONString();
    }

    /** host_template_reload: baseId -> the component's template JSON, as first sent */
    private Object reload(Request request) {
        JSONObject component = templateComponent(request.param("baseId"));
        if (component == null) {
            throw new Failure(Endpoints.NOT_FOUND, "组件不存在");
        }
        return component(component, new LinkedHashMap<String, JSONObject>());
    }

    // ---------------------------------------------------------------- the pickers

    /** host_temp_get_multilayer: baseId, key ("" = the first level) -> Multilayer{title, last, list: [SortItem{sort, list: [LayerItem]}]} */
    private Object multilayer(Request request) {
        JSONObject node = request.param("key").isEmpty() ? endpoints.data.getJSONObject("layers")
                : layer(endpoints.data.getJSONObject("layers"), request.param("key"));
        if (node == null || node.getJSONArray("list") == null) {
            throw new Failure(Endpoints.NOT_FOUND, "没有下一级");
        }
        TreeMap<String, JSONArray> sorts = new TreeMap<>();
        boolean last = true;
        for (int i = 0; i < node.getJSONArray("list").size(); i++) {
            JSONObject child = node.getJSONArray("list").getJSONObject(i);
            last = last && child.getJSONArray("list") == null;
            if (!sorts.containsKey(child.getString("sort"))) {
                sorts.put(child.getString("sort"), new JSONArray());
            }
            sorts.get(child.getString("sort")).add(new JSONObject(true).fluentPut("key", child.getString("key"))
                    .fluentPut("value", child.getString("value")));
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> sort : sorts.entrySet()) {
            list.add(new JSONObject(true).fluentPut("sort", sort.getKey()).fluentPut("list", sort.getValue()));
        }
        return new JSONObject(true).fluentPut("title", node.getString("title")).fluentPut("last", last).fluentPut("list", list);
    }

    private static JSONObject layer(JSONObject node, String key) {
        JSONArray children = node.getJSONArray("list");
        for (int i = 0; children != null && i < children.size(); i++) {
            JSONObject child = children.getJSONObject(i);
            JSONObject found = key.equals(child.getString("key")) ? child : layer(child, key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** host_pub_mark: -> PageList<SelectedItem{id, labelname, state}> */
    private Object marks(Request request) {
        List<Object> result = new ArrayList<>();
        for (JSONObject mark : endpoints.list("marks")) {
            result.add(new JSONObject(true).fluentPut("id", mark.getString("id")).fluentPut("labelname", mark.getString("labelname"))
                    .fluentPut("state", false));
        }
        return Endpoints.pageList(result, false, "暂无标签");
    }

    /** host_pub_topic_add: page -> PageList<TopicItem{identity, title, desc}> of the user's school */
    private Object topics(Request request) {
        int page = Math.max(1, Endpoints.parseInt(request.param("page"), 1));
        List<JSONObject> topics = new ArrayList<>();
        for (JSONObject topic : endpoints.list("topics")) {
            if (Endpoints.ofSchool(topic, request.user)) {
                topics.add(topic);
            }
        }
        List<Object> result = new ArrayList<>();
        for (int i = (page - 1) * 10; i < Math.min(topics.size(), page * 10); i++) {
            JSONObject topic = topics.get(i);
            result.add(new JSONObject(true).fluentPut("identity", topic.getString("id")).fluentPut("title", topic.getString("name"))
                    .fluentPut("desc", topic.getString("date")));
        }
        return Endpoints.pageList(result, page * 10 < topics.size(), "暂无专题");
    }

    /** host_select_manager_list: id (the organisation, a school), key (name or number), page -> SelectManagerList */
    private Object managers(Request request) {
        String schoolId = request.param("id").isEmpty() ? request.user.getString("schoolId") : request.param("id");
        String key = request.param("key");
        int page = Math.max(1, Endpoints.parseInt(request.param("page"), 1));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject user : endpoints.list("users")) {
            if (schoolId.equals(user.getString("schoolId")) && !Endpoints.isEmpty(user.getString("password"))
                    && (key.isEmpty() || user.getString("name").contains(key) || key.equals(user.getString("studentId")))) {
                found.add(user);
            }
        }
        JSONObject school = endpoints.byId("schools", schoolId);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) {
            JSONObject user = found.get(i);
            JSONObject clazz = endpoints.byId("classes", user.getString("classId"));
            list.add(Endpoints.absolute(new JSONObject(true).fluentPut("userId", user.getString("id")).fluentPut("avatar", user.getString("avatar"))
                    .fluentPut("name", user.getString("name")).fluentPut("schoolName", school == null ? "" : school.getString("name"))
                    .fluentPut("collegeName", clazz == null ? "" : clazz.getString("name")).fluentPut("selected", false), "avatar", request));
        }
        return new JSONObject(true).fluentPut("emptyHintText", "没有找到相关人员").fluentPut("haveMore", page * 10 < found.size())
                .fluentPut("list", list);
    }
}
