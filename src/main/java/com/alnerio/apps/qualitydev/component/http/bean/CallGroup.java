package com.alnerio.apps.qualitydev.component.http.bean;

import com.alnerio.apps.qualitydev.component.base.LoadingObservable;
import com.alnerio.apps.qualitydev.component.base.LoadingObserver;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.e;

/**
 * Keeps e entries in two maps keyed by call.a().e(), split by the needLoading flag.
 */
public class CallGroup implements LoadingObservable, Serializable {
    private Map<Object, e> needLoadCallMap = new ConcurrentHashMap<>();
    private Map<Object, e> unNeedLoadCallMap = new ConcurrentHashMap<>();
    private LoadingObserver loadingObserver;

    public void putCall(e call, boolean needLoading) {
        Map<Object, e> callBaseMap = needLoading ? needLoadCallMap : unNeedLoadCallMap;
        // An equal key replaces the earlier entry in the same map only. ConcurrentHashMap rejects
        // null keys.
        callBaseMap.put(call.a().e(), call);
    }

    public boolean check(e call) {
        // TODO: 加载弹窗 优先级检查
        return false;
    }

    /**
     * Defaults to the not-loading map.
     */
    public void putCalls(Collection<e> calls) {
        putCalls(calls, false);
    }

    /**
     * 将 Call 集合放入 CallGroup
     * @param calls
     * @param needLoading
     */
    public void putCalls(Collection<e> calls, boolean needLoading) {
        Map<Object, e> CallBaseMap = needLoading ? needLoadCallMap : unNeedLoadCallMap;
        for (e call : calls) {
            CallBaseMap.put(call.a().e(),call);
        }
    }

    public void putCalls(Map<Object, e> callMap){
        putCalls(callMap,false);
    }


    public void putCalls(Map<Object, e> callMap, boolean needLoading){
        Map<Object, e> CallBaseMap = needLoading ? needLoadCallMap : unNeedLoadCallMap;
        // Keeps the caller's keys rather than call.a().e().
        CallBaseMap.putAll(callMap);
    }
    /**
     * 取消所有请求
     */
    public void cancelAll() {
        // Calls c() on every entry, not-loading map first; both maps keep their entries
        // afterwards.
        Collection<e> unNeedLoadCallCollection = unNeedLoadCallMap.values();
        Collection<e> needLoadCallCollection = needLoadCallMap.values();

        if (unNeedLoadCallCollection != null)
        {
            for (e call : unNeedLoadCallCollection)
            {
                if (null != call)
                {
                    call.c();
                }
            }
        }

        if (needLoadCallCollection != null)
        {
            for (e call : needLoadCallCollection)
            {
                if (null != call)
                {
                    call.c();
                }
            }
        }
    }


    @Override
    public void registerLoadingObserver(LoadingObserver observer) {
        // A later registration replaces the earlier observer.
        loadingObserver = observer;
    }

}
