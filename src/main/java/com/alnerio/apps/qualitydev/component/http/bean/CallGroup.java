/*
 * Groups OkHttp calls into two concurrent maps, one for calls flagged as needing loading and one
 * for the rest. putCall and the collection overloads of putCalls key each call by its request tag,
 * while the map overloads keep the caller's keys. cancelAll cancels every stored call but removes
 * none, so calls added later join the same maps. A single loading observer can be registered.
 */
package com.alnerio.apps.qualitydev.component.http.bean;

import com.alnerio.apps.qualitydev.component.base.LoadingObservable;
import com.alnerio.apps.qualitydev.component.base.LoadingObserver;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

/**
 * Keeps Call entries in two maps keyed by call.request().tag(), split by the needLoading flag.
 */
public class CallGroup implements LoadingObservable, Serializable {
    /**
     * ConcurrentHashMap rejects null keys and values, so adding a call whose request tag is null
     * throws NullPointerException.
     */
    private Map<Object, Call> needLoadCallMap = new ConcurrentHashMap<>();
    private Map<Object, Call> unNeedLoadCallMap = new ConcurrentHashMap<>();
    private LoadingObserver loadingObserver;

    public void putCall(Call call, boolean needLoading) {
        Map<Object, Call> callBaseMap = needLoading ? needLoadCallMap : unNeedLoadCallMap;
        // A second call with an equal tag replaces the first, and cancelAll can then no longer
        // reach the replaced call.
        callBaseMap.put(call.request().tag(), call);
    }

    public boolean check(Call call) {
        // TODO: 加载弹窗 优先级检查
        return false;
    }

    public void putCalls(Collection<Call> calls) {
        // Defaults needLoading to false, so these calls go to the not-loading map.
        putCalls(calls, false);
    }

    /**
     * 将 Call 集合放入 CallGroup
     * @param calls
     * @param needLoading
     */
    public void putCalls(Collection<Call> calls, boolean needLoading) {
        Map<Object, Call> CallBaseMap = needLoading ? needLoadCallMap : unNeedLoadCallMap;
        for (Call call : calls) {
            // Calls are added one at a time, so if one has a null tag, the calls before it stay in
            // the map and the rest are skipped.
            CallBaseMap.put(call.request().tag(),call);
        }
    }

    public void putCalls(Map<Object, Call> callMap){
        // Defaults needLoading to false, as the collection overload does.
        putCalls(callMap,false);
    }


    public void putCalls(Map<Object, Call> callMap, boolean needLoading){
        Map<Object, Call> CallBaseMap = needLoading ? needLoadCallMap : unNeedLoadCallMap;
        // Keeps the caller's keys rather than call.request().tag().
        CallBaseMap.putAll(callMap);
    }
    /**
     * 取消所有请求
     */
    public void cancelAll() {
        // Calls cancel() on every entry, not-loading map first; both maps keep their entries
        // afterwards.
        Collection<Call> unNeedLoadCallCollection = unNeedLoadCallMap.values();
        Collection<Call> needLoadCallCollection = needLoadCallMap.values();

        if (unNeedLoadCallCollection != null)
        {
            for (Call call : unNeedLoadCallCollection)
            {
                if (null != call)
                {
                    call.cancel();
                }
            }
        }

        if (needLoadCallCollection != null)
        {
            for (Call call : needLoadCallCollection)
            {
                if (null != call)
                {
                    call.cancel();
                }
            }
        }
    }


    @Override
    public void registerLoadingObserver(LoadingObserver observer) {
        // Only one observer is kept; registering again replaces the previous one.
        loadingObserver = observer;
    }

}
