/*
 * Stand-in for the app's backend server: check-in. An organiser's sign cards (QR code,
 * optional password, place, range and time window), the sign-ins by scan, by password, by the organiser scanning a
 * participant's own QR code, or made up by the organiser; a sign-in printer's code prints the slip of the caller's
 * last sign-in. Every answer is computed from the state of Endpoints (data.json keys signCards, signIns,
 * beSignCodes, printers and the activities' members).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class CheckInEndpoints {

    /** The choices of the setting screen: it sends the index of the one picked. */
    static final int[] METRES = {50, 100, 200, 500, 1000};
    static final int[] MINUTES = {10, 30, 60, 120, 180};
    static final List<String> DISTANCE_LABELS = Arrays.asList("50米", "100米", "200米", "500米", "1000米");
    static final List<String> TIME_LABELS = Arrays.asList("10分钟", "30分钟", "1小时", "2小时", "3小时");
    /** Seconds the participant's QR screen waits before asking again whether it has been scanned. */
    static final int BE_SIGN_WAIT = 3;

    private final Endpoints api;

    CheckInEndpoints(Endpoints api) {
        this.api = api;
        // organiser
        api.session("host_sign_manage_list", this::cardList);
        api.session("host_sign_set_get", this::setting);
        api.session("host_sign_set_upload", this::saveSetting);
        api.session("host_qrcode_placeholder_fix_never_used_0", this::cardQrCode);
        api.session("host_sign_person_list", this::personList);
        api.session("host_resign", this::makeUp);
        // participant
        api.session("host_sign_way_list", this::signWays);
        api.session("host_sign_scan_report", this::scanReport);
        api.session("host_sign_in_scan", this::signInScan);
        api.session("host_sign_in_pwd", this::signInPwd);
        api.session("host_sign_in_result", this::result);
        api.session("host_be_sign_qrcode", this::beSignQrCode);
        api.session("host_be_sign_check_state", this::beSignState);
        api.session("host_sign_print", this::print);
    }

    // ---------------------------------------------------------------- organiser

    /** host_sign_manage_list: activityId -> SignList{desc, list: [SignItem]} */
    private Object cardList(Endpoints.Request request) {
        JSONObject activity = organised(request.param("activityId"), request);
        List<Object> items = new ArrayList<>();
        for (JSONObject card : api.list("signCards")) {
            if (activity.getString("id").equals(card.getString("activityId"))) {
                items.add(cardItem(card, activity));
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("desc", items.isEmpty() ? "您暂时没有签到卡，请点击生成" : "共 " + items.size() + " 张签到卡，可继续生成");
        result.put("list", items);
        return result;
    }

    private JSONObject cardItem(JSONObject card, JSONObject activity) {
        String query = "signId=" + card.getString("id") + "&activityId=" + activity.getString("id");
        int signed = signedUsers(card).size();
        JSONObject item = new JSONObject(true);
        item.put("time", "签到时间：" + card.getString("start") + " ~ " + card.getString("end"));
        item.put("status", windowState(card));
        item.put("distance", "签到范围：" + DISTANCE_LABELS.get(card.getIntValue("distance")));
        item.put("signTime", "签到时长：" + TIME_LABELS.get(card.getIntValue("time")));
        item.put("desc", card.getString("desc"));
        item.put("signedDesc", "已签到 " + signed + "/" + activity.getJSONArray("members").size() + " 人");
        item.put("action", "dmkj://signin/retroactive?" + query);
        List<Object> functions = new ArrayList<>();
        functions.add(new JSONObject(true).fluentPut("title", "二维码").fluentPut("action", "dmkj://signin/qrcode?" + query));
        functions.add(new JSONObject(true).fluentPut("title", "设置").fluentPut("action", "dmkj://signin/setting?" + query));
        functions.add(new JSONObject(true).fluentPut("title", "签到名单").fluentPut("action", "dmkj://signin/retroactive?" + query));
        item.put("functionList", functions);
        return item;
    }

    /** host_sign_set_get: signId (empty for a new card) -> SignSet{encryption, distance, time, desc, distanceList, timeList} */
    private Object setting(Endpoints.Request request) {
        JSONObject card = api.byId("signCards", request.param("signId"));
        JSONObject set = new JSONObject(true);
        if (card != null) {
            organised(card.getString("activityId"), request);
        }
        set.put("encryption", card != null && card.getBooleanValue("encryption"));
        set.put("distance", card == null ? 2 : card.getIntValue("distance"));
        set.put("time", card == null ? 1 : card.getIntValue("time"));
        set.put("desc", card == null ? "" : card.getString("desc"));
        set.put("distanceList", DISTANCE_LABELS);
        set.put("timeList", TIME_LABELS);
        return set;
    }

    /**
     * host_sign_set_upload: signId (empty: a new card), activityId, encryption, distance, time (indexes), desc,
     * latitude, longitude -> no data. The place is where the organiser stands; the window opens now.
     */
    private Object saveSetting(Endpoints.Request request) {
        JSONObject card = api.byId("signCards", request.param("signId"));
        JSONObject activity = organised(card == null ? request.param("activityId") : card.getString("activityId"), request);
        double latitude = parseDouble(request.param("latitude"));
        double longitude = parseDouble(request.param("longitude"));
        if (latitude == 0 && longitude == 0) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "未获取到您的位置，请打开定位后重试");
        }
        int distance = Endpoints.parseInt(request.param("distance"), -1);
        int time = Endpoints.parseInt(request.param("time"), -1);
        if (distance < 0 || distance >= METRES.length || time < 0 || time >= MINUTES.length) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请选择签到范围和签到时长");
        }
        if (card == null) {
            card = new JSONObject(true);
            card.put("id", "sc" + UUID.randomUUID().toString().substring(0, 8));
            card.put("activityId", activity.getString("id"));
            card.put("code", "SIGN-" + UUID.randomUUID().toString().replace("-", ""));
            api.data.getJSONArray("signCards").add(card);
        }
        boolean encryption = "true".equals(request.param("encryption"));
        card.put("encryption", encryption);
        card.put("pwd", encryption ? String.format(Locale.ROOT, "%04d", (int) (Math.random() * 10000)) : "");
        card.put("distance", distance);
        card.put("time", time);
        card.put("desc", request.param("desc"));
        card.put("latitude", latitude);
        card.put("longitude", longitude);
        card.put("start", Endpoints.now());
        card.put("end", plusMinutes(Endpoints.now(), MINUTES[time]));
        // the app parses data as JSON text: a plain string would not parse, so no data
        return null;
    }

    /** host_qrcode_placeholder_fix_never_used_0: signId -> SignQRCode{title, pwd, desc, qrCode} */
    private Object cardQrCode(Endpoints.Request request) {
        JSONObject card = card(request.param("signId"));
        JSONObject activity = organised(card.getString("activityId"), request);
        boolean encryption = card.getBooleanValue("encryption");
        JSONObject code = new JSONObject(true);
        code.put("title", encryption ? "签到密码：" : "");
        code.put("pwd", encryption ? card.getString("pwd") : "");
        code.put("desc", "「" + activity.getString("name") + "」" + card.getString("end").substring(5) + " 前，在"
                + DISTANCE_LABELS.get(card.getIntValue("distance")) + "范围内扫码签到");
        code.put("qrCode", card.getString("code"));
        return code;
    }

    /** host_sign_person_list: signId, keyword, type (1 not signed, 2 signed), page -> PageList<SignInPersonItem> */
    private Object personList(Endpoints.Request request) {
        JSONObject card = card(request.param("signId"));
        JSONObject activity = organised(card.getString("activityId"), request);
        boolean signedList = "2".equals(request.param("type"));
        String keyword = request.param("keyword");
        List<Object> people = new ArrayList<>();
        for (Object memberId : activity.getJSONArray("members")) {
            JSONObject user = api.byId("users", (String) memberId);
            JSONObject signIn = signInOf(card, user.getString("id"));
            if ((signIn != null) == signedList && (keyword.isEmpty() || user.getString("name").contains(keyword)
                    || user.getString("studentId").contains(keyword))) {
                JSONObject clazz = api.byId("classes", user.getString("classId"));
                JSONObject item = new JSONObject(true);
                item.put("userId", user.getString("id"));
                item.put("avatar", user.getString("avatar"));
                item.put("name", user.getString("name"));
                item.put("desc", signIn == null ? (clazz == null ? "" : clazz.getString("name") + " ") + user.getString("studentId")
                        : signIn.getString("way") + " " + signIn.getString("time").substring(5));
                item.put("signed", signIn != null);
                people.add(Endpoints.absolute(item, "avatar", request));
            }
        }
        int page = Math.max(1, Endpoints.parseInt(request.param("page"), 1));
        int from = Math.min(people.size(), (page - 1) * 10);
        int to = Math.min(people.size(), page * 10);
        return Endpoints.pageList(people.subList(from, to), to < people.size(), signedList ? "还没有人签到" : "全部已签到");
    }

    /** host_resign: signId, userId -> no data; a sign-in made up by the organiser for a participant who has none */
    private Object makeUp(Endpoints.Request request) {
        JSONObject card = card(request.param("signId"));
        JSONObject activity = organised(card.getString("activityId"), request);
        String userId = request.param("userId");
        if (!activity.getJSONArray("members").contains(userId)) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "该同学没有参加这个活动");
        }
        if (signInOf(card, userId) != null) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "该同学已经签到");
        }
        record(card, userId, request.userId(), "补签", true, "");
        return null;
    }

    // ---------------------------------------------------------------- participant

    /** host_sign_way_list: -> PageList<SignWayItem{title, desc, icon, action}> */
    private Object signWays(Endpoints.Request request) {
        List<Object> ways = new ArrayList<>();
        ways.add(Endpoints.absolute(new JSONObject(true).fluentPut("title", "扫码签到").fluentPut("desc", "扫描组织者的签到二维码，或输入签到密码")
                .fluentPut("icon", "img/sign_scan.png").fluentPut("action", "dmkj://scan/main?pwdSign=true"), "icon", request));
        ways.add(Endpoints.absolute(new JSONObject(true).fluentPut("title", "出示二维码").fluentPut("desc", "请组织者扫描你的二维码")
                .fluentPut("icon", "img/sign_qrcode.png").fluentPut("action", "dmkj://signin/pageQrcode"), "icon", request));
        return Endpoints.pageList(ways, false, "");
    }

    /**
     * host_sign_scan_report: data (the scanned text), signCardId -> SignScanReport: type 0 with signInfo for a sign
     * card's code or a participant's own code, type 1 with printInfo (the caller's last sign-in) for a sign-in
     * printer's code, type 2 with the action for an app link.
     */
    private Object scanReport(Endpoints.Request request) {
        String data = request.param("data");
        JSONObject report = new JSONObject(true);
        if (api.first("signCards", "code", data) != null || api.first("beSignCodes", "code", data) != null) {
            report.put("type", 0);
            report.put("signInfo", new JSONObject(true).fluentPut("data", data));
        } else if (api.first("printers", "code", data) != null) {
            JSONObject last = null;
            for (JSONObject signIn : api.list("signIns")) {
                if (request.userId().equals(signIn.getString("userId")) && signIn.getBooleanValue("success")) {
                    last = signIn;
                }
            }
            if (last == null) {
                throw new Endpoints.Failure(Endpoints.NOT_FOUND, "你还没有签到记录，无法打印签到凭证");
            }
            report.put("type", 1);
            report.put("printInfo", new JSONObject(true).fluentPut("data", last.getString("id")));
        } else if (data.startsWith("dmkj://")) {
            report.put("type", 2);
            report.put("action", data);
        } else {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "无法识别的二维码");
        }
        return report;
    }

    /**
     * host_sign_in_scan: data, latitude, longitude -> SignInScan{signId}. A sign card's code signs the caller in; a
     * participant's own code, scanned by an organiser, signs that participant in on the organiser's open card.
     */
    private Object signInScan(Endpoints.Request request) {
        String data = request.param("data");
        JSONObject card = api.first("signCards", "code", data);
        if (card != null) {
            return signedId(attempt(card, request.userId(), request.userId(), "扫码签到", request));
        }
        JSONObject beSign = api.first("beSignCodes", "code", data);
        if (beSign == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "签到二维码无效");
        }
        String userId = beSign.getString("userId");
        JSONObject open = null;
        for (JSONObject candidate : api.list("signCards")) {
            JSONObject activity = api.byId("activities", candidate.getString("activityId"));
            if (request.userId().equals(activity.getString("organizerId")) && activity.getJSONArray("members").contains(userId)
                    && windowState(candidate).equals("签到中")) {
                open = candidate;
            }
        }
        if (open == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "你没有该同学正在签到的活动");
        }
        JSONObject signIn = attempt(open, userId, request.userId(), "扫码签到", request);
        if (signIn.getBooleanValue("success")) {
            beSign.put("signInId", signIn.getString("id"));
        }
        return signedId(signIn);
    }

    /** host_sign_in_pwd: pwd, latitude, longitude -> SignInPwd{signId}, on a card with that password of the caller's activities */
    private Object signInPwd(Endpoints.Request request) {
        String pwd = request.param("pwd");
        JSONObject card = null;
        for (JSONObject candidate : api.list("signCards")) {
            JSONObject activity = api.byId("activities", candidate.getString("activityId"));
            if (!pwd.isEmpty() && candidate.getBooleanValue("encryption") && pwd.equals(candidate.getString("pwd"))
                    && activity.getJSONArray("members").contains(request.userId())) {
                card = candidate;
            }
        }
        if (card == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "签到密码错误");
        }
        return signedId(attempt(card, request.userId(), request.userId(), "密码签到", request));
    }

    /** host_sign_in_result: signId (a sign-in attempt) -> SignInResult{success, title, desc, actionTitle, action, waitingTime} */
    private Object result(Endpoints.Request request) {
        JSONObject signIn = api.byId("signIns", request.param("signId"));
        if (signIn == null || !(request.userId().equals(signIn.getString("userId")) || request.userId().equals(signIn.getString("byUserId")))) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "签到记录不存在");
        }
        JSONObject card = api.byId("signCards", signIn.getString("cardId"));
        JSONObject result = new JSONObject(true);
        result.put("success", signIn.getBooleanValue("success"));
        result.put("title", signIn.getBooleanValue("success") ? "签到成功" : "签到失败");
        result.put("desc", signIn.getString("desc"));
        result.put("actionTitle", "查看活动");
        result.put("action", "dmkj://activity/detail?id=" + card.getString("activityId"));
        result.put("waitingTime", 0);
        return result;
    }

    /** host_be_sign_qrcode: -> BeSignedIn{qrCode, desc}: the caller's own code, the same until a scan has used it */
    private Object beSignQrCode(Endpoints.Request request) {
        JSONObject beSign = null;
        for (JSONObject candidate : api.list("beSignCodes")) {
            if (request.userId().equals(candidate.getString("userId")) && Endpoints.isEmpty(candidate.getString("reported"))) {
                beSign = candidate;
            }
        }
        if (beSign == null) {
            beSign = new JSONObject(true).fluentPut("code", "BESIGN-" + UUID.randomUUID().toString().replace("-", ""))
                    .fluentPut("userId", request.userId());
            api.data.getJSONArray("beSignCodes").add(beSign);
        }
        return new JSONObject(true).fluentPut("qrCode", beSign.getString("code")).fluentPut("desc", "请组织者扫描二维码，为你签到");
    }

    /** host_be_sign_check_state: qrCode -> BeSignResult{signId} once an organiser has scanned it, else {waitingTime} */
    private Object beSignState(Endpoints.Request request) {
        JSONObject beSign = api.first("beSignCodes", "code", request.param("qrCode"));
        if (beSign == null || !request.userId().equals(beSign.getString("userId"))) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "二维码已失效");
        }
        JSONObject state = new JSONObject(true);
        if (Endpoints.isEmpty(beSign.getString("signInId"))) {
            state.put("waitingTime", BE_SIGN_WAIT);
        } else {
            beSign.put("reported", Endpoints.now());
            state.put("signId", beSign.getString("signInId"));
        }
        return state;
    }

    /** host_sign_print: data (the caller's sign-in) -> PrintInfo{result}; the sign-in keeps when its slip was printed */
    private Object print(Endpoints.Request request) {
        JSONObject signIn = api.byId("signIns", request.param("data"));
        if (signIn == null || !request.userId().equals(signIn.getString("userId")) || !signIn.getBooleanValue("success")) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "签到记录不存在");
        }
        signIn.put("printed", Endpoints.now());
        return new JSONObject(true).fluentPut("result", "签到凭证已打印：" + signIn.getString("desc"));
    }

    // ---------------------------------------------------------------- rules

    /**
     * One sign-in attempt of userId on the card, checked in order: a participant of the activity, within the card's
     * window, located within its range. A failed attempt is kept too, so that its result tells why.
     */
    private JSONObject attempt(JSONObject card, String userId, String byUserId, String way, Endpoints.Request request) {
        JSONObject activity = api.byId("activities", card.getString("activityId"));
        JSONObject user = api.byId("users", userId);
        String state = windowState(card);
        double latitude = parseDouble(request.param("latitude"));
        double longitude = parseDouble(request.param("longitude"));
        String failure = null;
        if (!activity.getJSONArray("members").contains(userId)) {
            failure = "你没有参加「" + activity.getString("name") + "」，无法签到";
        } else if (!state.equals("签到中")) {
            failure = state.equals("未开始") ? "签到尚未开始，请在 " + card.getString("start").substring(5) + " 后签到"
                    : "签到已于 " + card.getString("end").substring(5) + " 结束";
        } else if (latitude == 0 && longitude == 0) {
            failure = "未获取到位置，请打开定位后重试";
        } else {
            long metres = Math.round(distance(latitude, longitude, card.getDoubleValue("latitude"), card.getDoubleValue("longitude")));
            if (metres > METRES[card.getIntValue("distance")]) {
                failure = "你距离签到地点 " + metres + " 米，超出了 " + DISTANCE_LABELS.get(card.getIntValue("distance")) + " 的签到范围";
            }
        }
        JSONObject signedIn = signInOf(card, userId);
        if (failure == null && signedIn != null) {
            return signedIn;
        }
        return record(card, userId, byUserId, way, failure == null,
                failure == null ? user.getString("name") + " 已签到「" + activity.getString("name") + "」" : failure);
    }

    private JSONObject record(JSONObject card, String userId, String byUserId, String way, boolean success, String desc) {
        JSONObject signIn = new JSONObject(true);
        signIn.put("id", "si" + UUID.randomUUID().toString().substring(0, 8));
        signIn.put("cardId", card.getString("id"));
        signIn.put("userId", userId);
        signIn.put("byUserId", byUserId);
        signIn.put("way", way);
        signIn.put("time", Endpoints.now());
        signIn.put("success", success);
        signIn.put("desc", desc);
        api.data.getJSONArray("signIns").add(signIn);
        return signIn;
    }

    private static JSONObject signedId(JSONObject signIn) {
        return new JSONObject(true).fluentPut("signId", signIn.getString("id"));
    }

    /** The user's successful sign-in on the card, or null. */
    private JSONObject signInOf(JSONObject card, String userId) {
        for (JSONObject signIn : api.list("signIns")) {
            if (card.getString("id").equals(signIn.getString("cardId")) && userId.equals(signIn.getString("userId"))
                    && signIn.getBooleanValue("success")) {
                return signIn;
            }
        }
        return null;
    }

    private List<String> signedUsers(JSONObject card) {
        List<String> users = new ArrayList<>();
        for (JSONObject signIn : api.list("signIns")) {
            if (card.getString("id").equals(signIn.getString("cardId")) && signIn.getBooleanValue("success")
                    && !users.contains(signIn.getString("userId"))) {
                users.add(signIn.getString("userId"));
            }
        }
        return users;
    }

    /** "未开始", "签到中" or "已结束", now against the card's window. */
    static String windowState(JSONObject card) {
        String now = Endpoints.now();
        if (now.compareTo(card.getString("start")) < 0) {
            return "未开始";
        }
        return now.compareTo(card.getString("end")) < 0 ? "签到中" : "已结束";
    }

    private JSONObject card(String signId) {
        JSONObject card = api.byId("signCards", signId);
        if (card == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "签到卡不存在");
        }
        return card;
    }

    /** The activity, when the caller organises it. */
    private JSONObject organised(String activityId, Endpoints.Request request) {
        JSONObject activity = api.byId("activities", activityId);
        if (activity == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "活动不存在");
        }
        if (!request.userId().equals(activity.getString("organizerId"))) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "你不是该活动的组织者");
        }
        return activity;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String plusMinutes(String time, int minutes) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            return format.format(format.parse(time).getTime() + minutes * 60000L);
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    private static double parseDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
