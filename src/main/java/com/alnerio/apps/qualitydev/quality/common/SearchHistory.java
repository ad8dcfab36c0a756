/*
 * Keeps a search history list for each category in CacheStore as one count entry plus one string
 * entry per index, with keys built from the enum constant name. getHistory reads entries 0 to
 * count-1. Single insert appends at index count, list insert rewrites from index 0 and sets the
 * count, and clear only zeroes the count.
 */
package com.alnerio.apps.qualitydev.quality.common;

import android.content.Context;

import com.alnerio.apps.qualitydev.component.toast.CacheStore;

import java.util.ArrayList;
import java.util.List;

public class SearchHistory {

    private final static String PREFERENCE_KEY_HISTORY_SIZE = "_search_history_size";
    private final static String PREFERENCE_KEY_HISTORY_PREFIX = "_search_history_";

    private Context context;


    public SearchHistory(Context context) {
        this.context = context;
    }

    public List<String> getHistory(Type type) {
        List<String> result = new ArrayList<>();

        int historySize = CacheStore.getInt(getSizeKey(type));
        String searchKey;
        for (int i = 0; i < historySize; i++) {
            searchKey = CacheStore.getString(getItemKey(type, i));
            result.add(searchKey);
        }

        return result;
    }

    /**
     * Old item strings stay stored but are no longer read, and later inserts overwrite them from
     * index 0.
     */
    public void clear(Type type) {
        CacheStore.putInt(getSizeKey(type), 0);
    }

    public void insert(Type type, String content) {
        int historySize = CacheStore.getInt(getSizeKey(type));

        CacheStore.putString(getItemKey(type, historySize), content);
        CacheStore.putInt(getSizeKey(type), historySize + 1);
    }

    public void insert(Type type, List<String> content) {
        int historySize = content.size();

        for (int i = 0; i < historySize; i++) {
            CacheStore.putString(getItemKey(type, i), content.get(i));
        }
        CacheStore.putInt(getSizeKey(type), historySize);
    }

    private String getSizeKey(Type type) {
        return type.name() + PREFERENCE_KEY_HISTORY_SIZE;
    }

    /**
     * For campusTopic at position 2 the key is campusTopic_search_history_2, so renaming a Type
     * constant detaches its stored history.
     */
    private String getItemKey(Type type, int position) {
        return type.name() + PREFERENCE_KEY_HISTORY_PREFIX + position;
    }

    public enum Type {
        campusActivity,
        campusTribe,
        tribeMember,
        campusTopic
    }
}
