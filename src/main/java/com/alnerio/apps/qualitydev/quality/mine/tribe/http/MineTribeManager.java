/*
 * Builds POST requests for the tribe tab list and the paged tribe content list, each starting from
 * the base class's parameter map and passing the response to the callback's inner callback.
 */
package com.alnerio.apps.qualitydev.quality.mine.tribe.http;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

public class MineTribeManager extends BaseApiRequest {

    public static void getTribeTab(HttpCallBack callback){
        String url = getHostUrl(R.string.host_mine_tribe_filter);
        Map<String, String> param = getHashMap();
        BaseApiRequest.post(url, param, callback.mCallback);
    }


    public static void getTribeContentList(int page,String id,HttpCallBack callback){
        String url = getHostUrl(R.string.host_mine_tribe_list);
        Map<String, String> param = getHashMap();
        // The page is sent as a decimal string, the key carries the given id, and apiVersion is
        // fixed at 6.
        param.put("page",page+"");
        param.put("key",id);
        param.put("apiVersion","6");
        BaseApiRequest.post(url, param, callback.mCallback);
    }

}
