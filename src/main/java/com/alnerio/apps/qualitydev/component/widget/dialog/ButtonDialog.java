/*
 * Dialog on BaseDialog that inflates the action-sheet layout, finds its title, content and button
 * row in bindView, and fills them through chained setters. Every setter uses views found in
 * bindView, so setters must be called after it has run. setButtons rebuilds the row on each call
 * with equal-width buttons separated by 1px dividers. Each button dismisses the dialog before
 * running its own listener.
 */
package com.alnerio.apps.qualitydev.component.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseDialog;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;

/**
 * 标题、内容和一排按钮的对话框；点任一按钮先关闭对话框再执行按钮的监听
 */
class ButtonDialog extends BaseDialog {

    private TextView titleView;
    private TextView contentView;
    private LinearLayout buttonsLayout;

    ButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.widget_dialog_action_sheet;
    }

    @Override
    public void bindView() {
        this.titleView = (TextView) this.findViewById(R.id.dialog_title);
        this.contentView = (TextView) this.findViewById(R.id.dialog_content);
        this.buttonsLayout = (LinearLayout) this.findViewById(R.id.dialog_btns);
    }

    @Override
    public void afterBindView() {

    }

    /**
     * 标题为空时隐藏标题
     */
    public ButtonDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(HtmlUtils.toSpanned(title));
        }
        return this;
    }

    public ButtonDialog setTitleGravity(int gravity) {
        this.titleView.setGravity(gravity);
        return this;
    }

    public ButtonDialog setContent(CharSequence content) {
        // A CharSequence is shown as given, with null becoming empty; a String argument picks the
        // other overload and is converted by HtmlUtils.toSpanned.
        this.contentView.setText(content == null ? "" : content);
        return this;
    }

    public ButtonDialog setContent(String content) {
        this.contentView.setText(TextUtils.isEmpty(content) ? "" : HtmlUtils.toSpanned(content));
        return this;
    }

    public ButtonDialog setContentGravity(int gravity) {
        this.contentView.setGravity(gravity);
        return this;
    }

    /**
     * 按钮横排等宽；没有按钮时不显示按钮行
     */
    public ButtonDialog setButtons(Btn... btns) {
        // Cleared first so a second call replaces the buttons instead of appending to them.
        this.buttonsLayout.removeAllViews();
        if (btns == null || btns.length == 0) {
            this.buttonsLayout.setVisibility(View.GONE);
            return this;
        }
        this.buttonsLayout.setVisibility(View.VISIBLE);
        this.buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 44dp, truncated rather than rounded.
        int height = (int) (44 * getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < btns.length; i++) {
            final Btn btn = btns[i];
            Button button = new Button(getContext());
            button.setText(btn.getText());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // 最后一个按钮(确定)用主题绿色
            button.setTextColor(i == btns.length - 1 ? Color.parseColor("#40C1AC") : Color.parseColor("#333333"));
            // A transparent background drops the default button look, so only text and dividers
            // show.
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing first means the dialog goes away even when the button has no
                    // listener or the listener throws.
                    dismiss();
                    if (btn.getListener() != null) {
                        btn.getListener().onClick(v);
                    }
                }
            });
            this.buttonsLayout.addView(button, new LinearLayout.LayoutParams(0, height, 1));
            // n buttons get n-1 dividers. With three, the row is button, divider, button, divider,
            // button, and the 2px of dividers come off before the weights split the width.
            if (i != btns.length - 1) {
                View divider = new View(getContext());
                divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
                this.buttonsLayout.addView(divider, new LinearLayout.LayoutParams(1, height));
            }
        }
        return this;
    }
}
