/*
 * Static launch helpers that build explicit Intents and start them from the supplied Context, plus
 * a helper that hides the soft keyboard. The three detail launchers share one pattern: the id goes
 * under the "id" extra, and a null or empty id makes the call a no-op.
 */
package com.alnerio.apps.qualitydev.quality.common.util;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.trivia.LookPictureActivity;
import com.alnerio.apps.qualitydev.quality.homepage.activity.HomePageActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TribeDetailActivity;

public class StartUtils {
    /**
     * 跳转到圈子详情页
     */
    public static void toTribeDetail(@NonNull Context context, String id) {
        // TextUtils.isEmpty is true for both null and "", so either one skips the launch silently
        // rather than opening a page with no id.
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(context, TribeDetailActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到个人主页
     */
    public static void toHomePage(@NonNull Context context, String id, int type) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(context, HomePageActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到活动详情
     */
    public static void toActivityDetail(@NonNull Context context, String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(context, ActivityDetailActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    /**
     * 查看大图，从第 index 张开始
     */
    public static void toViewImage(@NonNull Context context, ArrayList<String> urls, int index, boolean canSave, int type) {
        // Nothing is checked here: urls may be null and index is passed as given, so the viewer
        // receives whatever start position the caller supplies.
        Intent intent = new Intent(context, LookPictureActivity.class);
        intent.putExtra("image_index", index);
        intent.putStringArrayListExtra("image_urls", urls);
        context.startActivity(intent);
    }

    /**
     * 隐藏输入法
     */
    public static InputMethodManager HideKeyBoard(Context context, View view) {
        // The hide call passes flag 0, meaning no extra hide flags. The manager is returned so
        // callers can reuse it without looking it up again.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return imm;
    }
}
