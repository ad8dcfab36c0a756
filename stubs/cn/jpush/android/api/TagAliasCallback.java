/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api, not served by any Maven repository).
 * Callback of JPushInterface.setAlias: responseCode 0 means the alias was set.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
