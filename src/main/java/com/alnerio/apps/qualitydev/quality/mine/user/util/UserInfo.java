/*
 * Keeps the current user and a few app flags in static fields backed by CacheStore. getUser lazily
 * loads the stored user JSON and the intro and update flags on first use, and falls back to an
 * empty User when parsing throws or yields null; the id and token getters both go through it.
 * updateUser stores the new user and a reduced previous-login copy, then clears the new-login
 * flag. clear empties the stored user so the next getUser reloads. The login flag is re-read from
 * the cache on each getIsLogin call.
 */
package com.alnerio.apps.qualitydev.quality.mine.user.util;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;

public class UserInfo {
    private static User user = null;

    private static boolean isIntroShown = false;
    private static boolean isCheckUpdate = false;
    private static boolean isLogin = false;

    private static final String LOGIN_FLAG = "1";

    // 获取用户对象
    public synchronized static User getUser() {
        // Loading runs only while user is null, so after clear the intro and update flags are
        // reloaded from the cache as well.
        if (user == null) {
            try {

                String userStr = CacheStore.get("shar_key_user", "");
                isIntroShown = CacheStore.get("isIntroShown", false);
                isCheckUpdate = CacheStore.get("isCheckUpdate", false);
                user = JSON.parseObject(userStr, User.class);

            } catch (Exception e) {
                e.printStackTrace();
                user = new User();
            }

            if (user == null) {
                user = new User();
            }
        }

        return user;
    }

    // 获取用户ID
    public static String getId() {
        return getUser().getUserId();
    }

    // 更新用户对象
    public static void updateUser(User user) {

        // Forces the lazy load first; if the field were set before it ever ran, getUser would
        // never read the intro and update flags from the cache.
        getUser();

        try {
            CacheStore.put("shar_key_user", JSON.toJSONString(user));
            UserInfo.user = user;
            savePrevLogin(user);
            CacheStore.put("new_login", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户上次登录信息
     */
    public static User getPrevUser() {
        return CacheStore.get("sp_key_ever_user", User.class);
    }

    /**
     * 保存上次登录信息
     */
    private static void savePrevLogin(User user) {
        // Copies only the school, avatar, phone and student fields into a fresh User, so the
        // login's token and user id are not set on it.
        User prevUser = new User();
        prevUser.setSchoolId(user.getSchoolId());
        prevUser.setAvatar(user.getAvatar());
        prevUser.setPhone(user.getPhone());
        prevUser.setStudentId(user.getStudentId());
        prevUser.setSchoolName(user.getSchoolName());
        CacheStore.put("sp_key_ever_user", JSON.toJSONString(prevUser));
    }

    /**
     * 获取用户token
     */
    public static String getToken() {
        return getUser().getToken();
    }

    /**
     * 清空用户信息
     */
    public static void clear() {

        try {
            CacheStore.put("shar_key_user", "");
            CacheStore.put("isLogin", "");
            user = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setIsIntroShown() {
        isIntroShown = true;
        // The in-memory flag is set even when App.get() is null; only the cache write is skipped
        // then.
        if (App.get() == null) return;


        try {
            CacheStore.put("isIntroShown", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setIsLogin() {
        try {
            CacheStore.put("isLogin", LOGIN_FLAG);
            isLogin = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setCheckUpdate() {
        isCheckUpdate = true;

        try {
            CacheStore.put("isCheckUpdate", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setNoUpdate() {
        isCheckUpdate = false;
        if (App.get() == null) return;


        try {
            CacheStore.put("isCheckUpdate", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getIsLogin() {
        try {
            // Only the stored string "1" counts as logged in; if the read throws, the previous
            // in-memory value is returned.
            isLogin = LOGIN_FLAG.equals(CacheStore.get("isLogin", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLogin;
    }

    public static boolean isIntroShown() {

        return isIntroShown;
    }


    public static boolean isCheckUpdate() {
        return isCheckUpdate;
    }
}
