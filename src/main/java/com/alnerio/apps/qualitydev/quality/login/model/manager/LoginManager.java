/*
 * Static helpers for login and account calls. Each builds a parameter map, encrypts any password
 * with TripleDesCipher.encryptDefault, and posts it to a host URL read from a string resource,
 * handing the callback's mCallback to post. Most start from getHashMap(); loginSnoTest starts from
 * an empty HashMap instead. restartLoginShowDialog ends the session: it cancels pending requests,
 * clears stored user info and one cache entry, then closes the other activities and opens
 * LoginActivity.
 */
package com.alnerio.apps.qualitydev.quality.login.model.manager;

import android.app.Activity;
import android.content.Intent;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.crypto.TripleDesCipher;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.component.toast.DeviceUtils;
import com.alnerio.apps.qualitydev.quality.login.activity.LoginActivity;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.other.ActivityStack;

import java.util.HashMap;
import java.util.Map;

public class LoginManager extends BaseApiRequest {
    public static void restartLogin() {
        // Passes an empty message and no drawer.
        restartLoginShowDialog("", false);
    }

    public static void restartLoginShowDialog(String showDialogMsg) {
        restartLoginShowDialog(showDialogMsg, false);
    }

    public static void restartLoginShowDialog(String showDialogMsg, boolean showDrawer) {
        // Cancelling requests, clearing user info and resetting the cache entry all happen before
        // the activity check, so they run even when no activity is current.
        cancelAll();
        UserInfo.clear();
        CacheStore.put("activity_pulish_dynamic","");
        Activity activity = ActivityStack.currentActivity();
        // With no current activity, only the clearing above has happened and no login screen is
        // opened.
        if (null == activity) {
            return;
        }
        // Only the current activity is left; it is finished below and still used to start the
        // login screen.
        ActivityStack.finishOthers(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Whatever handles the intent must read these exact keys, "show_dialog_msg" and
        // "show_drawer".
        intent.putExtra("show_dialog_msg", showDialogMsg);
        intent.putExtra("show_drawer", showDrawer);
        activity.finish();
        activity.startActivity(intent);
    }

    public static void creditVerify(String schoolId, String studentId, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("schoolId", schoolId);
        params.put("studentId", studentId);
        // callBack is dereferenced right away, so a null callback throws NullPointerException
        // before any request is made.
        post(getHostUrl(R.string.host_credit_verify), params, callBack.mCallback);
    }

    public static void getNextActivateInfo(String identity, String flowId, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("identity", identity);
        params.put("flowId", flowId);
        // This endpoint is always called with apiVersion "7".
        params.put("apiVersion", "7");
        post(getHostUrl(R.string.host_activate_next_info), params, callBack.mCallback);
    }

    public static void submitNextData(String full_data, String flowId, String identity, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        // full_data is sent unchanged under the key "data".
        params.put("data", full_data);
        params.put("flowId", flowId);
        params.put("identity", identity);
        post(getHostUrl(R.string.host_submit_next_data), params, callBack.mCallback);
    }

    public static void setPassword(String newNickName, String newPwd, String flowId, String identity, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("nickname", newNickName);
        // Only the password is encrypted; the nickname is sent as plain text.
        params.put("pwd", TripleDesCipher.encryptDefault(newPwd));
        params.put("flowId", flowId);
        params.put("identity", identity);
        post(getHostUrl(R.string.host_set_password), params, callBack.mCallback);
    }

    public static void modifyPassword(String oldPassword, String newPassword, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        // The old and the new password go through the same default cipher.
        params.put("oldPwd", TripleDesCipher.encryptDefault(oldPassword));
        params.put("pwd", TripleDesCipher.encryptDefault(newPassword));
        post(getHostUrl(R.string.host_modify_password), params, callBack.mCallback);
    }

    public static void findPassword(String mobile, String newPassword, String smCode, String pinToken, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("phoneNum", mobile);
        params.put("pwd", TripleDesCipher.encryptDefault(newPassword));
        // The pin token and the SMS code are sent next to the encrypted new password and the phone
        // number.
        params.put("pinToken", pinToken);
        params.put("smCode", smCode);
        post(getHostUrl(R.string.host_find_password), params, callBack.mCallback);
    }

    public static void bindPhone(String mobile, String pinToken, String smCode, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("phoneNum", mobile);
        params.put("pinToken", pinToken);
        params.put("smCode", smCode);
        post(getHostUrl(R.string.host_bind_phone), params, callBack.mCallback);
    }

    public static void modifyBindPhone(String mobile, String pinToken, String oriPassword, String smCode, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("phoneNum", mobile);
        params.put("pwd", TripleDesCipher.encryptDefault(oriPassword));
        params.put("pinToken", pinToken);
        params.put("smCode", smCode);
        post(getHostUrl(R.string.host_modify_bind_phone), params, callBack.mCallback);
    }

    public static void getSelectSchools(HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        // Sends only what getHashMap() supplies, with no fields of its own.
        post(getHostUrl(R.string.host_select_school_list), params, callBack.mCallback);
    }

    public static void loginTel(String mobile, String passeord, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("phoneNum", mobile);
        params.put("pwd", TripleDesCipher.encryptDefault(passeord));
        post(getHostUrl(R.string.host_login_tel), params, callBack.mCallback);
    }

    public static void loginSno(String schoolId, String idCard, String passeord, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("schoolId", schoolId);
        // The idCard argument is sent under the key "studentId".
        params.put("studentId", idCard);
        params.put("pwd", TripleDesCipher.encryptDefault(passeord));
        post(getHostUrl(R.string.host_login_sno), params, callBack.mCallback);
    }

    public static void loginSnoTest(String schoolId, String idCard, String passeord, HttpCallBack callBack) {
        // This map carries only the version and the three login fields, not the getHashMap()
        // entries, and it posts to the same endpoint as loginSno.
        Map<String, String> params = new HashMap<>();
        params.put("version", DeviceUtils.getAppVersionName());
        params.put("schoolId", schoolId);
        params.put("studentId", idCard);
        params.put("pwd", TripleDesCipher.encryptDefault(passeord));
        post(getHostUrl(R.string.host_login_sno), params, callBack.mCallback);
    }

    public static void activeInfo(String mobile, String qq, String idCard, String smgCode, String pinToken, String sessionId, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("phoneNum", mobile);
        params.put("qq", qq);
        // idCard is sent as "identity" and sessionId as "flowId", the names used by the activation
        // calls.
        params.put("identity", idCard);
        params.put("smCode", smgCode);
        params.put("pinToken", pinToken);
        params.put("flowId", sessionId);
        post(getHostUrl(R.string.host_active_info_complete), params, callBack.mCallback);
    }

    public static void autoLogin(String key, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        // The key is forwarded unchanged, without encryption.
        params.put("key", key);
        post(getHostUrl(R.string.host_scan_auto_login), params, callBack.mCallback);
    }

    public static void getGuid(HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        // This endpoint is always called with apiVersion "2".
        params.put("apiVersion", "2");
        post(getHostUrl(R.string.host_appPic_homepage), params, callBack.mCallback);
    }
}
