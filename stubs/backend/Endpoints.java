/*
 * Stand-in for the app's backend server: the answers of BackendStandIn. Holds the in-memory state
 * seeded from data.json and computes every reply from that state and the request (no canned answers).
 * Field names are the fastjson bean properties the app's model classes read.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

final class Endpoints {

    /** Form envelope codes: 100 = success, 10007 = session expired (HttpCallBack restarts the login). */
    static final int OK = 100;
    static final int SESSION_EXPIRED = 10007;
    static final int MISSING_FIELD = 101;
    static final int NOT_FOUND = 102;
    static final int WRONG_PASSWORD = 103;
    static final int NOT_ACTIVATED = 104;

    /** Key agreed with the app's TripleDesCipher.encryptDefault (DESede/ECB/PKCS5Padding, Base64). */
    private static final String PASSWORD_KEY = "alnerio-qualitydev-3des!";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int PAGE_SIZE = 10;

    interface Endpoint {
        Object answer(Request request);
    }

    /** One call: its parameters (form fields or the transcode body), the session's user (null when anonymous). */
    static final class Request {
        final String key;
        final JSONObject params;
        final JSONObject user;
        final String baseUrl;

        Request(String key, JSONObject params, JSONObject user, String baseUrl) {
            this.key = key;
            this.params = params;
            this.user = user;
            this.baseUrl = baseUrl;
        }

        String param(String name) {
            String value = params.getString(name);
            return value == null ? "" : value.trim();
        }

        String userId() {
            return user == null ? "" : user.getString("id");
        }
    }

    /** A business error: answered with its code and message instead of data. */
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final JSONObject data;
    /** userId -> the token of that user's current session; a new login replaces the old token. */
    private final Map<String, String> tokens = new HashMap<>();
    final Map<String, Endpoint> form = new LinkedHashMap<>();
    final Map<String, Endpoint> transcodes = new LinkedHashMap<>();
    /** Files the stand-in made (a report's PDF), served on /files/NAME. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Images put to the OSS stand-in: id -> URL (BackendStandIn records each put). */
    final Map<String, String> uploads = new HashMap<>();
    /** Form keys and transcodes answered without a session. */
    private final Set<String> open = new HashSet<>();
    /** The areas whose state changes a handled to-do reuses (ActivityTalkEndpoints.todoHandle). */
    PublishEndpoints publish;
    ManageEndpoints manage;
    /** Whole days from the machine's date to the seed's (data.json "today"), taken when the state is seeded. */
    private static int days;

    Endpoints(JSONObject seed) {
        this.data = seed;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            days = (int) Math.round((day.parse(seed.getString("today")).getTime()
                    - day.parse(day.format(new Date())).getTime()) / (24 * 3600 * 1000.0));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        // log in
        open("host_login_tel", this::loginTel);
        open("host_login_sno", this::loginSno);
        open("host_select_school_list", this::schoolList);
        open("host_outside_app_update", this::appUpdate);
        open("host_urgent_notice", this::urgentNotice);
        // badges and the four home tabs
        session("host_public_badge", this::publicBadge);
        session("host_appPic_banner", this::banners);
        session("host_appPic_count", this::bannerCount);
        session("host_get_functions", this::functions);
        session("host_get_recommends", this::recommends);
        session("host_get_schedules", this::schedules);
        session("host_page_find", this::discover);
        session("get_mine_info", this::mineInfo);
        session("get_configure", this::mineConfigure);
        // JSON transcode API
        transcodes.put("user01", this::transcodeLogin);
        open.add("user01");
        // the other areas' endpoints: one class per area, each registering its keys through open() and session()
        new DiscoverEndpoints(this);
        new ActivityTalkEndpoints(this);
        new AccountEndpoints(this);
        publish = new PublishEndpoints(this);
        new CampusEndpoints(this);
        new TribeEndpoints(this);
        new GrowthEndpoints(this);
        new MineEndpoints(this);
        new CheckInEndpoints(this);
        new EvaluationEndpoints(this);
        new SettingEndpoints(this);
        manage = new ManageEndpoints(this);
        new SnapshotEndpoints(this);
        new PhotoEndpoints(this);
    }

    void open(String key, Endpoint endpoint) {
        form.put(key, endpoint);
        open.add(key);
    }

    void session(String key, Endpoint endpoint) {
        form.put(key, endpoint);
    }

    boolean isOpen(String keyOrTranscode) {
        return open.contains(keyOrTranscode);
    }

    /** The user whose current session is (uid, token), or null. */
    JSONObject sessionUser(String uid, String token) {
        if (isEmpty(uid) || isEmpty(token) || !token.equals(tokens.get(uid))) {
            return null;
        }
        return byId("users", uid);
    }

    /** The user whose current session carries this token (the transcode head has no uid), or null. */
    JSONObject tokenUser(String token) {
        if (isEmpty(token)) {
            return null;
        }
        for (Map.Entry<String, String> entry : tokens.entrySet()) {
            if (token.equals(entry.getValue())) {
                return byId("users", entry.getKey());
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- log in

    /** host_login_tel: phoneNum, pwd -> User */
    private Object loginTel(Request request) {
        String phone = request.param("phoneNum");
        String pwd = request.param("pwd");
        if (phone.isEmpty() || pwd.isEmpty()) {
            throw new Failure(MISSING_FIELD, "请输入手机号和密码");
        }
        JSONObject user = first("users", "phone", phone);
        if (user == null) {
            throw new Failure(NOT_FOUND, "该手机号未注册");
        }
        return logIn(user, decryptPassword(pwd), request);
    }

    /** host_login_sno: schoolId, studentId, pwd -> User */
    private Object loginSno(Request request) {
        String schoolId = request.param("schoolId");
        String studentId = request.param("studentId");
        String pwd = request.param("pwd");
        if (schoolId.isEmpty()) {
            throw new Failure(MISSING_FIELD, "请选择学校");
        }
        if (studentId.isEmpty() || pwd.isEmpty()) {
            throw new Failure(MISSING_FIELD, "请输入学号和密码");
        }
        if (byId("schools", schoolId) == null) {
            throw new Failure(NOT_FOUND, "学校不存在");
        }
        JSONObject user = null;
        for (JSONObject candidate : list("users")) {
            if (schoolId.equals(candidate.getString("schoolId")) && studentId.equals(candidate.getString("studentId"))) {
                user = candidate;
            }
        }
        if (user == null) {
            throw new Failure(NOT_FOUND, "该校没有这个学号");
        }
        return logIn(user, decryptPassword(pwd), request);
    }

    /** transcode user01: schoolid, loginname (phone or student number), password -> the user, lower-case keys */
    private Object transcodeLogin(Request request) {
        String loginName = request.param("loginname");
        String schoolId = request.param("schoolid");
        JSONObject user = null;
        for (JSONObject candidate : list("users")) {
            boolean byPhone = loginName.equals(candidate.getString("phone"));
            boolean byNumber = schoolId.equals(candidate.getString("schoolId")) && loginName.equals(candidate.getString("studentId"));
            if (!loginName.isEmpty() && (byPhone || byNumber)) {
                user = candidate;
            }
        }
        if (user == null) {
            throw new Failure(NOT_FOUND, "账号不存在");
        }
        JSONObject bean = logIn(user, request.param("password"), request);
        JSONObject body = new JSONObject(true);
        for (Map.Entry<String, Object> entry : bean.entrySet()) {
            body.put(entry.getKey().toLowerCase(Locale.ROOT), entry.getValue());
        }
        return body;
    }

    JSONObject logIn(JSONObject user, String password, Request request) {
        String stored = user.getString("password");
        if (isEmpty(stored)) {
            throw new Failure(NOT_ACTIVATED, "账号尚未激活，请先激活");
        }
        if (!stored.equals(password)) {
            throw new Failure(WRONG_PASSWORD, "密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.getString("id"), token);
        user.put("lastLoginTime", now());
        JSONObject school = byId("schools", user.getString("schoolId"));
        JSONObject bean = new JSONObject(true);
        bean.put("userId", user.getString("id"));
        bean.put("token", token);
        bean.put("displayName", user.getString("name"));
        bean.put("avatar", user.getString("avatar"));
        bean.put("phone", user.getString("phone"));
        bean.put("schoolId", user.getString("schoolId"));
        bean.put("schoolName", school == null ? "" : school.getString("name"));
        bean.put("studentId", user.getString("studentId"));
        return absolute(bean, "avatar", request);
    }

    /** host_select_school_list: -> PageList<SortSchoolGroup{sort, list: [SchoolModel{key, value, spelling}]}> */
    private Object schoolList(Request request) {
        TreeMap<String, JSONArray> groups = new TreeMap<>();
        for (JSONObject school : list("schools")) {
            String spelling = school.getString("spelling");
            String letter = isEmpty(spelling) ? "#" : spelling.substring(0, 1).toUpperCase(Locale.ROOT);
            JSONObject model = new JSONObject(true);
            model.put("key", school.getString("id"));
            model.put("value", school.getString("name"));
            model.put("spelling", spelling == null ? "" : spelling);
            if (!groups.containsKey(letter)) {
                groups.put(letter, new JSONArray());
            }
            groups.get(letter).add(model);
        }
        List<Object> result = new ArrayList<>();
        for (Map.Entry<String, JSONArray> group : groups.entrySet()) {
            result.add(new JSONObject(true).fluentPut("sort", group.getKey()).fluentPut("list", group.getValue()));
        }
        return pageList(result, false, "暂无可选学校");
    }

    /** host_outside_app_update: version (common field) -> UpdateData{needUpdate, forceUpdate, title, content, downloadUrl} */
    private Object appUpdate(Request request) {
        JSONObject release = data.getJSONObject("release");
        String version = request.param("version");
        boolean needUpdate = !version.isEmpty() && compareVersions(version, release.getString("version")) < 0;
        JSONObject update = new JSONObject(true);
        update.put("needUpdate", needUpdate);
        update.put("forceUpdate", needUpdate && release.getBooleanValue("forceUpdate"));
        update.put("version", release.getString("version"));
        update.put("title", release.getString("title"));
        update.put("content", release.getString("content"));
        update.put("downloadUrl", needUpdate ? request.baseUrl + release.getString("downloadUrl") : "");
        return update;
    }

    /** host_urgent_notice: -> UrgentNotice{id, title, time, content, action, moreTitle, arrowImageUrl}, or no data */
    private Object urgentNotice(Request request) {
        JSONObject latest = null;
        for (JSONObject notice : visibleNotices(request.user)) {
            if (notice.getBooleanValue("urgent") && (latest == null || notice.getString("time").compareTo(latest.getString("time")) > 0)) {
                latest = notice;
            }
        }
        if (latest == null) {
            return null;
        }
        JSONObject bean = new JSONObject(true);
        bean.put("id", latest.getString("id"));
        bean.put("title", latest.getString("title"));
        bean.put("time", latest.getString("time"));
        bean.put("content", latest.getString("content"));
        bean.put("action", "dmkj://public/announcement?id=" + latest.getString("id"));
        bean.put("moreTitle", "查看");
        bean.put("arrowImageUrl", "");
        return bean;
    }

    // ---------------------------------------------------------------- badges, home tabs

    /** host_public_badge: id ("discover", "info", "notice", "todo") -> PublicBadge{badge}; no badge when the count is 0 */
    private Object publicBadge(Request request) {
        int count = count(request.param("id"), request.user);
        JSONObject badge = new JSONObject(true);
        if (count > 0) {
            badge.put("badge", count > 99 ? "99+" : String.valueOf(count));
        }
        return badge;
    }

    int count(String what, JSONObject user) {
        String userId = user.getString("id");
        int unreadMessages = 0;
        for (JSONObject message : list("messages")) {
            if (userId.equals(message.getString("userId")) && !message.getBooleanValue("read")) {
                unreadMessages++;
            }
        }
        int unreadNotices = 0;
        for (JSONObject notice : visibleNotices(user)) {
            if (!notice.getJSONArray("readBy").contains(userId)) {
                unreadNotices++;
            }
        }
        int openTodos = 0;
        for (JSONObject todo : list("todos")) {
            if (userId.equals(todo.getString("userId")) && !todo.getBooleanValue("done")) {
                openTodos++;
            }
        }
        switch (what) {
            case "discover":
                return unreadMessages + unreadNotices;
            case "info":
                return unreadMessages;
            case "notice":
                return unreadNotices;
            case "todo":
                return openTodos;
            default:
                return 0;
        }
    }

    /** host_appPic_banner: apiVersion -> PageList<Banner{id, imageUrl, action}> of the user's school */
    private Object banners(Request request) {
        List<Object> result = new ArrayList<>();
        for (JSONObject banner : list("banners")) {
            if (ofSchool(banner, request.user)) {
                result.add(bannerBean(banner, request));
            }
        }
        return pageList(result, false, "");
    }

    /** host_appPic_count: id -> counts the click, answers PageList<Banner> with the banner and its count */
    private Object bannerCount(Request request) {
        JSONObject banner = byId("banners", request.param("id"));
        if (banner == null || !ofSchool(banner, request.user)) {
            throw new Failure(NOT_FOUND, "广告不存在");
        }
        banner.put("clicks", banner.getIntValue("clicks") + 1);
        JSONObject bean = bannerBean(banner, request);
        bean.put("clicks", banner.getIntValue("clicks"));
        return pageList(Collections.<Object>singletonList(bean), false, "");
    }

    /**
     * The web pages the app loads, built from the state: an activity's content (/h5/activity/content?id=, the detail's
     * 详情 tab) and a banner's page (/h5/banner/ID); null for another path or an unknown id.
     */
    String page(String path, JSONObject params) {
        JSONObject activity = path.equals("/h5/activity/content") ? byId("activities", params.getString("id")) : null;
        JSONObject banner = path.startsWith("/h5/banner/") ? byId("banners", path.substring("/h5/banner/".length())) : null;
        String body = activity != null ? CampusEndpoints.content(activity)
                : banner != null ? "<h3>" + banner.getString("title") + "</h3><img src=\"/" + banner.getString("imageUrl") + "\">" : null;
        return body == null ? null : "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }

    private JSONObject bannerBean(JSONObject banner, Request request) {
        JSONObject bean = new JSONObject(true);
        bean.put("id", banner.getString("id"));
        bean.put("imageUrl", banner.getString("imageUrl"));
        bean.put("action", banner.getString("action"));
        return absolute(absolute(bean, "imageUrl", request), "action", request);
    }

    /** host_get_functions: apiVersion -> PageList<FunctionItem{title, imageUrl, action, enable, needBadge, badgeQueryId}> for the user's role */
    private Object functions(Request request) {
        List<Object> result = new ArrayList<>();
        for (JSONObject function : list("functions")) {
            if (forRole(function, request.user)) {
                JSONObject bean = new JSONObject(true);
                bean.put("title", function.getString("title"));
                bean.put("imageUrl", function.getString("imageUrl"));
                bean.put("action", function.getString("action"));
                bean.put("enable", true);
                bean.put("needBadge", !isEmpty(function.getString("badgeQueryId")));
                bean.put("badgeQueryId", function.getString("badgeQueryId"));
                result.add(absolute(bean, "imageUrl", request));
            }
        }
        return pageList(result, false, "");
    }

    /** host_get_recommends: apiVersion -> PageList<HomeRecommend{listItemType, leftTitleText, leftVerticalViewColor, rightTitleText, action, emptyHintText, list}> */
    private Object recommends(Request request) {
        List<Object> blocks = new ArrayList<>();

        List<JSONObject> activities = new ArrayList<>();
        for (JSONObject activity : list("activities")) {
            if (ofSchool(activity, request.user) && !"已结束".equals(status(activity)[0])) {
                activities.add(activity);
            }
        }
        Collections.sort(activities, byString("start"));
        List<Object> activityItems = new ArrayList<>();
        for (JSONObject activity : activities.subList(0, Math.min(3, activities.size()))) {
            JSONObject item = new JSONObject(true);
            item.put("id", activity.getString("id"));
            item.put("imageUrl", activity.getString("imageUrl"));
            item.put("name", activity.getString("name"));
            item.put("desc", activity.getString("desc"));
            item.put("dateImageUrl", "img/icon_date.png");
            item.put("dateText", dateText(activity));
            item.put("locationImageUrl", "img/icon_location.png");
            item.put("locationText", activity.getString("location"));
            item.put("statusImageUrl", "img/status_" + status(activity)[2] + ".png");
            item.put("action", "dmkj://activity/detail?id=" + activity.getString("id"));
            activityItems.add(absolute(absolute(absolute(absolute(item, "imageUrl", request), "dateImageUrl", request),
                    "locationImageUrl", request), "statusImageUrl", request));
        }
        blocks.add(recommendBlock("activity", "精彩活动", "#40c1ac", "dmkj://activity/main", "近期没有活动", activityItems));

        List<JSONObject> tribes = new ArrayList<>();
        for (JSONObject tribe : list("tribes")) {
            if (ofSchool(tribe, request.user)) {
                tribes.add(tribe);
            }
        }
        Collections.sort(tribes, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getJSONArray("members").size() - a.getJSONArray("members").size();
            }
        });
        List<Object> tribeItems = new ArrayList<>();
        for (JSONObject tribe : tribes) {
            int activityCount = 0;
            for (JSONObject activity : list("activities")) {
                if (tribe.getJSONArray("members").contains(activity.getString("organizerId"))) {
                    activityCount++;
                }
            }
            JSONObject item = new JSONObject(true);
            item.put("id", tribe.getString("id"));
            item.put("imageUrl", tribe.getString("imageUrl"));
            item.put("name", tribe.getString("name"));
            item.put("brief", tribe.getString("brief"));
            item.put("activity", activityCount + "个活动");
            item.put("member", tribe.getJSONArray("members").size() + "名成员");
            item.put("action", "dmkj://tribe/detail?id=" + tribe.getString("id"));
            tribeItems.add(absolute(item, "imageUrl", request));
        }
        blocks.add(recommendBlock("tribe", "热门部落", "#f5a623", "dmkj://tribe/main", "还没有部落", tribeItems));

        List<Object> topicItems = new ArrayList<>();
        for (JSONObject topic : list("topics")) {
            if (ofSchool(topic, request.user)) {
                JSONObject item = new JSONObject(true);
                item.put("id", topic.getString("id"));
                item.put("imageUrl", topic.getString("imageUrl"));
                item.put("name", topic.getString("name"));
                item.put("date", topic.getString("date"));
                item.put("count", topic.getJSONArray("activities").size() + "个活动");
                item.put("action", "dmkj://activity/subjectDetail?id=" + topic.getString("id"));
                topicItems.add(absolute(item, "imageUrl", request));
            }
        }
        blocks.add(recommendBlock("topic", "专题", "#4a90e2", "dmkj://activity/main", "暂无专题", topicItems));
        return pageList(blocks, false, "");
    }

    private static JSONObject recommendBlock(String type, String title, String color, String action, String emptyHint, List<Object> items) {
        JSONObject block = new JSONObject(true);
        block.put("listItemType", type);
        block.put("leftTitleText", title);
        block.put("leftVerticalViewColor", color);
        block.put("rightTitleText", "更多");
        block.put("action", action);
        block.put("emptyHintText", emptyHint);
        block.put("list", items);
        return block;
    }

    /**
     * host_get_schedules: type (0 all, 1 signed up, 2 followed, 3 organised), page (from 1), apiVersion
     * -> PageListSchedule{tabList: [TabLabel{type, title}], list: [ActivitySchedule], haveMore, emptyHintText}
     */
    private Object schedules(Request request) {
        String type = request.param("type");
        int page = Math.max(1, parseInt(request.param("page"), 1));
        String userId = request.userId();
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject activity : list("activities")) {
            boolean member = activity.getJSONArray("members").contains(userId);
            boolean follower = activity.getJSONArray("followers").contains(userId);
            boolean organizer = userId.equals(activity.getString("organizerId"));
            boolean wanted;
            switch (type) {
                case "1":
                    wanted = member;
                    break;
                case "2":
                    wanted = follower;
                    break;
                case "3":
                    wanted = organizer;
                    break;
                default:
                    wanted = member || follower || organizer;
                    break;
            }
            if (wanted) {
                mine.add(activity);
            }
        }
        Collections.sort(mine, byString("start"));

        List<Object> items = new ArrayList<>();
        String previousMonth = "";
        for (int i = 0; i < mine.size(); i++) {
            JSONObject activity = mine.get(i);
            String month = monthTitle(activity.getString("start"));
            boolean firstOfMonth = !month.equals(previousMonth);
            previousMonth = month;
            if (i < (page - 1) * PAGE_SIZE || i >= page * PAGE_SIZE) {
                continue;
            }
            String[] status = status(activity);
            String id = activity.getString("id");
            JSONObject item = new JSONObject(true);
            item.put("id", id);
            item.put("title", firstOfMonth ? month : "");
            item.put("name", activity.getString("name"));
            item.put("imageUrl", activity.getString("imageUrl"));
            item.put("dateImageUrl", "img/icon_date.png");
            item.put("dateText", dateText(activity));
            item.put("locationImageUrl", "img/icon_location.png");
            item.put("locationText", activity.getString("location"));
            item.put("levelText", activity.getString("level"));
            item.put("catalogText", activity.getString("catalog"));
            item.put("signupTypeText", activity.getString("signupType"));
            item.put("statusText", status[0]);
            item.put("statusColor", status[1]);
            item.put("action", "dmkj://activity/detail?id=" + id);
            List<Object> funList = new ArrayList<>();
            if (userId.equals(activity.getString("organizerId"))) {
                funList.add(function("报名管理", "dmkj://signup/manage?id=" + id, true));
                funList.add(function("签到管理", "dmkj://signin/manager?id=" + id, !"已结束".equals(status[0])));
            } else if (activity.getJSONArray("members").contains(userId)) {
                funList.add(function("报名详情", "dmkj://signup/detail?id=" + id, true));
                if (!"已结束".equals(status[0])) {
                    funList.add(function("签到", "dmkj://signin/page?id=" + id, true));
                }
            }
            item.put("funList", funList);
            items.add(absolute(absolute(absolute(item, "imageUrl", request), "dateImageUrl", request), "locationImageUrl", request));
        }

        JSONObject result = new JSONObject(true);
        result.put("permission", true);
        result.put("haveMore", page * PAGE_SIZE < mine.size());
        result.put("tabList", JSON.parseArray("[{\"type\":\"0\",\"title\":\"全部\"},{\"type\":\"1\",\"title\":\"我的报名\"},"
                + "{\"type\":\"2\",\"title\":\"我的关注\"},{\"type\":\"3\",\"title\":\"我的发起\"}]"));
        result.put("list", items);
        result.put("emptyHintText", "暂无日程");
        return result;
    }

    private static JSONObject function(String title, String action, boolean enable) {
        JSONObject function = new JSONObject(true);
        function.put("title", title);
        function.put("action", action);
        function.put("enable", enable);
        return function;
    }

    /** host_page_find: -> PageList<List<Found{icon, title, needBadge, badgeQueryID, action}>> for the user's role */
    private Object discover(Request request) {
        List<Object> groups = new ArrayList<>();
        for (Object groupObject : data.getJSONArray("discover")) {
            JSONArray group = (JSONArray) groupObject;
            List<Object> entries = new ArrayList<>();
            for (int i = 0; i < group.size(); i++) {
                JSONObject entry = group.getJSONObject(i);
                if (forRole(entry, request.user)) {
                    JSONObject found = new JSONObject(true);
                    found.put("icon", entry.getString("icon"));
                    found.put("title", entry.getString("title"));
                    found.put("needBadge", !isEmpty(entry.getString("badge")));
                    found.put("badgeQueryID", entry.getString("badge"));
                    found.put("action", entry.getString("action"));
                    entries.add(absolute(found, "icon", request));
                }
            }
            if (!entries.isEmpty()) {
                groups.add(entries);
            }
        }
        return pageList(groups, false, "");
    }

    /** get_mine_info: apiVersion -> MineInfo{name, desc, avatar, bgImage, action, score: [Score{title, content, action}]} */
    private Object mineInfo(Request request) {
        JSONObject user = request.user;
        String userId = user.getString("id");
        int joined = 0;
        double credit = 0;
        for (JSONObject activity : list("activities")) {
            if (activity.getJSONArray("members").contains(userId)) {
                joined++;
                if ("已结束".equals(status(activity)[0])) {
                    credit += activity.getDoubleValue("credit");
                }
            }
        }
        for (JSONObject award : list("awards")) {
            credit += userId.equals(award.getString("userId")) ? award.getDoubleValue("credit") : 0;
        }
        int tribes = 0;
        for (JSONObject tribe : list("tribes")) {
            if (tribe.getJSONArray("members").contains(userId)) {
                tribes++;
            }
        }
        String desc = user.getString("sign");
        if (isEmpty(desc)) {
            JSONObject school = byId("schools", user.getString("schoolId"));
            JSONObject clazz = byId("classes", user.getString("classId"));
            desc = (school == null ? "" : school.getString("name")) + (clazz == null ? "" : " " + clazz.getString("name"));
        }
        JSONObject info = new JSONObject(true);
        info.put("name", user.getString("name"));
        info.put("desc", desc);
        info.put("avatar", user.getString("avatar"));
        info.put("bgImage", "img/mine_bg.png");
        info.put("action", "dmkj://person?id=" + userId);
        List<Object> score = new ArrayList<>();
        score.add(scoreItem(String.valueOf(joined), "参与活动", "dmkj://mine/achievement"));
        score.add(scoreItem(BigDecimal.valueOf(credit).stripTrailingZeros().toPlainString(), "学分", "dmkj://mine/credit"));
        score.add(scoreItem(String.valueOf(tribes), "部落", "dmkj://tribe/mine"));
        info.put("score", score);
        return absolute(absolute(info, "avatar", request), "bgImage", request);
    }

    private static JSONObject scoreItem(String title, String content, String action) {
        return new JSONObject(true).fluentPut("title", title).fluentPut("content", content).fluentPut("action", action);
    }

    /** get_configure: apiVersion -> MineConfigure{userPage: [label component JSON (type 83)]} for the user's role */
    private Object mineConfigure(Request request) {
        List<Object> page = new ArrayList<>();
        for (JSONObject entry : list("minePage")) {
            if (forRole(entry, request.user)) {
                int badge = isEmpty(entry.getString("badge")) ? 0 : count(entry.getString("badge"), request.user);
                JSONObject label = new JSONObject(true);
                label.put("type", 83);
                label.put("baseId", "mine_" + entry.getString("key"));
                label.put("key", entry.getString("key"));
                label.put("title", entry.getString("title"));
                label.put("image", entry.getString("image"));
                label.put("showArrow", true);
                label.put("action", entry.getString("action"));
                label.put("moreDesc", badge > 0 ? String.valueOf(badge) : "");
                label.put("separation", entry.getFloatValue("separation"));
                page.add(JSON.toJSONString(absolute(label, "image", request)));
            }
        }
        return new JSONObject(true).fluentPut("userPage", page);
    }

    // ---------------------------------------------------------------- helpers

    List<JSONObject> list(String name) {
        JSONArray array = data.getJSONArray(name);
        List<JSONObject> result = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                result.add(array.getJSONObject(i));
            }
        }
        return result;
    }

    JSONObject byId(String listName, String id) {
        return first(listName, "id", id);
    }

    JSONObject first(String listName, String field, String value) {
        if (isEmpty(value)) {
            return null;
        }
        for (JSONObject item : list(listName)) {
            if (value.equals(item.getString(field))) {
                return item;
            }
        }
        return null;
    }

    /** Items without a schoolId belong to every school; anonymous callers see only those. */
    static boolean ofSchool(JSONObject item, JSONObject user) {
        String schoolId = item.getString("schoolId");
        return isEmpty(schoolId) || (user != null && schoolId.equals(user.getString("schoolId")));
    }

    static boolean forRole(JSONObject item, JSONObject user) {
        JSONArray roles = item.getJSONArray("roles");
        return roles == null || roles.contains(user.getString("role"));
    }

    private List<JSONObject> visibleNotices(JSONObject user) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject notice : list("notices")) {
            if (ofSchool(notice, user)) {
                result.add(notice);
            }
        }
        return result;
    }

    static JSONObject pageList(List<Object> list, boolean haveMore, String emptyHintText) {
        JSONObject page = new JSONObject(true);
        page.put("permission", true);
        page.put("haveMore", haveMore);
        page.put("list", list);
        page.put("emptyHintText", emptyHintText);
        return page;
    }

    /** Turns a path of the stand-in (no scheme) into a full URL on its own address. */
    static JSONObject absolute(JSONObject bean, String field, Request request) {
        String value = bean.getString(field);
        if (request != null && !isEmpty(value) && !value.contains("://")) {
            bean.put(field, request.baseUrl + value);
        }
        return bean;
    }

    /** {text, colour, image name} of an activity's state at this moment. */
    static String[] status(JSONObject activity) {
        String now = now();
        if (activity.getBooleanValue("cancelled")) {
            return new String[]{"已取消", "#999999", "cancelled"};
        }
        if (now.compareTo(activity.getString("signupEnd")) < 0) {
            return new String[]{"报名中", "#40c1ac", "signup"};
        } else if (now.compareTo(activity.getString("start")) < 0) {
            return new String[]{"待开始", "#f5a623", "waiting"};
        } else if (now.compareTo(activity.getString("end")) <= 0) {
            return new String[]{"进行中", "#4a90e2", "ongoing"};
        }
        return new String[]{"已结束", "#999999", "ended"};
    }

    /** "01-08 19:00 ~ 21:30", or both full dates when the activity spans several days. */
    static String dateText(JSONObject activity) {
        String start = activity.getString("start");
        String end = activity.getString("end");
        if (start.substring(0, 10).equals(end.substring(0, 10))) {
            return start.substring(5) + " ~ " + end.substring(11);
        }
        return start.substring(5) + " ~ " + end.substring(5);
    }

    static String monthTitle(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time);
            return new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    static Comparator<JSONObject> byString(final String field) {
        return new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getString(field).compareTo(b.getString(field));
            }
        };
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(clock());
    }

    /**
     * The stand-in's clock: the machine's time of day on the seed's day, so that the seed's sign-up windows, statuses
     * and semester, written for that day, hold on whatever day the stand-in runs.
     */
    static Date clock() {
        Calendar time = Calendar.getInstance(Locale.CHINA);
        time.add(Calendar.DAY_OF_MONTH, days);
        return time.getTime();
    }

    /** Compares dotted versions numerically ("1.2.10" > "1.2.9"); a non-numeric part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? parseInt(left[i], 0) : 0;
            int r = i < right.length ? parseInt(right[i], 0) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String decryptPassword(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                    .generateSecret(new DESedeKeySpec(PASSWORD_KEY.getBytes(UTF_8))));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), UTF_8);
        } catch (Exception e) {
            throw new Failure(WRONG_PASSWORD, "密码无法识别，请重新输入");
        }
    }

    static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
