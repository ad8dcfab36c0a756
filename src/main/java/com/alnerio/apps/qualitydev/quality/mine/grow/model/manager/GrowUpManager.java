/*
 * Posts requests for the growth tabs, a page of growth records for a tab key, the score filter
 * conditions for a score type, and filtered score results. Each method fills the map from
 * getHashMap with its own parameters, resolves the endpoint from a string resource, and passes the
 * callback's mCallback to the inherited post helper.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model.manager;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

public class GrowUpManager extends BaseApiRequest {

    public static void getGrowTabs(HttpCallBack callBack) {
        Map<String,String> infos = getHashMap();
        // Adds no parameters beyond whatever getHashMap already supplies.
        post(getHostUrl(R.string.host_get_grow_tabs), infos, callBack.mCallback);
    }

    public static void getGrowRecordList(String key, String page, HttpCallBack callBack) {
            // Here the page arrives as a string and is put in unchanged, unlike the int page of
            // GradeHttpManager.getGradeList.
            Map<String,String> infos = getHashMap();
        infos.put("page", page);
        infos.put("key", key);
        infos.put("apiVersion", "8");
        post(getHostUrl(R.string.host_grow_record_list), infos, callBack.mCallback);
    }

    public static void getScoreFilterCondition(String type,HttpCallBack callBack) {
        Map<String, String> infos = getHashMap();
        infos.put("scoreType",type);
        post(getHostUrl(R.string.host_get_score_filter_condition), infos,callBack.mCallback);
    }

    /**
     * filterList is passed through verbatim as the single value. page is converted to a decimal
     * string.
     */
    public static void getScoreFilterResult(String type,int page, String filterList, HttpCallBack callBack) {
        Map<String, String> infos = getHashMap();
        infos.put("scoreType", type);
        infos.put("page", page+"");
        infos.put("filterList", filterList);
        post(getHostUrl(R.string.host_get_score_filter_result), infos, callBack.mCallback);
    }
}
