/*
 * Builds request parameters for four score-report endpoints and posts each one through the
 * inherited post helper, handing the result to the caller's HttpCallBack through its mCallback
 * field. Each method fills the map returned by getHashMap with its own keys and resolves the
 * endpoint URL from a string resource.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.http;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

public class GradeHttpManager extends BaseApiRequest {

    public static void getGradeList(String type,int page, HttpCallBack callBack){
        Map<String,String> infos=getHashMap();
        infos.put("key",type);
        // The page number is sent as a decimal string, so page 2 becomes "2".
        infos.put("page",page+"");
        infos.put("apiVersion", "8");
        post(getHostUrl(R.string.host_score_reports),infos,callBack.mCallback);
    }

    public static void getclassify(HttpCallBack callBack){
        Map<String,String> infos=getHashMap();
        infos.put("apiVersion", "8");
        post(getHostUrl(R.string.host_score_classify),infos,callBack.mCallback);
    }
    public static void scoreGenerate(String identity, HttpCallBack callBack){
        Map<String,String> infos=getHashMap();
        // The identity argument goes out under the key "desc" here, while scoreDelete sends it
        // under "identity".
        infos.put("desc",identity);
        post(getHostUrl(R.string.host_score_generate),infos,callBack.mCallback);
    }
    public static void scoreDelete(String identity, HttpCallBack callBack){
        Map<String,String> infos=getHashMap();
        infos.put("identity",identity);
        post(getHostUrl(R.string.host_score_del),infos,callBack.mCallback);
    }
}
