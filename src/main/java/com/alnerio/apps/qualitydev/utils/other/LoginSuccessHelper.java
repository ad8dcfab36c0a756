/*
 * After login succeeds and before the main page opens, passes the current activity to
 * ActivityStack.finishOthers.
 */
package com.alnerio.apps.qualitydev.utils.other;

import android.app.Activity;

/**
 * 登录成功后、进入首页前：关掉登录页以外的页面，如 LoginActivity.gotoMain
 */
public class LoginSuccessHelper {

    public static void onLoginSuccess(Activity activity) {
        ActivityStack.finishOthers(activity);
    }
}
