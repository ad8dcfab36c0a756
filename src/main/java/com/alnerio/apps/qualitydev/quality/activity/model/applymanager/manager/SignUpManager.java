/*
 * Builds and posts the sign-up requests of an activity: searching entrants, batch operations,
 * batch details, stopping enrollment, evaluating people, single operations and abandoning. Each
 * method fills a fresh map from getHashMap, then calls post with an endpoint resolved by
 * getHostUrl. That endpoint comes either from a fixed string resource or from a urlKey string the
 * caller supplies, and the reply goes to httpCallBack.mCallback. No state is shared between calls
 * and nothing is returned.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager.manager;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

public class SignUpManager extends BaseApiRequest {
    /**
     * 查询报名
     *
     * @param activityId   活动ID
     * @param tip          关键字
     * @param keyList      过滤类型
     * @param funType      http funType字段
     * @param funKey       http funKey字段
     */
    public static void search(String activityId, String tip, String keyList, String funType, String funKey, int page, HttpCallBack httpCallBack) {
        // The search text goes out under key, and page is turned into a string, so page 3 is sent
        // as "3".
        Map<String, String> params = getHashMap();
        params.put("activityId", activityId);
        params.put("key", tip);
        params.put("page", page + "");
        params.put("keyList", keyList);
        params.put("funType", funType);
        params.put("funKey", funKey);
        // This overload sends a fixed apiVersion with every call, while the urlKey overload of
        // search sends none.
        params.put("apiVersion", "8");
        post(getHostUrl(R.string.host_sign_up_search), params, httpCallBack.mCallback);
    }

    /**
     * 批量操作
     */
    public static void submitSignUpOperation(String activityId, String opType/*动作类型*/, String actionName, String persons, HttpCallBack httpCallBack) {
        Map<String, String> params = getHashMap();
        params.put("activityId", activityId);
        params.put("type", opType);
        // actionName is sent as key and the persons string as userList, passed through as given.
        params.put("key", actionName);
        params.put("userList", persons);
        post(getHostUrl(R.string.host_sign_batch_opr), params, httpCallBack.mCallback);
    }

    /**
     * 批量操作，不带活动ID
     */
    public static void submitSignUpOperation(String opType/*动作类型*/, String actionName, String persons, HttpCallBack httpCallBack) {
        // Posts to the same endpoint as the overload above, but leaves out the activityId key
        // entirely.
        Map<String, String> params = getHashMap();
        params.put("type", opType);
        params.put("key", actionName);
        params.put("userList", persons);
        post(getHostUrl(R.string.host_sign_batch_opr), params, httpCallBack.mCallback);
    }

    /**
     * The endpoint comes from the caller's urlKey rather than a fixed resource, so the same method
     * serves whichever endpoint the key names.
     */
    public static void getBatchDetail(String urlKey, String batchId, HttpCallBack httpCallBack) {
        Map<String, String> params = getHashMap();
        params.put("batchId", batchId);
        post(getHostUrl(urlKey), params, httpCallBack.mCallback);
    }

    public static void stopEnroll(String urlKey, String activityId, HttpCallBack httpCallBack) {
        Map<String, String> params = getHashMap();
        params.put("activityId", activityId);
        post(getHostUrl(urlKey), params, httpCallBack.mCallback);
    }

    public static void search(String urlKey, String activityId, String tip, String type, int page, HttpCallBack httpCallBack) {
        Map<String, String> params = getHashMap();
        params.put("activityId", activityId);
        params.put("key", tip);
        // type is added only when it is non-null, so a null type leaves the key out; every other
        // value is put unconditionally.
        if (type != null) params.put("type", type);
        params.put("page", page + "");
        post(getHostUrl(urlKey), params, httpCallBack.mCallback);
    }

    public static void evaluatePerson(String urlKey, String activityId, String userList, String tips, int opVal, HttpCallBack httpCallBack) {
        Map<String, String> params = getHashMap();
        params.put("activityId", activityId);
        params.put("userList", userList);
        params.put("content", tips);
        // opVal becomes score as a decimal string, so 5 is sent as "5", while tips goes out as
        // content.
        params.put("score", opVal + "");
        post(getHostUrl(urlKey), params, httpCallBack.mCallback);
    }

    public static void submitSignUpOperate(String urlKey, String activityId, String action, String signUpId, HttpCallBack httpCallBack) {
        Map<String, String> params = getHashMap();
        params.put("activityId", activityId);
        params.put("type", action);
        // A single signUpId is sent under userList, the same key the batch operations use for
        // their person lists.
        params.put("userList", signUpId);
        post(getHostUrl(urlKey), params, httpCallBack.mCallback);
    }

    public static void abandonAction(String urlKey, String activityId, String signUpId, String type, HttpCallBack httpCallBack) {
        Map<String, String> params = getHashMap();
        // Unlike submitSignUpOperate, this sends the id under signUpId rather than userList.
        params.put("signUpId", signUpId);
        params.put("activityId", activityId);
        params.put("type", type);
        post(getHostUrl(urlKey), params, httpCallBack.mCallback);
    }
}
