/*
 * Stand-in for the app's backend server, tribes: finding, viewing, joining and leaving
 * tribes, my tribes, a tribe's QR code, and a tribe's management (profile, members, nicknames, honours,
 * cards, managers, invitations, notices, hand-over). Answers from the state in data.json's "tribes",
 * "tribeNotices", "todos" and "messages". Only a tribe's managers may manage it; its leader alone names
 * managers and hands the tribe over. A member's identity is "tribeId-userId". A change answers no data (the app
 * reads it as an empty String and shows its own message).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class TribeEndpoints {

    static final int FORBIDDEN = 105;
    static final int REFUSED = 106;
    private static final int PAGE_SIZE = 10;

    private final Endpoints e;

    TribeEndpoints(Endpoints endpoints) {
        this.e = endpoints;
        // find, view, join, leave; my tribes; QR code
        e.session("host_tribe_sieves", this::sieves);
        e.session("host_tribe_tribes", this::tribes);
        e.session("host_tribe_home", this::home);
        e.session("host_apply_join_tribe", this::apply);
        e.session("host_apply_tribe", this::apply);
        e.session("host_leave_tribe", this::leave);
        e.session("host_mine_tribe_filter", this::mineTabs);
        e.session("host_mine_tribe_list", this::mineList);
        e.session("host_tribe_code", this::code);
        // manage a tribe
        e.session("host_manage_list", this::manageList);
        e.session("host_template_tribe", this::template);
        e.session("host_tribe_modify", this::modify);
        e.session("host_tribe_members", this::members);
        e.session("host_tribe_honor_member_detalis", this::memberDetail);
        e.session("host_tribe_set_nick", this::setNick);
        e.session("host_tribe_set_manger", this::setManager);
        e.session("host_tribe_set_honor", this::setHonor);
        e.session("host_tribe_honor_members", this::honorMembers);
        e.session("host_tribe_set_kick", this::kick);
        e.session("host_tribe_honor_member_cards", this::cardChoices);
        e.session("host_tribe_set_member_cards", this::setCard);
        e.session("host_tribe_delete_card", this::deleteCard);
        e.session("host_invite_members", this::inviteChoices);
        e.session("host_ok_invite", this::invite);
        e.session("host_tribe_transfer_user", this::transferChoices);
        e.session("host_transfer_manager", this::transfer);
        e.session("host_tribe_notice", this::notices);
        e.session("host_notice_info", this::noticeInfo);
        e.session("host_notice_del", this::deleteNotice);
        e.session("host_mass_inform", this::massInform);
    }

    // ---------------------------------------------------------------- find, view, join, leave; my tribes; QR code

    /** host_tribe_sieves: -> PageList<Category{key, title, list: [Category]}>: the categories of the school's tribes */
    private Object sieves(Endpoints.Request request) {
        TreeSet<String> categories = new TreeSet<>();
        for (JSONObject tribe : e.list("tribes")) {
            if (Endpoints.ofSchool(tribe, request.user)) {
                categories.add(tribe.getString("category"));
            }
        }
        JSONArray children = new JSONArray();
        children.add(category("", "全部"));
        for (String category : categories) {
            children.add(category(category, category));
        }
        JSONObject sieve = category("category", "类别");
        sieve.put("list", children);
        return Endpoints.pageList(Collections.<Object>singletonList(sieve), false, "");
    }

    private static JSONObject category(String key, String title) {
        return new JSONObject(true).fluentPut("key", key).fluentPut("title", title).fluentPut("select", false);
    }

    /** host_tribe_tribes: keyword, keyList (the picked sieves: [{key, list: [{key}]}]), page -> PageList<TribeItem> */
    private Object tribes(Endpoints.Request request) {
        String keyword = request.param("keyword");
        String category = "";
        JSONArray keyList = request.param("keyList").isEmpty() ? new JSONArray() : JSON.parseArray(request.param("keyList"));
        for (int i = 0; i < keyList.size(); i++) {
            JSONArray picked = keyList.getJSONObject(i).getJSONArray("list");
            if ("category".equals(keyList.getJSONObject(i).getString("key")) && picked != null && !picked.isEmpty()) {
                category = picked.getJSONObject(0).getString("key");
            }
        }
        List<Object> items = new ArrayList<>();
        for (JSONObject tribe : e.list("tribes")) {
            if (Endpoints.ofSchool(tribe, request.user) && tribe.getString("name").contains(keyword)
                    && (Endpoints.isEmpty(category) || category.equals(tribe.getString("category")))) {
                items.add(item(tribe, "类别：" + tribe.getString("category"), request));
            }
        }
        return page(items, request, "没有找到相关部落");
    }

    private JSONObject item(JSONObject tribe, String typeDesc, Endpoints.Request request) {
        JSONObject item = new JSONObject(true);
        item.put("tribeId", tribe.getString("id"));
        item.put("imageUrl", tribe.getString("imageUrl"));
        item.put("name", tribe.getString("name"));
        item.put("typeDesc", typeDesc);
        item.put("member", "成员 " + tribe.getJSONArray("members").size() + " 人");
        item.put("action", "dmkj://tribe/detail?id=" + tribe.getString("id"));
        return Endpoints.absolute(item, "imageUrl", request);
    }

    /** host_tribe_home: tribeId -> TribeHome{tribeId, name, imageUrl, member, desc, joined, canLeave, functionList} */
    private Object home(Endpoints.Request request) {
        JSONObject tribe = tribe(request.param("tribeId"), request);
        String id = tribe.getString("id");
        String userId = request.userId();
        boolean member = tribe.getJSONArray("members").contains(userId);
        List<Object> functions = new ArrayList<>();
        if (member) {
            functions.add(function("成员", "dmkj://tribe/memberList?id=" + id));
            functions.add(function("部落公告", "dmkj://tribe/noticeList?id=" + id));
        }
        functions.add(function("部落二维码", "dmkj://tribe/qrCode?id=" + id));
        if (member) {
            functions.add(function("部落管理", "dmkj://tribe/manage?id=" + id));
        }
        JSONObject home = new JSONObject(true);
        home.put("tribeId", id);
        home.put("name", tribe.getString("name"));
        home.put("imageUrl", tribe.getString("imageUrl"));
        home.put("member", "成员 " + tribe.getJSONArray("members").size() + " 人 · 负责人 " + name(tribe.getString("leaderId")));
        home.put("desc", tribe.getString("brief"));
        home.put("joined", member);
        home.put("canLeave", member && !userId.equals(tribe.getString("leaderId")));
        home.put("functionList", functions);
        return Endpoints.absolute(home, "imageUrl", request);
    }

    private static JSONObject function(String title, String action) {
        return new JSONObject(true).fluentPut("title", title).fluentPut("action", action);
    }

    /** host_apply_join_tribe: tribeId, message (host_apply_tribe: tribeId) -> a request on the leader's to-do list */
    private Object apply(Endpoints.Request request) {
        JSONObject tribe = tribe(request.param("tribeId"), request);
        String userId = request.userId();
        if (tribe.getJSONArray("members").contains(userId)) {
            throw new Endpoints.Failure(REFUSED, "你已是该部落成员");
        }
        for (JSONObject todo : e.list("todos")) {
            if ("tribe".equals(todo.getString("kind")) && tribe.getString("id").equals(todo.getString("tribeId"))
                    && userId.equals(todo.getString("applicantId")) && !todo.getBooleanValue("done")) {
                throw new Endpoints.Failure(REFUSED, "已提交申请，请等待审核");
            }
        }
        JSONObject todo = new JSONObject(true);
        todo.put("id", nextId("todos", "td"));
        todo.put("userId", tribe.getString("leaderId"));
        todo.put("kind", "tribe");
        todo.put("tag", "入部申请");
        todo.put("tribeId", tribe.getString("id"));
        todo.put("applicantId", userId);
        todo.put("title", "入部申请：" + request.user.getString("name") + " —— " + tribe.getString("name"));
        todo.put("content", request.param("message"));
        todo.put("time", Endpoints.now());
        todo.put("done", false);
        e.data.getJSONArray("todos").add(todo);
        return null;
    }

    /** A join request handled on the to-do list (ActivityTalkEndpoints' handler calls this): approved, the applicant
     * becomes a member; either way the applicant hears the outcome in a message. */
    static void handled(Endpoints e, JSONObject todo, boolean approved, String reason) {
        JSONObject tribe = e.byId("tribes", todo.getString("tribeId"));
        if (approved && tribe != null && !tribe.getJSONArray("members").contains(todo.getString("applicantId"))) {
            tribe.getJSONArray("members").add(todo.getString("applicantId"));
        }
        JSONObject message = new JSONObject(true);
        message.put("id", "m-" + todo.getString("id"));
        message.put("type", "tribe");
        message.put("userId", todo.getString("applicantId"));
        message.put("title", approved ? "入部申请已通过" : "入部申请未通过");
        message.put("content", "「" + (tribe == null ? "" : tribe.getString("name")) + "」"
                + (approved ? "已同意你的加入申请" : "拒绝了你的加入申请：" + reason));
        message.put("time", Endpoints.now());
        message.put("read", false);
        message.put("action", "dmkj://tribe/detail?id=" + todo.getString("tribeId"));
        message.put("actionTitle", "查看部落");
        e.data.getJSONArray("messages").add(message);
    }

    /** host_leave_tribe: tribeId -> the user is no member any more; the leader hands the tribe over first */
    private Object leave(Endpoints.Request request) {
        JSONObject tribe = tribe(request.param("tribeId"), request);
        String userId = request.userId();
        if (!tribe.getJSONArray("members").contains(userId)) {
            throw new Endpoints.Failure(REFUSED, "你不是该部落成员");
        }
        if (userId.equals(tribe.getString("leaderId"))) {
            throw new Endpoints.Failure(REFUSED, "请先移交负责人再退出部落");
        }
        drop(tribe, userId);
        return null;
    }

    private static void drop(JSONObject tribe, String userId) {
        tribe.getJSONArray("members").remove(userId);
        tribe.getJSONArray("managers").remove(userId);
        tribe.getJSONObject("nicknames").remove(userId);
        tribe.getJSONObject("honors").remove(userId);
        tribe.getJSONObject("cards").remove(userId);
    }

    /** host_mine_tribe_filter: -> TribePageList{list: [TribeTab{key, title}]} */
    private Object mineTabs(Endpoints.Request request) {
        return JSON.parseObject("{\"list\":[{\"key\":\"0\",\"title\":\"我加入的\"},{\"key\":\"1\",\"title\":\"我管理的\"}]}");
    }

    /** host_mine_tribe_list: key ("0" joined, "1" managed), page -> PageList<TribeItem> with the user's role */
    private Object mineList(Endpoints.Request request) {
        String userId = request.userId();
        boolean managed = "1".equals(request.param("key"));
        List<Object> items = new ArrayList<>();
        for (JSONObject tribe : e.list("tribes")) {
            boolean manager = tribe.getJSONArray("managers").contains(userId);
            if (managed ? manager : tribe.getJSONArray("members").contains(userId)) {
                String role = userId.equals(tribe.getString("leaderId")) ? "负责人" : manager ? "管理员" : "成员";
                items.add(item(tribe, role, request));
            }
        }
        return page(items, request, managed ? "你还没有管理的部落" : "你还没有加入部落");
    }

    /** host_tribe_code: tribeId -> TribeCode{imageUrl, name, desc, qrDesc, qrCode (the tribe's action), action} */
    private Object code(Endpoints.Request request) {
        JSONObject tribe = tribe(request.param("tribeId"), request);
        JSONObject code = new JSONObject(true);
        code.put("imageUrl", tribe.getString("imageUrl"));
        code.put("name", tribe.getString("name"));
        code.put("desc", tribe.getString("brief"));
        code.put("qrDesc", "扫一扫上面的二维码，加入部落");
        code.put("qrCode", "dmkj://tribe/detail?id=" + tribe.getString("id"));
        return Endpoints.absolute(code, "imageUrl", request);
    }

    // ---------------------------------------------------------------- manage a tribe

    /** host_manage_list: tribeId -> PageList<Function>; managers only, the hand-over for the leader */
    private Object manageList(Endpoints.Request request) {
        JSONObject tribe = managed(request.param("tribeId"), request);
        String id = tribe.getString("id");
        List<Object> functions = new ArrayList<>();
        functions.add(function("编辑资料", "dmkj://tribe/edit?id=" + id));
        functions.add(function("成员管理", "dmkj://tribe/memberList?id=" + id));
        functions.add(function("入部申请", "dmkj://todolist/tribe?id=" + id));
        functions.add(function("群发通知", "dmkj://tribe/massNotice?tribeid=" + id));
        if (request.userId().equals(tribe.getString("leaderId"))) {
            functions.add(function("移交负责人", "dmkj://tribe/transferManager?id=" + id));
        }
        return Endpoints.pageList(functions, false, "");
    }

    /** host_template_tribe: tribeId -> DynamicsInfo{userPage: [input components (type 50) for the name and the brief]} */
    private Object template(Endpoints.Request request) {
        JSONObject tribe = managed(request.param("tribeId"), request);
        List<Object> page = new ArrayList<>();
        page.add(JSON.toJSONString(input("name", "部落名称", tribe.getString("name"), 1)));
        page.add(JSON.toJSONString(input("brief", "部落简介", tribe.getString("brief"), 3)));
        return new JSONObject(true).fluentPut("userPage", page);
    }

    private static JSONObject input(String key, String title, String content, int lines) {
        JSONObject input = new JSONObject(true);
        input.put("type", 50);
        input.put("baseId", "tribe_" + key);
        input.put("key", key);
        input.put("title", title);
        input.put("toastTitle", title);
        input.put("content", content);
        input.put("canEdit", true);
        input.put("notNull", true);
        input.put("newline", lines > 1);
        input.put("lines", lines);
        input.put("separation", 10);
        return input;
    }

    /** host_tribe_modify: tribeId, data ([{key, content}] from the template's components) -> the tribe's name and brief change */
    private Object modify(Endpoints.Request request) {
        JSONObject tribe = managed(request.param("tribeId"), request);
        JSONArray values = request.param("data").isEmpty() ? new JSONArray() : JSON.parseArray(request.param("data"));
        JSONObject changes = new JSONObject();
        for (int i = 0; i < values.size(); i++) {
            JSONObject value = values.getJSONObject(i);
            if ("name".equals(value.getString("key")) || "brief".equals(value.getString("key"))) {
                String content = value.getString("content") == null ? "" : value.getString("content").trim();
                if (content.isEmpty()) {
                    throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "部落名称和简介不能为空");
                }
                changes.put(value.getString("key"), content);
            }
        }
        tribe.putAll(changes);
        return null;
    }

    /** host_tribe_members: tribeId, keyWord, page -> TribeMembers{emptyHintText, canAdd, haveMore, showHonor, list: [TribeMember]}; members only */
    private Object members(Endpoints.Request request) {
        JSONObject tribe = tribe(request.param("tribeId"), request);
        String userId = request.userId();
        if (!tribe.getJSONArray("members").contains(userId)) {
            throw new Endpoints.Failure(FORBIDDEN, "加入部落后才能查看成员");
        }
        boolean manager = tribe.getJSONArray("managers").contains(userId);
        String keyWord = request.param("keyWord");
        List<Object> items = new ArrayList<>();
        for (Object memberId : tribe.getJSONArray("members")) {
            JSONObject user = e.byId("users", (String) memberId);
            if (user == null || !user.getString("name").contains(keyWord)) {
                continue;
            }
            boolean other = !userId.equals(memberId);
            JSONObject member = person(user, request);
            member.put("identity", tribe.getString("id") + "-" + memberId);
            member.put("tag", tag(tribe, (String) memberId));
            member.put("setHonor", manager && other);
            member.put("kickOut", manager && other && !memberId.equals(tribe.getString("leaderId")));
            member.put("action", "dmkj://tribe/memberDetail?id=" + tribe.getString("id") + "-" + memberId);
            items.add(member);
        }
        JSONObject result = page(items, request, "没有找到成员");
        result.put("canAdd", manager);
        result.put("showHonor", true);
        return result;
    }

    /** The member's tag: the leader's or a manager's role, else the honour given, else none. */
    private static JSONObject tag(JSONObject tribe, String userId) {
        String title = userId.equals(tribe.getString("leaderId")) ? "负责人"
                : tribe.getJSONArray("managers").contains(userId) ? "管理员" : tribe.getJSONObject("honors").getString(userId);
        if (Endpoints.isEmpty(title)) {
            return null;
        }
        return new JSONObject(true).fluentPut("title", title).fluentPut("bgColor", tribe.getJSONObject("honors").containsKey(userId)
                && title.equals(tribe.getJSONObject("honors").getString(userId)) ? "#f5a623" : "#40c1ac");
    }

    /** avatar, name, school, college (the class) of a user */
    private JSONObject person(JSONObject user, Endpoints.Request request) {
        JSONObject school = e.byId("schools", user.getString("schoolId"));
        JSONObject clazz = e.byId("classes", user.getString("classId"));
        JSONObject person = new JSONObject(true);
        person.put("avatar", user.getString("avatar"));
        person.put("name", user.getString("name"));
        person.put("school", school == null ? "" : school.getString("name"));
        person.put("college", clazz == null ? "" : clazz.getString("name"));
        return Endpoints.absolute(person, "avatar", request);
    }

    /**
     * host_tribe_honor_member_detalis: identity -> TribeMemberDetail{name, nickname, canEditNick, avatar, school, college,
     * tag, visitCard{title, addDesc, canAdd, list: [TribeCard]}, userDetail, managerBtn (for the leader), telBtn}
     */
    private Object memberDetail(Endpoints.Request request) {
        JSONObject tribe = tribeOf(request.param("identity"), request);
        String memberId = memberOf(request.param("identity"), tribe);
        String userId = request.userId();
        if (!tribe.getJSONArray("members").contains(userId)) {
            throw new Endpoints.Failure(FORBIDDEN, "加入部落后才能查看成员");
        }
        boolean manager = tribe.getJSONArray("managers").contains(userId);
        JSONObject user = e.byId("users", memberId);
        JSONObject detail = person(user, request);
        detail.put("nickname", tribe.getJSONObject("nicknames").getString(memberId));
        detail.put("canEditNick", manager);
        detail.put("tag", tag(tribe, memberId));
        List<Object> cards = new ArrayList<>();
        JSONArray given = tribe.getJSONObject("cards").getJSONArray(memberId);
        for (int i = 0; given != null && i < given.size(); i++) {
            cards.add(new JSONObject(true).fluentPut("cardId", request.param("identity") + "-" + given.getString(i))
                    .fluentPut("name", cardName(tribe, given.getString(i))));
        }
        JSONObject visitCard = new JSONObject(true);
        visitCard.put("title", "部落名片");
        visitCard.put("addDesc", manager ? "添加名片" : "");
        visitCard.put("canAdd", manager);
        visitCard.put("list", cards);
        detail.put("visitCard", visitCard);
        detail.put("userDetail", new JSONObject(true).fluentPut("title", "查看个人主页").fluentPut("action", "dmkj://person?id=" + memberId));
        if (userId.equals(tribe.getString("leaderId")) && !memberId.equals(userId)) {
            boolean isManager = tribe.getJSONArray("managers").contains(memberId);
            detail.put("managerBtn", new JSONObject(true).fluentPut("title", isManager ? "取消管理员" : "设为管理员"));
        }
        if (manager && !Endpoints.isEmpty(user.getString("phone"))) {
            detail.put("telBtn", new JSONObject(true).fluentPut("title", "拨打电话").fluentPut("phone", user.getString("phone")));
        }
        return detail;
    }

    private static String cardName(JSONObject tribe, String cardTypeId) {
        for (Object card : tribe.getJSONArray("cardTypes")) {
            if (cardTypeId.equals(((JSONObject) card).getString("id"))) {
                return ((JSONObject) card).getString("name");
            }
        }
        return null;
    }

    /** host_tribe_set_nick: identity, nickname (empty clears it); managers only */
    private Object setNick(Endpoints.Request request) {
        JSONObject tribe = managedOf(request.param("identity"), request);
        String memberId = memberOf(request.param("identity"), tribe);
        if (request.param("nickname").isEmpty()) {
            tribe.getJSONObject("nicknames").remove(memberId);
        } else {
            tribe.getJSONObject("nicknames").put(memberId, request.param("nickname"));
        }
        return null;
    }

    /** host_tribe_set_manger: identity -> the member becomes a manager, or a manager a member again; the leader only */
    private Object setManager(Endpoints.Request request) {
        JSONObject tribe = tribeOf(request.param("identity"), request);
        String memberId = memberOf(request.param("identity"), tribe);
        if (!request.userId().equals(tribe.getString("leaderId"))) {
            throw new Endpoints.Failure(FORBIDDEN, "只有部落负责人可以设置管理员");
        }
        if (memberId.equals(tribe.getString("leaderId"))) {
            throw new Endpoints.Failure(REFUSED, "负责人已是管理员");
        }
        JSONArray managers = tribe.getJSONArray("managers");
        if (managers.contains(memberId)) {
            managers.remove(memberId);
        } else {
            managers.add(memberId);
        }
        return null;
    }

    /** host_tribe_set_honor: identity, desc -> the member's honour tag; managers only */
    private Object setHonor(Endpoints.Request request) {
        JSONObject tribe = managedOf(request.param("identity"), request);
        String memberId = memberOf(request.param("identity"), tribe);
        if (request.param("desc").isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请设置荣誉成员标签");
        }
        tribe.getJSONObject("honors").put(memberId, request.param("desc"));
        return null;
    }

    /** host_tribe_honor_members: tribeId, page -> TribeHonorMember{haveMore, emptyHintText, list: [{avatar, name, school, college, desc}]} */
    private Object honorMembers(Endpoints.Request request) {
        JSONObject tribe = tribe(request.param("tribeId"), request);
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, Object> honor : tribe.getJSONObject("honors").entrySet()) {
            JSONObject user = e.byId("users", honor.getKey());
            if (user != null) {
                items.add(person(user, request).fluentPut("desc", honor.getValue()));
            }
        }
        return page(items, request, "暂无荣誉成员");
    }

    /** host_tribe_set_kick: identity -> the member leaves the tribe; managers only, never the leader or oneself */
    private Object kick(Endpoints.Request request) {
        JSONObject tribe = managedOf(request.param("identity"), request);
        String memberId = memberOf(request.param("identity"), tribe);
        if (memberId.equals(tribe.getString("leaderId")) || memberId.equals(request.userId())) {
            throw new Endpoints.Failure(REFUSED, "不能踢出负责人或自己");
        }
        drop(tribe, memberId);
        return null;
    }

    /** host_tribe_honor_member_cards: identity, page -> PageList<TribeCard{cardId, name}>: the tribe's cards the member lacks */
    private Object cardChoices(Endpoints.Request request) {
        JSONObject tribe = managedOf(request.param("identity"), request);
        JSONArray given = tribe.getJSONObject("cards").getJSONArray(memberOf(request.param("identity"), tribe));
        List<Object> items = new ArrayList<>();
        for (Object card : tribe.getJSONArray("cardTypes")) {
            if (given == null || !given.contains(((JSONObject) card).getString("id"))) {
                items.add(new JSONObject(true).fluentPut("cardId", ((JSONObject) card).getString("id"))
                        .fluentPut("name", ((JSONObject) card).getString("name")));
            }
        }
        return page(items, request, "没有可添加的名片");
    }

    /** host_tribe_set_member_cards: identity, cardId (one of the tribe's cards) -> the member holds the card; managers only */
    private Object setCard(Endpoints.Request request) {
        JSONObject tribe = managedOf(request.param("identity"), request);
        String memberId = memberOf(request.param("identity"), tribe);
        String cardId = request.param("cardId");
        if (Endpoints.isEmpty(cardName(tribe, cardId))) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "名片不存在");
        }
        JSONObject cards = tribe.getJSONObject("cards");
        if (!cards.containsKey(memberId)) {
            cards.put(memberId, new JSONArray());
        }
        if (!cards.getJSONArray(memberId).contains(cardId)) {
            cards.getJSONArray(memberId).add(cardId);
        }
        return null;
    }

    /** host_tribe_delete_card: cardId (identity-cardTypeId, as the member's detail lists it); managers only */
    private Object deleteCard(Endpoints.Request request) {
        String cardId = request.param("cardId");
        int cut = cardId.lastIndexOf('-');
        JSONObject tribe = managedOf(cut < 0 ? "" : cardId.substring(0, cut), request);
        JSONArray given = tribe.getJSONObject("cards").getJSONArray(memberOf(cardId.substring(0, cut), tribe));
        if (given == null || !given.remove(cardId.substring(cut + 1))) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "名片不存在");
        }
        return null;
    }

    /** host_invite_members: keyWord, page, tribeId -> PageList<FriendBean>: the school's students who are no members */
    private Object inviteChoices(Endpoints.Request request) {
        JSONObject tribe = managed(request.param("tribeId"), request);
        String keyWord = request.param("keyWord");
        List<Object> items = new ArrayList<>();
        for (JSONObject user : e.list("users")) {
            if ("student".equals(user.getString("role")) && Endpoints.ofSchool(user, request.user)
                    && !tribe.getJSONArray("members").contains(user.getString("id"))
                    && (user.getString("name").contains(keyWord) || user.getString("studentId").equals(keyWord))) {
                boolean invited = tribe.getJSONArray("invited").contains(user.getString("id"));
                JSONObject friend = person(user, request);
                friend.put("userId", user.getString("id"));
                friend.put("canSelect", !invited);
                friend.put("message", invited ? "已邀请过该同学" : "");
                items.add(friend);
            }
        }
        return page(items, request, "没有可邀请的同学");
    }

    /** host_ok_invite: list (JSON array of userIds), tribeId -> each one is invited: a message with the tribe's action */
    private Object invite(Endpoints.Request request) {
        JSONObject tribe = managed(request.param("tribeId"), request);
        JSONArray userIds = request.param("list").isEmpty() ? new JSONArray() : JSON.parseArray(request.param("list"));
        if (userIds.isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请选择要邀请的同学");
        }
        for (int i = 0; i < userIds.size(); i++) {
            String userId = userIds.getString(i);
            if (e.byId("users", userId) == null || tribe.getJSONArray("members").contains(userId)) {
                throw new Endpoints.Failure(REFUSED, "该同学无法邀请");
            }
            if (!tribe.getJSONArray("invited").contains(userId)) {
                tribe.getJSONArray("invited").add(userId);
            }
            message(userId, "部落邀请", request.user.getString("name") + "邀请你加入「" + tribe.getString("name") + "」",
                    "dmkj://tribe/detail?id=" + tribe.getString("id"));
        }
        return null;
    }

    private void message(String userId, String title, String content, String action) {
        JSONObject message = new JSONObject(true);
        message.put("id", nextId("messages", "m"));
        message.put("type", "tribe");
        message.put("userId", userId);
        message.put("title", title);
        message.put("content", content);
        message.put("time", Endpoints.now());
        message.put("read", false);
        message.put("action", action);
        message.put("actionTitle", "查看");
        e.data.getJSONArray("messages").add(message);
    }

    /** host_tribe_transfer_user: keyWord, page, tribeId -> PageList<TransferredManager>: the other managers; the leader only */
    private Object transferChoices(Endpoints.Request request) {
        JSONObject tribe = led(request.param("tribeId"), request);
        List<Object> items = new ArrayList<>();
        for (Object managerId : tribe.getJSONArray("managers")) {
            JSONObject user = e.byId("users", (String) managerId);
            if (!managerId.equals(tribe.getString("leaderId")) && user != null && user.getString("name").contains(request.param("keyWord"))) {
                items.add(person(user, request).fluentPut("identity", tribe.getString("id") + "-" + managerId));
            }
        }
        return page(items, request, "请先设置其他管理员");
    }

    /** host_transfer_manager: identity (another manager) -> that manager leads the tribe; the old leader is no manager any more */
    private Object transfer(Endpoints.Request request) {
        JSONObject tribe = tribeOf(request.param("identity"), request);
        led(tribe.getString("id"), request);
        String memberId = memberOf(request.param("identity"), tribe);
        if (!tribe.getJSONArray("managers").contains(memberId) || memberId.equals(tribe.getString("leaderId"))) {
            throw new Endpoints.Failure(REFUSED, "只能移交给其他管理员");
        }
        tribe.getJSONArray("managers").remove(tribe.getString("leaderId"));
        tribe.put("leaderId", memberId);
        return null;
    }

    /** host_tribe_notice: tribeId, page -> PageList<TribeNotice{noticeId, title, time, content, action}>, newest first; members only */
    private Object notices(Endpoints.Request request) {
        JSONObject tribe = tribe(request.param("tribeId"), request);
        if (!tribe.getJSONArray("members").contains(request.userId())) {
            throw new Endpoints.Failure(FORBIDDEN, "加入部落后才能查看公告");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject notice : e.list("tribeNotices")) {
            if (tribe.getString("id").equals(notice.getString("tribeId"))) {
                found.add(notice);
            }
        }
        Collections.sort(found, Collections.reverseOrder(Endpoints.byString("time")));
        List<Object> items = new ArrayList<>();
        for (JSONObject notice : found) {
            items.add(notice(notice));
        }
        return page(items, request, "暂无公告");
    }

    private static JSONObject notice(JSONObject notice) {
        JSONObject bean = new JSONObject(true);
        bean.put("noticeId", notice.getString("id"));
        bean.put("title", notice.getString("title"));
        bean.put("time", notice.getString("time"));
        bean.put("content", notice.getString("content"));
        bean.put("action", "dmkj://tribe/noticeDetail?id=" + notice.getString("id"));
        return bean;
    }

    /** host_notice_info: noticeId -> TribeNotice; the member has read it */
    private Object noticeInfo(Endpoints.Request request) {
        JSONObject notice = e.byId("tribeNotices", request.param("noticeId"));
        if (notice == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "公告不存在");
        }
        JSONObject tribe = tribe(notice.getString("tribeId"), request);
        if (!tribe.getJSONArray("members").contains(request.userId())) {
            throw new Endpoints.Failure(FORBIDDEN, "加入部落后才能查看公告");
        }
        if (!notice.getJSONArray("readBy").contains(request.userId())) {
            notice.getJSONArray("readBy").add(request.userId());
        }
        return notice(notice);
    }

    /** host_notice_del: noticeId; managers only */
    private Object deleteNotice(Endpoints.Request request) {
        JSONObject notice = e.byId("tribeNotices", request.param("noticeId"));
        if (notice == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "公告不存在");
        }
        managed(notice.getString("tribeId"), request);
        e.data.getJSONArray("tribeNotices").remove(notice);
        return null;
    }

    /** host_mass_inform: content, tribeId -> a notice of the tribe and a message to each other member; managers only */
    private Object massInform(Endpoints.Request request) {
        JSONObject tribe = managed(request.param("tribeId"), request);
        String content = request.param("content");
        if (content.isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "内容不可为空");
        }
        JSONObject notice = new JSONObject(true);
        notice.put("id", nextId("tribeNotices", "tn"));
        notice.put("tribeId", tribe.getString("id"));
        notice.put("title", tribe.getString("name") + "通知");
        notice.put("content", content);
        notice.put("time", Endpoints.now());
        notice.put("readBy", new JSONArray());
        e.data.getJSONArray("tribeNotices").add(notice);
        for (Object memberId : tribe.getJSONArray("members")) {
            if (!memberId.equals(request.userId())) {
                message((String) memberId, tribe.getString("name") + "通知", content, "dmkj://tribe/noticeDetail?id=" + notice.getString("id"));
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    /** The tribe of the user's school, or NOT_FOUND. */
    private JSONObject tribe(String tribeId, Endpoints.Request request) {
        JSONObject tribe = e.byId("tribes", tribeId);
        if (tribe == null || !Endpoints.ofSchool(tribe, request.user)) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "部落不存在");
        }
        return tribe;
    }

    /** The tribe, when the user is one of its managers; else FORBIDDEN. */
    private JSONObject managed(String tribeId, Endpoints.Request request) {
        JSONObject tribe = tribe(tribeId, request);
        if (!tribe.getJSONArray("managers").contains(request.userId())) {
            throw new Endpoints.Failure(FORBIDDEN, "只有部落管理员可以管理部落");
        }
        return tribe;
    }

    /** The tribe, when the user is its leader; else FORBIDDEN. */
    private JSONObject led(String tribeId, Endpoints.Request request) {
        JSONObject tribe = tribe(tribeId, request);
        if (!request.userId().equals(tribe.getString("leaderId"))) {
            throw new Endpoints.Failure(FORBIDDEN, "只有部落负责人可以移交部落");
        }
        return tribe;
    }

    private JSONObject tribeOf(String identity, Endpoints.Request request) {
        int cut = identity.indexOf('-');
        return tribe(cut < 0 ? "" : identity.substring(0, cut), request);
    }

    private JSONObject managedOf(String identity, Endpoints.Request request) {
        return managed(tribeOf(identity, request).getString("id"), request);
    }

    /** The member an identity names, or NOT_FOUND when they are no member of the tribe. */
    private static String memberOf(String identity, JSONObject tribe) {
        String memberId = identity.substring(identity.indexOf('-') + 1);
        if (!tribe.getJSONArray("members").contains(memberId)) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "该成员不在部落中");
        }
        return memberId;
    }

    private String name(String userId) {
        JSONObject user = e.byId("users", userId);
        return user == null ? "" : user.getString("name");
    }

    private String nextId(String listName, String prefix) {
        int next = e.list(listName).size() + 1;
        while (e.byId(listName, prefix + next) != null) {
            next++;
        }
        return prefix + next;
    }

    /** One page (page from 1) of the items, as PageList. */
    private static JSONObject page(List<Object> items, Endpoints.Request request, String emptyHint) {
        int page = Math.max(1, Endpoints.parseInt(request.param("page"), 1));
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(items.size(), page * PAGE_SIZE);
        return Endpoints.pageList(new ArrayList<>(items.subList(from, to)), to < items.size(), emptyHint);
    }
}
