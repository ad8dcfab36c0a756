/*
 * Maps Android string-resource ids to URL path names and joins them to a fixed base address.
 * loadUrlName must run for an id before getUrl can return its path.
 */
package com.alnerio.apps.qualitydev.component.mock.core;

import android.text.TextUtils;

import com.alnerio.apps.qualitydev.component.base.App;

import java.util.HashMap;
import java.util.Map;

/**
 * APP URL 配置信息。
 */
public class UrlConfig {
    private final static String BASE_URL = "http://192.168.0.29:2017/";
    private static Map<Integer, String> urlNames = new HashMap<>();

    protected static void loadUrlName(int urlId) {
        String name = App.getContext().getResources().getString(urlId);
        if (!TextUtils.isEmpty(name)) {
            urlNames.put(urlId, name);
        }
    }

    public static boolean isMockEnabled(int apiId) {
        // Returns false for every id.
        return false;
    }

    public static String getUrl(int urlId) {
        // An id that was never loaded, or was loaded with empty text, makes get return null, which
        // string concatenation appends as the text null.
        return BASE_URL + urlNames.get(urlId);
    }
}
