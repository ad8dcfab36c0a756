/*
 * Keeps users who have logged in as a static set mirrored to CacheStore as JSON under
 * "ever_login". getEverLogin reloads the set from the cache, while save, remove and clear edit the
 * set and then rewrite the whole cache entry from it.
 */
package com.alnerio.apps.qualitydev.quality.login.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;

import java.util.HashSet;
import java.util.Set;

public class EverLoginUtil {

    private static Set<User> users = new HashSet<>();

    public static void save(User user) {
        if (users == null) {
            users = getEverLogin();
        }

        // An entry with the same user id is swapped for the new object, and the return right after
        // it avoids iterating a set that was just modified.
        for (User item : users) {
            if (user.getUserId().equals(item.getUserId())) {
                //已存在，替换为新的用户信息
                users.remove(item);
                users.add(user);
                update();
                return;
            }
        }
        users.add(user);
        update();
    }

    public static void remove(User user) {
        users.remove(user);
        update();
    }

    public static void clear() {
        users.clear();
        update();
    }

    public static Set<User> getEverLogin() {
        users = CacheStore.getObject("ever_login", new TypeReference<HashSet<User>>() {});
        if (users == null) {
            users = new HashSet<>();
        }
        return users;
    }

    private static void update() {
        CacheStore.putString("ever_login", JSON.toJSONString(users));
    }

}
