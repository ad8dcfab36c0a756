/*
 * Sends each sign-in request of the activity module to the server as a form map posted through
 * BaseManager. Every method takes a map from getHashMap, adds its own string parameters, resolves
 * the endpoint from a string resource with getHostUrl, and hands all of it to post along with the
 * caller's mCallback. The methods return nothing, so results reach the caller only through the
 * HttpCallBack. This class holds no fields; four methods add apiVersion 8 and the others send no
 * version.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.sign.Manager;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseManager;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.HashMap;

public class SignInManager extends BaseManager {

    //签到卡管理列表
    public static void getSignCardManageList(String activityId, HttpCallBack cb) {
        // Parameters are added to whatever map getHashMap returns, so entries it already holds are
        // sent with them and a repeated key replaces the earlier value.
        HashMap < String, String > map = getHashMap();
        map.put("activityId", activityId);
        // The version goes out as the string 8; only this call, getSignSetting, uploadSignSetting
        // and signScanReport include it.
        map.put("apiVersion", "8");
        post(getHostUrl(R.string.host_sign_manage_list), map, cb.mCallback);
    }

    //获取签到二维码
    public static void getQRCode(String signId, HttpCallBack cb) {
        HashMap < String, String > map = getHashMap();
        map.put("signId", signId);
        post(getHostUrl(R.string.host_qrcode_placeholder_fix_never_used_0), map, cb.mCallback);
    }

    //获取签到设置
    public static void getSignSetting(String signId, HttpCallBack cb) {
        HashMap < String, String > map = getHashMap();
        map.put("signId", signId);
        map.put("apiVersion", "8");
        post(getHostUrl(R.string.host_sign_set_get), map, cb.mCallback);
    }

    //上传签到设置
    public static void uploadSignSetting(String signId, String encryption, String distance, String time,
            String desc, String lng, String lat, String activityId, HttpCallBack cb) {
        // All eight values are put as given, so a null argument becomes a null map value; lng and
        // lat are sent under the keys longitude and latitude.
        HashMap < String, String > map = getHashMap();
        map.put("signId", signId);
        map.put("encryption", encryption);
        map.put("distance", distance);
        map.put("time", time);
        map.put("desc", desc);
        map.put("activityId", activityId);
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("apiVersion", "8");
        post(getHostUrl(R.string.host_sign_set_upload), map, cb.mCallback);
    }

    //扫码上报
    public static void signScanReport(String cardId, String data, HttpCallBack cb) {
        HashMap < String, String > map = getHashMap();
        map.put("data", data);
        // A null card id is sent as an empty string so the key always has text; data gets no such
        // replacement and may be null.
        map.put("signCardId", cardId == null ? "" : cardId);
        map.put("apiVersion", "8");
        post(getHostUrl(R.string.host_sign_scan_report), map, cb.mCallback);
    }

    //密码签到
    public static void signInPwd(String pwd, float lng, float lat, HttpCallBack cb) {
        HashMap < String, String > map = getHashMap();
        map.put("pwd", pwd);
        // Float values become decimal text through concatenation, for example 116.4f is sent as
        // 116.4; a float keeps only about seven significant digits, so finer coordinate digits are
        // already lost before conversion.
        map.put("longitude", "" + lng);
        map.put("latitude", "" + lat);
        post(getHostUrl(R.string.host_sign_in_pwd), map, cb.mCallback);
    }

    //扫码签到
    public static void signInScan(String pwd, float lng, float lat, HttpCallBack cb) {
        HashMap < String, String > map = getHashMap();
        // The pwd argument is sent under the key data, not pwd, so this request differs from
        // signInPwd in that key and its endpoint.
        map.put("data", pwd);
        map.put("longitude", "" + lng);
        map.put("latitude", "" + lat);
        post(getHostUrl(R.string.host_sign_in_scan), map, cb.mCallback);
    }

    //获取签到结果信息
    public static void signInResult(String signId, HttpCallBack cb) {
        HashMap < String, String > map = getHashMap();
        map.put("signId", signId);
        post(getHostUrl(R.string.host_sign_in_result), map, cb.mCallback);
    }

    //签到打印信息
    public static void signPrint(String signId, HttpCallBack cb) {
        HashMap < String, String > map = getHashMap();
        // The sign id argument is sent under the key data.
        map.put("data", signId);
        post(getHostUrl(R.string.host_sign_print), map, cb.mCallback);
    }

    //签到方式列表
    public static void signWayList(HttpCallBack cb) {
        HashMap < String, String > map = getHashMap();
        post(getHostUrl(R.string.host_sign_way_list), map, cb.mCallback);
    }

    //被签到者个人卡片二维码
    public static void getBeSignQRcode(HttpCallBack cb) {
        HashMap < String, String > map = getHashMap();
        post(getHostUrl(R.string.host_be_sign_qrcode), map, cb.mCallback);
    }

    //被签到者轮询二维码的状态信息
    public static void loopCheckSignId(String signId, HttpCallBack cb) {
        HashMap < String, String > map = getHashMap();
        // The value passed as signId is sent under the key qrCode.
        map.put("qrCode", signId);
        post(getHostUrl(R.string.host_be_sign_check_state), map, cb.mCallback);
    }

    //获取签到用户列表
    public static void getSignInPersonList(String signId, String searchString,
            String signWay,String flag, HttpCallBack cb) {
        HashMap < String, String > map = getHashMap();
        map.put("signId", signId);
        // A null search string is sent as empty text, while signWay and flag are passed unchanged,
        // the flag under the key page.
        map.put("keyword", searchString == null ? "" : searchString);
        map.put("type", signWay);
        map.put("page", flag);
        post(getHostUrl(R.string.host_sign_person_list), map, cb.mCallback);
    }

    //补签
    public static void reSignIn(String signId, String userId, HttpCallBack cb) {
        HashMap < String, String > map = getHashMap();
        map.put("signId", signId);
        map.put("userId", userId);
        // Both ids are sent unchanged and no apiVersion is added.
        post(getHostUrl(R.string.host_resign), map, cb.mCallback);
    }
}
