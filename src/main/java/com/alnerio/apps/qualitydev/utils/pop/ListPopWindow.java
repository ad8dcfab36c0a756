/*
 * Builds a full-screen PopupWindow in code. A dimmed root holds a bottom-aligned column of
 * equal-height text rows, one per item, followed by a separated cancel row. Tapping an item row
 * dismisses the window and reports that row's index to the listener. Tapping cancel or the dimmed
 * area only dismisses. The constructor only builds the views, and show must be called to display
 * them at the bottom of the activity's decor view.
 */
package com.alnerio.apps.qualitydev.utils.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 底部弹出的文字选项列表，末尾带“取消”。点选某项后关闭并回调它的位置。
 */
public class ListPopWindow extends PopupWindow {

    /**
     * Receives the zero-based index into the items list that was passed to the constructor.
     */
    public interface OnItemSelectListener {
        void sendTag(int position);
    }

    /**
     * Kept for creating rows, converting dp and finding the decor view in show.
     */
    private final Activity activity;

    public ListPopWindow(Activity activity, List<String> items, final OnItemSelectListener listener) {
        super(activity);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        root.setBackgroundColor(Color.parseColor("#80000000"));
        // The root fills the screen, so this listener catches taps above the list and closes the
        // window.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.parseColor("#f2f2f2"));
        for (int i = 0; i < items.size(); i++) {
            // A final copy of i gives each click listener its own index.
            final int position = i;
            TextView item = createItem(items.get(i));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss runs before the callback, so the window is already closing when the
                    // listener acts.
                    dismiss();
                    // A null listener is allowed; the rows then only close the window.
                    if (listener != null) {
                        listener.sendTag(position);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
            // The 1 px bottom margin lets the gray list background show through as a divider
            // between the white rows.
            params.bottomMargin = 1;
            list.addView(item, params);
        }
        TextView cancel = createItem("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        // The larger gap sets the cancel row apart from the options.
        cancelParams.topMargin = dp(6);
        list.addView(cancel, cancelParams);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Matching the parent in both directions lets the dimmed root cover everything behind the
        // list.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show() {
        // The window is full size, so Gravity.BOTTOM together with the root's bottom gravity puts
        // the list against the screen bottom.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private TextView createItem(String text) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setBackgroundColor(Color.WHITE);
        return item;
    }

    private int dp(int dp) {
        // Truncates to whole pixels, so 50 dp at density 3 gives 150 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
