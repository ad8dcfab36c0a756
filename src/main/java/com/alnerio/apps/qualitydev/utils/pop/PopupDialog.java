/*
 * Wraps a caller-supplied content view in a full-screen PopupWindow that pins the content to the
 * bottom and closes when its dimmed root is tapped. PopupBuilder collects the activity, an
 * optional anchor and the content. If no anchor was set, build uses the activity's decor view. The
 * built instance exposes only show and dismiss.
 */
package com.alnerio.apps.qualitydev.utils.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 从底部弹出的内容窗，背景半透明，点背景关闭。用 {@link PopupBuilder} 创建。
 */
public class PopupDialog {

    /**
     * Created once in the constructor; show and dismiss both act on it.
     */
    private final PopupWindow window;
    /**
     * Anchor for showAtLocation. When no parent was set, build passes the decor view.
     */
    private final View parent;

    private PopupDialog(Activity activity, View parent, View contentView) {
        this.parent = parent;
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.parseColor("#80000000"));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 内容本身吃掉点击，不触发背景的关闭
        contentView.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(contentView, params);

        // The final true makes the window focusable, so it receives key events, including the back
        // key.
        window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show() {
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        // The isShowing check makes repeated dismiss calls harmless, such as a background tap
        // after the window has closed.
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    public static class PopupBuilder {
        private final Activity activity;
        private View parent;
        private View contentView;

        /**
         * Private, so builders come only from with.
         */
        private PopupBuilder(Activity activity) {
            this.activity = activity;
        }

        public static PopupBuilder with(Activity activity) {
            return new PopupBuilder(activity);
        }

        /**
         * 弹窗依附的 view（一般为 decorView）
         */
        public PopupBuilder setParent(View parent) {
            this.parent = parent;
            return this;
        }

        public PopupBuilder setContentView(View contentView) {
            // Must be set before build: the PopupDialog constructor calls setClickable on it, so
            // null content fails there.
            this.contentView = contentView;
            return this;
        }

        public PopupDialog build() {
            // Falls back to the decor view when setParent was not called or was given null.
            View anchor = parent != null ? parent : activity.getWindow().getDecorView();
            return new PopupDialog(activity, anchor, contentView);
        }
    }
}
