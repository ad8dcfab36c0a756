/*
 * Static wrappers that each send one POST request for template, activity-page, activity, topic and
 * publish-mark operations. Every method starts from the map returned by getHashMap(), adds its own
 * string parameters, resolves the endpoint from a string resource with getHostUrl, and passes the
 * result to the inherited post with callBack.mCallback. Responses therefore arrive only through
 * the supplied callback, which must not be null because its field is read directly. Some calls add
 * a fixed apiVersion of 5 or 8, while others send none.
 */
package com.alnerio.apps.qualitydev.component.parser.model.b;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.HashMap;
import java.util.Map;

public class ParserApi extends BaseApiRequest {

    /**
     * 模板关联数据
     */
    public static void relateTemplate(String baseId, String relateData, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("baseId", baseId);
        params.put("relateData", relateData);
        // The version number is fixed per call; it is 5 here, while the publish and reject calls
        // below send 8.
        params.put("apiVersion", "5");

        post(getHostUrl(R.string.host_template_relate), params, callBack.mCallback);
    }

    public static void reloadTemplate(String baseId, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("baseId", baseId);

        post(getHostUrl(R.string.host_template_reload), params, callBack.mCallback);
    }

    /**
     * 活动页面发布
     */
    public static void publishActivityPage(String tribeId, String version, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("tribeId", tribeId);
        params.put("version", version);
        params.put("apiVersion", "8");

        post(getHostUrl(R.string.host_publish_activity_page), params, callBack.mCallback);
    }

    /**
     * 驳回活动页面发布
     */
    public static void rejectPublishActivityPage(String id, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("id", id);
        params.put("apiVersion", "8");


        post(getHostUrl(R.string.host_reject_publish_activity_page), params, callBack.mCallback);
    }


    /**
     * 活动发布
     */
    public static void publishActivity(String data, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("data", data);
        params.put("apiVersion", "8");

        post(getHostUrl(R.string.host_publish_activity), params, callBack.mCallback);
    }

    /**
     * 驳回活动发布
     */
    public static void rejectPublishActivity(String id, String data, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("data", data);
        params.put("id", id);
        params.put("apiVersion", "8");

        post(getHostUrl(R.string.host_reject_publish_activity), params, callBack.mCallback);
    }

    /**
     * 关闭活动
     */
    public static void closeActivity(String activityId, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("activityId", activityId);

        post(getHostUrl(R.string.host_activity_close), params, callBack.mCallback);
    }

    /**
     * 模板
     */
    public static void getMultilayer(String baseId, String key, HttpCallBack callBack) {
        // A null key becomes an empty string so the request carries an empty key; without this, ""
        // + key would send the text "null".
        key = null == key ? "" : key;

        Map<String, String> params = getHashMap();
        params.put("baseId", baseId);
        params.put("key", "" + key);

        post(getHostUrl(R.string.host_temp_get_multilayer), params, callBack.mCallback);
    }

    public static void loadTopicPage(int pageNo, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        // The int page number is sent as text, for example pageNo 3 gives page=3.
        params.put("page", "" + pageNo);

        post(getHostUrl(R.string.host_pub_topic_add), params, callBack.mCallback);
    }

    public static void markPublished(HttpCallBack callback) {
        // No fields are added, so only whatever getHashMap() supplies is posted.
        HashMap<String, String> params = getHashMap();

        post(getHostUrl(R.string.host_pub_mark), params, callback.mCallback);
    }
}
