/*
 * Keeps one process-wide list of activities in push order and treats the last one as current. The
 * finish helpers call finish on entries but never remove them, so callers must call remove
 * themselves to shrink the list.
 */
package com.alnerio.apps.qualitydev.utils.other;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityStack {

    /**
     * The synchronized wrapper keeps single add, remove and get calls from different threads from
     * interleaving.
     */
    private static final List<Activity> activities = Collections.synchronizedList(new ArrayList<Activity>());

    private static final String TAG = "Activity";

    public static void push(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void onActivityCreated(Activity activity) {

    }

    public static void onActivityDestroyed(Activity activity) {

    }

    public static void finishAll() {
        for (Activity a : activities) {
            a.finish();
        }
    }

    public static void finishOthers(Activity except) {
        for (Activity a : activities) {
            if (a != except) {
                a.finish();
            }
        }
    }

    public static Activity currentActivity() {
        // Returns null when the list is empty. Otherwise it returns the most recently pushed
        // entry.
        return activities.size() >= 1 ? activities.get(activities.size() - 1) : null;
    }

    public static int size() {
        return activities.size();
    }
}
