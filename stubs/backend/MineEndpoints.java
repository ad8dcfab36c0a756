/*
 * Stand-in for the app's backend server: the personal homepage, dream cards, the profile form and follows,
 * and what a share carries. Registered by Endpoints; keeps its state in data.json's users (name, sign, avatar, follows),
 * dreams and hotDreams. Following someone puts them in one's follows and oneself in their fans; both following
 * makes friends.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

final class MineEndpoints {

    private static final int PAGE_SIZE = 10;
    private static final String[] DREAM_COLOURS = {"#f5a623", "#40c1ac", "#4a90e2", "#e86c8a"};

    private final Endpoints endpoints;

    MineEndpoints(Endpoints endpoints) {
        this.endpoints = endpoints;
        // homepage, dream cards, profile
        endpoints.session("host_user_load_info", this::homePage);
        endpoints.session("host_user_tab", this::homePageTab);
        endpoints.session("host_user_focus", this::focus);
        endpoints.session("host_user_modify_avatar", this::modifyAvatar);
        endpoints.session("host_user_hot_dream", this::hotDreams);
        endpoints.session("host_user_dream_add", this::addDream);
        endpoints.session("host_user_delete_dream", this::deleteDream);
        endpoints.session("host_user_get_temp", this::profileForm);
        endpoints.session("host_user_save_info", this::saveProfile);
        // follows, fans, friends (JSON transcodes)
        endpoints.transcodes.put("user11", this::followOrUnfollow);
        endpoints.transcodes.put("user12", this::followList);
        endpoints.transcodes.put("user13", this::fansList);
        endpoints.transcodes.put("user14", this::friendList);
        // share
        endpoints.session("host_share_content", this::shareContent);
    }

    /** host_share_content: id, type (1 tribe, 2 activity, 4 a user's card) -> ShareModel{title, content, forwardUrl, imgUrl} */
    private Object shareContent(Endpoints.Request request) {
        String id = request.param("id");
        JSONObject share = new JSONObject(true);
        JSONObject item;
        switch (request.param("type")) {
            case "1":
                item = endpoints.byId("tribes", id);
                if (item != null) {
                    share.put("title", item.getString("name"));
                    share.put("content", item.getString("brief"));
                    share.put("forwardUrl", "h5/tribe/detail?id=" + id);
                    share.put("imgUrl", item.getString("imageUrl"));
                }
                break;
            case "2":
                item = endpoints.byId("activities", id);
                if (item != null) {
                    share.put("title", item.getString("name"));
                    share.put("content", item.getString("desc"));
                    share.put("forwardUrl", "h5/activity/detail?id=" + id);
                    share.put("imgUrl", item.getString("imageUrl"));
                }
                break;
            case "4":
                item = endpoints.byId("users", Endpoints.isEmpty(id) ? request.userId() : id);
                if (item != null) {
                    share.put("title", item.getString("name") + "的名片");
                    share.put("content", item.getString("sign"));
                    share.put("forwardUrl", "h5/user/card?id=" + item.getString("id"));
                    share.put("imgUrl", item.getString("avatar"));
                }
                break;
            default:
                item = null;
        }
        if (item == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "分享的内容不存在");
        }
        return Endpoints.absolute(Endpoints.absolute(share, "forwardUrl", request), "imgUrl", request);
    }

    /** host_user_load_info: userId -> HomePageInfo{name, avatar, school, introduce, QRcode, avatarCanEdit, edit*, list, functionList} */
    private Object homePage(Endpoints.Request request) {
        JSONObject user = user(request.param("userId"));
        boolean self = user.getString("id").equals(request.userId());
        JSONObject school = endpoints.byId("schools", user.getString("schoolId"));
        String userId = user.getString("id");
        JSONObject info = new JSONObject(true);
        info.put("name", user.getString("name"));
        info.put("avatar", user.getString("avatar"));
        info.put("school", school == null ? "" : school.getString("name"));
        info.put("introduce", Endpoints.isEmpty(user.getString("sign")) ? "这个人很懒，什么都没留下" : user.getString("sign"));
        info.put("QRcode", self);
        info.put("avatarCanEdit", self);
        if (self) {
            info.put("editTitle", "编辑资料");
            info.put("editAction", "dmkj://mine/editProfile");
        } else {
            info.putAll(focusButton(request.user, user));
        }
        List<Object> scores = new ArrayList<>();
        scores.add(score("关注", follows(user).size(), "dmkj://mine/follow?hostUserId=" + userId));
        scores.add(score("粉丝", fans(user).size(), "dmkj://mine/fans?hostUserId=" + userId));
        scores.add(score("好友", friends(user).size(), "dmkj://mine/friends?hostUserId=" + userId));
        info.put("list", scores);
        List<Object> tabs = new ArrayList<>();
        String[] titles = {"活动", "部落", "成就", "梦想"};
        for (int type = 0; type < titles.length; type++) {
            tabs.add(new JSONObject(true).fluentPut("type", type).fluentPut("title", titles[type]));
        }
        info.put("functionList", tabs);
        return Endpoints.absolute(info, "avatar", request);
    }

    private static JSONObject score(String desc, int value, String action) {
        return new JSONObject(true).fluentPut("desc", desc).fluentPut("value", String.valueOf(value)).fluentPut("action", action);
    }

    /** The follow button of another's homepage: UserFocus{editTitle, editBgColor, editBgAlpha} as the viewer stands to them. */
    private JSONObject focusButton(JSONObject viewer, JSONObject user) {
        boolean following = follows(viewer).contains(user.getString("id"));
        boolean followed = follows(user).contains(viewer.getString("id"));
        JSONObject focus = new JSONObject(true);
        focus.put("editTitle", following ? (followed ? "互相关注" : "已关注") : "+ 关注");
        if (!following) {
            focus.put("editBgColor", "#40c1ac");
            focus.put("editBgAlpha", "1");
        }
        return focus;
    }

    /** host_user_tab: type (0 activities, 1 tribes, 2 achievements, 3 dreams), page (from 1), userId -> that tab's page */
    private Object homePageTab(Endpoints.Request request) {
        JSONObject user = user(request.param("userId"));
        String userId = user.getString("id");
        List<Object> items = new ArrayList<>();
        String empty;
        switch (request.param("type")) {
            case "0":
                for (JSONObject activity : endpoints.list("activities")) {
                    if (activity.getJSONArray("members").contains(userId) || userId.equals(activity.getString("organizerId"))) {
                        items.add(activityItem(activity, request));
                    }
                }
                empty = "还没有参加活动";
                break;
            case "1":
                for (JSONObject tribe : endpoints.list("tribes")) {
                    if (tribe.getJSONArray("members").contains(userId)) {
                        JSONObject item = new JSONObject(true);
                        item.put("tribeId", tribe.getString("id"));
                        item.put("imageUrl", tribe.getString("imageUrl"));
                        item.put("name", tribe.getString("name"));
                        item.put("typeDesc", tribe.getString("brief"));
                        item.put("member", tribe.getJSONArray("members").size() + "名成员");
                        item.put("action", "dmkj://tribe/detail?id=" + tribe.getString("id"));
                        items.add(Endpoints.absolute(item, "imageUrl", request));
                    }
                }
                empty = "还没有加入部落";
                break;
            case "2":
                for (JSONObject activity : endpoints.list("activities")) {
                    if (activity.getJSONArray("members").contains(userId) && "已结束".equals(Endpoints.status(activity)[0])) {
                        JSONObject item = new JSONObject(true);
                        item.put("achievementName", "完成活动 +" + activity.getString("credit") + "学分");
                        item.put("actionTitle", activity.getString("name"));
                        item.put("action", "dmkj://activity/detail?id=" + activity.getString("id"));
                        item.put("time", activity.getString("end"));
                        items.add(item);
                    }
                }
                empty = "还没有成就";
                break;
            case "3":
                List<JSONObject> dreams = new ArrayList<>();
                for (JSONObject dream : endpoints.list("dreams")) {
                    if (userId.equals(dream.getString("userId"))) {
                        dreams.add(dream);
                    }
                }
                Collections.reverse(dreams);
                for (JSONObject dream : dreams) {
                    JSONObject card = new JSONObject(true);
                    card.put("dreamId", dream.getString("id"));
                    card.put("icon", "img/dream.png");
                    card.put("content", dream.getString("content"));
                    card.put("time", dream.getString("time"));
                    card.put("bgColor", dream.getString("bgColor"));
                    items.add(Endpoints.absolute(card, "icon", request));
                }
                empty = "还没有梦想卡";
                break;
            default:
                throw new Endpoints.Failure(Endpoints.NOT_FOUND, "没有这个标签");
        }
        int page = Math.max(1, Endpoints.parseInt(request.param("page"), 1));
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(items.size(), from + PAGE_SIZE);
        return Endpoints.pageList(new ArrayList<>(items.subList(from, to)), to < items.size(), empty);
    }

    private static JSONObject activityItem(JSONObject activity, Endpoints.Request request) {
        String[] status = Endpoints.status(activity);
        JSONObject item = new JSONObject(true);
        item.put("id", activity.getString("id"));
        item.put("imageUrl", activity.getString("imageUrl"));
        item.put("name", activity.getString("name"));
        item.put("desc", activity.getString("desc"));
        item.put("dateText", Endpoints.dateText(activity));
        item.put("locationText", activity.getString("location"));
        item.put("levelText", activity.getString("level"));
        item.put("catalogText", activity.getString("catalog"));
        item.put("signupTypeText", activity.getString("signupType"));
        item.put("statusText", status[0]);
        item.put("statusColor", status[1]);
        item.put("action", "dmkj://activity/detail?id=" + activity.getString("id"));
        return Endpoints.absolute(item, "imageUrl", request);
    }

    /** host_user_focus: userId -> follows or unfollows that user; UserFocus for the button */
    private Object focus(Endpoints.Request request) {
        JSONObject user = user(request.param("userId"));
        toggleFollow(request.user, user);
        return focusButton(request.user, user);
    }

    /** host_user_modify_avatar: url -> the user's avatar is that (uploaded) picture */
    private Object modifyAvatar(Endpoints.Request request) {
        String url = request.param("url");
        if (url.isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请选择头像");
        }
        request.user.put("avatar", url);
        return null;
    }

    /** host_user_hot_dream: -> HotDreamsList{list: [HotDream{dreamId, content}]}, the most drawn first */
    private Object hotDreams(Endpoints.Request request) {
        List<Object> list = new ArrayList<>();
        for (JSONObject hot : endpoints.list("hotDreams")) {
            list.add(new JSONObject(true).fluentPut("dreamId", hot.getString("id")).fluentPut("content", hot.getString("content")));
        }
        return new JSONObject(true).fluentPut("list", list);
    }

    /** host_user_dream_add: content -> DrawDream{dreamId}; the card goes on the user's homepage */
    private Object addDream(Endpoints.Request request) {
        String content = request.param("content");
        if (content.isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "梦想卡内容不能为空");
        }
        JSONObject dream = new JSONObject(true);
        dream.put("id", "d" + UUID.randomUUID().toString().substring(0, 8));
        dream.put("userId", request.userId());
        dream.put("content", content);
        dream.put("time", Endpoints.now());
        dream.put("bgColor", DREAM_COLOURS[endpoints.list("dreams").size() % DREAM_COLOURS.length]);
        endpoints.data.getJSONArray("dreams").add(dream);
        return new JSONObject(true).fluentPut("dreamId", dream.getString("id"));
    }

    /** host_user_delete_dream: dreamId -> removes one of the user's own cards */
    private Object deleteDream(Endpoints.Request request) {
        JSONObject dream = endpoints.byId("dreams", request.param("dreamId"));
        if (dream == null || !request.userId().equals(dream.getString("userId"))) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "梦想卡不存在");
        }
        endpoints.data.getJSONArray("dreams").remove(dream);
        return null;
    }

    /** host_user_get_temp: -> DynamicsInfo{userPage: [input components (type 50)]} filled with the user's profile */
    private Object profileForm(Endpoints.Request request) {
        List<Object> page = new ArrayList<>();
        page.add(input("name", "姓名", "请输入姓名", request.user.getString("name"), true, false));
        page.add(input("sign", "个性签名", "介绍一下自己", request.user.getString("sign"), false, true));
        return new JSONObject(true).fluentPut("userPage", page);
    }

    private static String input(String key, String title, String hint, String value, boolean notNull, boolean newline) {
        JSONObject input = new JSONObject(true);
        input.put("baseId", "profile_" + key);
        input.put("key", key);
        input.put("type", 50);
        input.put("title", title);
        input.put("toastTitle", title);
        input.put("defaultValue", hint);
        input.put("content", value == null ? "" : value);
        input.put("canEdit", true);
        input.put("notNull", notNull);
        input.put("newline", newline);
        input.put("lines", newline ? 3 : 1);
        return JSON.toJSONString(input);
    }

    /** host_user_save_info: data = [{key, content, ...}] of the profile form -> saves name and sign */
    private Object saveProfile(Endpoints.Request request) {
        JSONArray values = JSON.parseArray(request.param("data"));
        String name = null;
        String sign = null;
        for (int i = 0; values != null && i < values.size(); i++) {
            JSONObject value = values.getJSONObject(i);
            String content = value.getString("content") == null ? "" : value.getString("content").trim();
            if ("name".equals(value.getString("key"))) {
                name = content;
            } else if ("sign".equals(value.getString("key"))) {
                sign = content;
            }
        }
        if (Endpoints.isEmpty(name)) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "姓名不能为空");
        }
        request.user.put("name", name);
        if (sign != null) {
            request.user.put("sign", sign);
        }
        return "";
    }

    /** transcode user11: userid, friendid -> follows friendid, or unfollows when already following */
    private Object followOrUnfollow(Endpoints.Request request) {
        toggleFollow(request.user, user(request.param("friendid")));
        return new JSONObject();
    }

    /** transcode user12: hostuserid, start, pagesize -> {focus_list: [Attention{userid, usertype, username, logopath, description, status}]} */
    private Object followList(Endpoints.Request request) {
        JSONObject host = user(request.param("hostuserid"));
        return people(request, follows(host).toJavaList(String.class), "focus_list", "description");
    }

    /** transcode user13: hostuserid, start, pagesize -> {focus_list: [Fans{userid, usertype, username, logopath, personalsign, status}]} */
    private Object fansList(Endpoints.Request request) {
        JSONObject host = user(request.param("hostuserid"));
        return people(request, fans(host), "focus_list", "personalsign");
    }

    /** transcode user14: userid, displayname (a filter), tribeid, start, pagesize -> {friend_list: [Friend{..., joinflag}]} */
    private Object friendList(Endpoints.Request request) {
        String filter = request.param("displayname");
        JSONObject tribe = endpoints.byId("tribes", request.param("tribeid"));
        List<String> ids = new ArrayList<>();
        for (String id : friends(request.user)) {
            if (filter.isEmpty() || user(id).getString("name").contains(filter)) {
                ids.add(id);
            }
        }
        JSONObject body = people(request, ids, "friend_list", "personalsign");
        for (Object friend : body.getJSONArray("friend_list")) {
            ((JSONObject) friend).put("joinflag", tribe != null && tribe.getJSONArray("members").contains(((JSONObject) friend).getString("userid")) ? "1" : "0");
        }
        return body;
    }

    /** One page (start = offset) of users as the viewer stands to each: status 1 not followed, 2 followed, 3 both follow. */
    private JSONObject people(Endpoints.Request request, List<String> ids, String listName, String signField) {
        int start = Math.max(0, Endpoints.parseInt(request.param("start"), 0));
        int size = Math.max(1, Endpoints.parseInt(request.param("pagesize"), PAGE_SIZE));
        List<Object> page = new ArrayList<>();
        for (String id : ids.subList(Math.min(start, ids.size()), Math.min(ids.size(), start + size))) {
            JSONObject user = user(id);
            boolean following = follows(request.user).contains(id);
            boolean followed = follows(user).contains(request.userId());
            JSONObject person = new JSONObject(true);
            person.put("userid", id);
            person.put("usertype", "1");
            person.put("username", user.getString("name"));
            person.put("logopath", user.getString("avatar"));
            person.put(signField, user.getString("sign"));
            person.put("status", following ? (followed ? "3" : "2") : "1");
            page.add(Endpoints.absolute(person, "logopath", request));
        }
        return new JSONObject(true).fluentPut(listName, page);
    }

    private void toggleFollow(JSONObject follower, JSONObject user) {
        if (user.getString("id").equals(follower.getString("id"))) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "不能关注自己");
        }
        JSONArray follows = follows(follower);
        if (!follows.remove(user.getString("id"))) {
            follows.add(user.getString("id"));
        }
    }

    private JSONObject user(String id) {
        JSONObject user = endpoints.byId("users", id);
        if (user == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "用户不存在");
        }
        return user;
    }

    private static JSONArray follows(JSONObject user) {
        if (user.getJSONArray("follows") == null) {
            user.put("follows", new JSONArray());
        }
        return user.getJSONArray("follows");
    }

    private List<String> fans(JSONObject user) {
        List<String> fans = new ArrayList<>();
        for (JSONObject other : endpoints.list("users")) {
            if (follows(other).contains(user.getString("id"))) {
                fans.add(other.getString("id"));
            }
        }
        return fans;
    }

    private List<String> friends(JSONObject user) {
        List<String> friends = new ArrayList<>();
        for (String id : fans(user)) {
            if (follows(user).contains(id)) {
                friends.add(id);
            }
        }
        return friends;
    }
}
