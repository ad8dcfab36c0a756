/*
 * Tracks OkHttp calls in CallGroups keyed by a string tag, so a whole group can be cancelled at
 * once. As an activity lifecycle listener, it cancels the group whose tag equals an activity's
 * toString() when that activity is destroyed. It receives those events only if it is registered
 * with the Application. Calls under any other tag are cancelled only through cancelGroup,
 * removeGroup or cancelAll.
 */
package com.alnerio.apps.qualitydev.component.http;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.alnerio.apps.qualitydev.component.base.LoadingObservable;
import com.alnerio.apps.qualitydev.component.base.LoadingObserver;
import com.alnerio.apps.qualitydev.component.http.bean.CallGroup;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

public class HttpHelper implements Application.ActivityLifecycleCallbacks, LoadingObservable {

    /**
     * This field is created lazily on the first getInstance call.
     */
    public static HttpHelper helper;
    /**
     * A concurrent map, so calls registered from background threads and lifecycle callbacks on the
     * main thread can touch it at the same time.
     */
    private Map<String, CallGroup> callMap = new ConcurrentHashMap<>();

    private HttpHelper() {
    }

    public static HttpHelper getInstance() {
        if (helper == null) {
            helper = new HttpHelper();
        }
        return helper;
    }

    /**
     * A null tag is ignored, and the call is then not tracked at all. The group is put back even
     * when it already existed.
     */
    public void putCall(String tag, Call call, boolean isInternal) {
        if (tag != null) {
            CallGroup callGroup = callMap.get(tag);
            if (callGroup == null) {
                callGroup = new CallGroup();
            }
            callGroup.putCall(call, isInternal);
            callMap.put(tag, callGroup);
        }

    }

    public void putCalls(String tag, Collection<Call> call, boolean isInternal) {
        if (tag != null) {
            CallGroup callGroup = callMap.get(tag);
            if (callGroup == null) {
                callGroup = new CallGroup();
            }
            callGroup.putCalls(call, isInternal);
            callMap.put(tag, callGroup);
        }
    }

    public void putCalls(String tag, Map<Object, Call> call, boolean isInternal) {
        if (tag != null) {
            CallGroup callGroup = callMap.get(tag);
            if (callGroup == null) {
                callGroup = new CallGroup();
            }
            callGroup.putCalls(call, isInternal);
            callMap.put(tag, callGroup);
        }
    }

    /**
     * Cancels first, then removes, so the group's calls are not left running with nothing tracking
     * them.
     */
    public void removeGroup(String tag) {
        if (tag != null) {
            cancelGroup(tag);
            callMap.remove(tag);
        }
    }

    public void cancelCall(Call call) {
        if (call != null) {
            call.cancel();
        }
    }

    public void cancelGroup(String tag) {
        CallGroup callGroup = callMap.get(tag);
        if (callGroup != null) {
            callGroup.cancelAll();
        }
    }

    /**
     * Cancellation goes through BaseRequest's own bookkeeping. The tracked groups are then dropped
     * without calling cancelAll on each one.
     */
    public void cancelAll() {
        BaseRequest.cancelAll();
        callMap.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.e("HttpHelper", "" + activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The group is cancelled but stays in the map, so a later putCall with the same tag adds
        // to it.
        cancelGroup(activity.toString());
    }

    @Override
    public void registerLoadingObserver(LoadingObserver observer) {
    }
}
