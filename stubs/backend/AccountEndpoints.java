/*
 * Stand-in for the app's backend server, account area:
 * activating a new account, SMS verification codes (sent through SmsGateway, the SMS gateway's stand-in),
 * recovering and changing the password, binding and changing the phone, and authorising a login by a scanned
 * key. Each answer is computed from Endpoints' state (data.json's "users" and "loginKeys") and the codes and
 * activation flows this class keeps.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

final class AccountEndpoints {

    static final int WRONG_CODE = 105;
    static final int TAKEN = 106;
    static final int NOT_ALLOWED = 107;

    /** A code may be used within five minutes of being sent. */
    private static final long CODE_VALIDITY_MILLIS = 5 * 60 * 1000;

    private final Endpoints endpoints;
    private final SecureRandom random = new SecureRandom();
    /** pinToken -> {phone, code, sent}: the codes sent and not used yet; a new code for a phone replaces the old one. */
    private final Map<String, JSONObject> codes = new HashMap<>();
    /** flowId -> {userId, named, phoneChecked}: activations under way. */
    private final Map<String, JSONObject> flows = new HashMap<>();

    AccountEndpoints(Endpoints endpoints) {
        this.endpoints = endpoints;
        endpoints.open("host_send_sms_code", this::sendSmsCode);
        // activate
        endpoints.open("host_credit_verify", this::creditVerify);
        endpoints.open("host_activate_next_info", this::nextActivateInfo);
        endpoints.open("host_submit_next_data", this::submitNextData);
        endpoints.open("host_active_info_complete", this::activeInfoComplete);
        endpoints.open("host_set_password", this::setPassword);
        // password and phone
        endpoints.open("host_find_password", this::findPassword);
        endpoints.session("host_modify_password", this::modifyPassword);
        endpoints.session("host_bind_phone", this::bindPhone);
        endpoints.session("host_modify_bind_phone", this::modifyBindPhone);
        // scan-to-login
        endpoints.session("host_scan_auto_login", this::scanAutoLogin);
    }

    // ---------------------------------------------------------------- SMS codes

    /**
     * host_send_sms_code: phoneNum, type (0 find password, 1 activate, 2 bind phone, 3 change the bound phone)
     * -> SmsCodeResult{pinToken, message}; the code goes to the phone through the SMS gateway.
     */
    private Object sendSmsCode(Endpoints.Request request) {
        String phone = request.param("phoneNum");
        if (!phone.matches("1\\d{10}")) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请输入正确的手机号");
        }
        JSONObject owner = endpoints.first("users", "phone", phone);
        if ("0".equals(request.param("type"))) {
            if (owner == null) {
                throw new Endpoints.Failure(Endpoints.NOT_FOUND, "该手机号未绑定账号");
            }
        } else if (owner != null && !owner.getString("password").isEmpty() && owner != request.user) {
            throw new Endpoints.Failure(TAKEN, "该手机号已绑定其他账号");
        }
        for (Iterator<JSONObject> it = codes.values().iterator(); it.hasNext(); ) {
            if (phone.equals(it.next().getString("phone"))) {
                it.remove();
            }
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String pinToken = UUID.randomUUID().toString().replace("-", "");
        codes.put(pinToken, new JSONObject(true).fluentPut("phone", phone).fluentPut("code", code)
                .fluentPut("sent", System.currentTimeMillis()));
        SmsGateway.send(phone, "【素质拓展】您的验证码是" + code + "，5分钟内有效，请勿告诉他人。");
        JSONObject result = new JSONObject(true);
        result.put("pinToken", pinToken);
        result.put("message", "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7) + "，5分钟内有效");
        return result;
    }

    /** Checks the code sent to the phone under pinToken; a code that passes is used up. */
    private void checkCode(Endpoints.Request request, String phone) {
        String smCode = request.param("smCode");
        if (smCode.isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请输入验证码");
        }
        JSONObject sent = codes.get(request.param("pinToken"));
        if (sent == null || !phone.equals(sent.getString("phone"))) {
            throw new Endpoints.Failure(WRONG_CODE, "验证码已失效，请重新获取");
        }
        if (System.currentTimeMillis() - sent.getLongValue("sent") > CODE_VALIDITY_MILLIS) {
            codes.remove(request.param("pinToken"));
            throw new Endpoints.Failure(WRONG_CODE, "验证码已过期，请重新获取");
        }
        if (!smCode.equals(sent.getString("code"))) {
            throw new Endpoints.Failure(WRONG_CODE, "验证码错误");
        }
        codes.remove(request.param("pinToken"));
    }

    /** The phone may be bound to this user: no other user has it. */
    private void checkPhoneFree(String phone, JSONObject user) {
        JSONObject owner = endpoints.first("users", "phone", phone);
        if (owner != null && owner != user) {
            throw new Endpoints.Failure(TAKEN, "该手机号已绑定其他账号");
        }
    }

    // ---------------------------------------------------------------- activate

    /** host_credit_verify: schoolId, studentId -> NextStepInfo{identity, flowId}: an activation of that student begins */
    private Object creditVerify(Endpoints.Request request) {
        String schoolId = request.param("schoolId");
        String studentId = request.param("studentId");
        if (schoolId.isEmpty() || studentId.isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请选择学校并输入学号");
        }
        JSONObject user = null;
        for (JSONObject candidate : endpoints.list("users")) {
            if (schoolId.equals(candidate.getString("schoolId")) && studentId.equals(candidate.getString("studentId"))) {
                user = candidate;
            }
        }
        if (user == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "该校没有这个学号");
        }
        if (!user.getString("password").isEmpty()) {
            throw new Endpoints.Failure(NOT_ALLOWED, "该账号已激活，请直接登录");
        }
        String flowId = UUID.randomUUID().toString().replace("-", "");
        flows.put(flowId, new JSONObject(true).fluentPut("userId", user.getString("id")));
        return step(flowId, user);
    }

    private JSONObject step(String flowId, JSONObject user) {
        JSONObject info = new JSONObject(true);
        info.put("identity", user.getString("id"));
        info.put("flowId", flowId);
        return info;
    }

    /** The activation under way for (flowId, identity), and its user. */
    private JSONObject flow(Endpoints.Request request) {
        JSONObject flow = flows.get(request.param("flowId"));
        if (flow == null || !flow.getString("userId").equals(request.param("identity"))) {
            throw new Endpoints.Failure(NOT_ALLOWED, "激活已失效，请重新验证学号");
        }
        return flow;
    }

    /** host_activate_next_info: identity, flowId -> ActivateNextInfo{identity, flowId, list: [InputItem]} */
    private Object nextActivateInfo(Endpoints.Request request) {
        JSONObject flow = flow(request);
        JSONObject info = step(request.param("flowId"), endpoints.byId("users", flow.getString("userId")));
        JSONArray list = new JSONArray();
        list.add(inputItem("name", "真实姓名", "请输入真实姓名", true));
        list.add(inputItem("email", "邮箱（选填）", "", false));
        info.put("list", list);
        return info;
    }

    private static JSONObject inputItem(String key, String title, String defaultValue, boolean notNull) {
        JSONObject item = new JSONObject(true);
        item.put("key", key);
        item.put("title", title);
        item.put("icon", "");
        item.put("defaultValue", defaultValue);
        item.put("notNull", notNull);
        return item;
    }

    /**
     * host_submit_next_data: data (JSON [{key, content}]), flowId, identity -> NextStepInfo{completeInfo, canJump,
     * identity, flowId}; the name must be the student's. The phone step comes next; it may be skipped when the
     * student already has a phone.
     */
    private Object submitNextData(Endpoints.Request request) {
        JSONObject flow = flow(request);
        JSONObject user = endpoints.byId("users", flow.getString("userId"));
        Map<String, String> values = new HashMap<>();
        JSONArray data = request.param("data").isEmpty() ? new JSONArray() : JSON.parseArray(request.param("data"));
        for (int i = 0; i < data.size(); i++) {
            values.put(data.getJSONObject(i).getString("key"), data.getJSONObject(i).getString("content"));
        }
        String name = values.containsKey("name") ? values.get("name").trim() : "";
        if (name.isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请输入真实姓名");
        }
        if (!name.equals(user.getString("name"))) {
            throw new Endpoints.Failure(NOT_ALLOWED, "姓名与学号不符");
        }
        if (!Endpoints.isEmpty(values.get("email"))) {
            user.put("email", values.get("email").trim());
        }
        flow.put("named", true);
        JSONObject next = step(request.param("flowId"), user);
        next.put("completeInfo", true);
        next.put("canJump", !Endpoints.isEmpty(user.getString("phone")));
        return next;
    }

    /** host_active_info_complete: flowId, identity, phoneNum, pinToken, smCode, qq -> ActiveInfo{identity, flowId} */
    private Object activeInfoComplete(Endpoints.Request request) {
        JSONObject flow = flow(request);
        JSONObject user = endpoints.byId("users", flow.getString("userId"));
        if (!flow.getBooleanValue("named")) {
            throw new Endpoints.Failure(NOT_ALLOWED, "请先填写身份信息");
        }
        String phone = request.param("phoneNum");
        checkPhoneFree(phone, user);
        checkCode(request, phone);
        user.put("phone", phone);
        if (!request.param("qq").isEmpty()) {
            user.put("qq", request.param("qq"));
        }
        flow.put("phoneChecked", true);
        return step(request.param("flowId"), user);
    }

    /** host_set_password: flowId, identity, nickname, pwd -> User: the account is active and logged in */
    private Object setPassword(Endpoints.Request request) {
        JSONObject flow = flow(request);
        JSONObject user = endpoints.byId("users", flow.getString("userId"));
        boolean phoneDone = flow.getBooleanValue("phoneChecked") || !Endpoints.isEmpty(user.getString("phone"));
        if (!flow.getBooleanValue("named") || !phoneDone) {
            throw new Endpoints.Failure(NOT_ALLOWED, "请先完成前面的激活步骤");
        }
        String password = Endpoints.decryptPassword(request.param("pwd"));
        if (request.param("nickname").isEmpty() || password.isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请输入昵称和密码");
        }
        user.put("nickname", request.param("nickname"));
        user.put("password", password);
        flows.remove(request.param("flowId"));
        return endpoints.logIn(user, password, request);
    }

    // ---------------------------------------------------------------- password and phone

    /** host_find_password: phoneNum, pinToken, smCode, pwd -> nothing; the phone's account takes the new password */
    private Object findPassword(Endpoints.Request request) {
        String phone = request.param("phoneNum");
        JSONObject user = endpoints.first("users", "phone", phone);
        if (user == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "该手机号未绑定账号");
        }
        checkCode(request, phone);
        if (user.getString("password").isEmpty()) {
            throw new Endpoints.Failure(Endpoints.NOT_ACTIVATED, "账号尚未激活，请先激活");
        }
        user.put("password", Endpoints.decryptPassword(request.param("pwd")));
        return null;
    }

    /** host_modify_password: oldPwd, pwd -> nothing; the old password must be the user's */
    private Object modifyPassword(Endpoints.Request request) {
        checkPassword(request, "oldPwd");
        request.user.put("password", Endpoints.decryptPassword(request.param("pwd")));
        return null;
    }

    private void checkPassword(Endpoints.Request request, String field) {
        if (!request.user.getString("password").equals(Endpoints.decryptPassword(request.param(field)))) {
            throw new Endpoints.Failure(Endpoints.WRONG_PASSWORD, "当前密码错误");
        }
    }

    /** host_bind_phone: phoneNum, pinToken, smCode -> nothing; the user's phone is that one */
    private Object bindPhone(Endpoints.Request request) {
        String phone = request.param("phoneNum");
        checkPhoneFree(phone, request.user);
        checkCode(request, phone);
        request.user.put("phone", phone);
        return null;
    }

    /** host_modify_bind_phone: phoneNum, pinToken, smCode, pwd (the current password) -> nothing; the phone changes */
    private Object modifyBindPhone(Endpoints.Request request) {
        checkPassword(request, "pwd");
        return bindPhone(request);
    }

    // ---------------------------------------------------------------- scan-to-login

    /** host_scan_auto_login: key (from the QR code another device shows) -> nothing; that device's login is authorised */
    private Object scanAutoLogin(Endpoints.Request request) {
        JSONObject loginKey = endpoints.first("loginKeys", "key", request.param("key"));
        if (loginKey == null || !Endpoints.isEmpty(loginKey.getString("userId"))) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "二维码已失效，请刷新后重新扫描");
        }
        loginKey.put("userId", request.userId());
        loginKey.put("time", Endpoints.now());
        return null;
    }
}
