package com.alnerio.apps.qualitydev.component.logger;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.component.db.entity.NetWorkLog;
import com.alnerio.apps.qualitydev.component.util.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ab;
import okhttp3.r;
import okhttp3.z;

public class NetWorkLogBuilder {

    private NetWorkLog log;

    public static NetWorkLogBuilder create(ab response,z request,String str){
        return new NetWorkLogBuilder(response,request,str);
    }

    private NetWorkLogBuilder(ab response,z request,String str) {
        log = new NetWorkLog();
        // The response is read first, so code is set even if reading the request throws; after an
        // exception, later fields stay unset and getLog still returns the partial log.
        try {
            fillResponse(response);
            fillRequest(request);
            fillResult(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void fillRequest(z request){
        log.setAddTime(new Date());
        log.setUserAgent(request.a("standardUA"));
        log.setContentType(request.d().a().a());
        // Params are recorded only when the body is an r; for other bodies params stays unset.
        if(request.d() instanceof r){
            log.setParams(JSON.toJSONString(formParams((r)request.d())));
            }
        log.setRequestType(request.b());
        log.setUrl(request.a().toString());
        log.setServer(request.a().i());
        log.setDate(DateUtil.k(new Date()));
    }

    private void fillResponse(ab response){
        // A null response is stored with the code "fail".
        log.setCode(response == null ? "fail" : response.c()+"");
    }

    private void fillResult(String str) {
        log.setResult(str);
    }

    public NetWorkLog getLog() {
        return this.log;
    }

    private Map<String,String> formParams(r body){
        Map<String,String> params = new HashMap<>();
        int size = body.c();
        for(int i = 0;i < size;i++){
            // Repeated field names keep only the last value, because HashMap.put overwrites.
            params.put(body.b(i),body.d(i));
        }
        return params;
    }
}
