/*
 * Turns one OkHttp exchange into a NetWorkLog: the constructor fills the response code, then
 * request details, then the result string, and getLog hands out that same entity.
 */
package com.alnerio.apps.qualitydev.component.logger;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.component.db.entity.NetWorkLog;
import com.alnerio.apps.qualitydev.component.util.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class NetWorkLogBuilder {

    private NetWorkLog log;

    public static NetWorkLogBuilder create(Response response,Request request,String result){
        return new NetWorkLogBuilder(response,request,result);
    }

    private NetWorkLogBuilder(Response response,Request request,String result) {
        log = new NetWorkLog();
        // Any exception stops the remaining fills and is only printed, e.g. a null request leaves
        // url, method and result unset while the code is already filled.
        try {
            fillResponse(response);
            fillRequest(request);
            fillResult(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void fillRequest(Request request){
        log.setAddTime(new Date());
        log.setUserAgent(request.header("standardUA"));
        if(request.body() != null){
            // contentType() may be null for a body, which throws here and, through the
            // constructor's catch, leaves later fields and the result unset.
            log.setContentType(request.body().contentType().type());
        }
        // Params are recorded only when the body is a FormBody; for other bodies params stays unset.
        if(request.body() instanceof FormBody){
            log.setParams(JSON.toJSONString(formParams((FormBody)request.body())));
            }
        log.setRequestType(request.method());
        log.setUrl(request.url().toString());
        log.setServer(request.url().host());
        log.setDate(DateUtil.format(new Date()));
    }

    private void fillResponse(Response response){
        // A null response records "fail" instead of a status code.
        log.setCode(response == null ? "fail" : response.code()+"");
    }

    private void fillResult(String result) {
        log.setResult(result);
    }

    public NetWorkLog getLog() {
        return this.log;
    }

    /**
     * Repeated field names keep the last value, e.g. a=1 and a=2 give {"a":"2"} after
     * toJSONString.
     */
    private Map<String,String> formParams(FormBody body){
        Map<String,String> params = new HashMap<>();
        int size = body.size();
        for(int i = 0;i < size;i++){
            params.put(body.name(i),body.value(i));
        }
        return params;
    }
}
