/*
 * Shows the users who liked an item as a single line of names separated by "，". Each name is a
 * clickable span that reports its UserBean to OnUserClickListener. setList only stores the list;
 * showUsers must be called to build the text.
 */
package com.alnerio.apps.qualitydev.component.widget.topnewgrid;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.quality.activity.model.trivia.UserBean;

import java.util.List;

/**
 * 点赞人列表：名字用 "，" 隔开，点名字回调
 */
public class LikesView extends TextView {

    private static final int NAME_COLOR = Color.parseColor("#576B95");

    private List<UserBean> list;
    private OnUserClickListener listener;

    public LikesView(Context context) {
        this(context, null);
    }

    public LikesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without LinkMovementMethod, taps would not reach the name spans.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setList(List<UserBean> list) {
        // Nothing is redrawn here until showUsers is called.
        this.list = list;
    }

    public void setListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    /**
     * 按当前列表显示点赞人
     */
    public void showUsers() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (list != null) {
            for (final UserBean user : list) {
                if (user == null) {
                    continue;
                }
                // The separator goes before every name except the first one kept, so null users
                // leave no stray commas.
                if (builder.length() > 0) {
                    builder.append("，");
                }
                int start = builder.length();
                // A null name is shown as empty text.
                builder.append(user.getName() == null ? "" : user.getName());
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            // user is captured per span, so each name reports its own bean.
                            listener.onClick(user);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(NAME_COLOR);
                        ds.setUnderlineText(false);
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }

    public interface OnUserClickListener {
        void onClick(UserBean userBean);
    }
}
