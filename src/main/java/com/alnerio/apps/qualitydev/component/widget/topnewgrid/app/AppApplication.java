/*
 * Keeps the running application in a static field set in onCreate, creates one TopNewGridStore
 * lazily on the first getCache call, and closes it in onTerminate if it was ever created.
 */
package com.alnerio.apps.qualitydev.component.widget.topnewgrid.app;

import android.app.Application;

import com.alnerio.apps.qualitydev.component.widget.topnewgrid.db.TopNewGridStore;

/**
 * 项目中所需初始化的用于应用程序Application
 */
public class AppApplication extends Application {
    private static AppApplication instance;
    private TopNewGridStore cache;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = (AppApplication) getApplicationContext();
    }

    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * Builds the store from the static instance, so it must not run before onCreate; later calls
     * return the same store.
     */
    public TopNewGridStore getCache() {
        if (cache == null) {
            cache = new TopNewGridStore(instance);
        }
        return cache;
    }

    @Override
    public void onTerminate() {
        if (cache != null) {
            cache.close();
        }
        super.onTerminate();
    }

    public void prepare() {
    }
}
