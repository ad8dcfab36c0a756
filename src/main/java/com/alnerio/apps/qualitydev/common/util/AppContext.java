/*
 * Static holder for an app Context; getContext returns null until setContext has been called.
 */
package com.alnerio.apps.qualitydev.common.util;

import android.content.Context;

public class AppContext {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }

}
