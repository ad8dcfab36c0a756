/*
 * Renders a vertical stack with one TextView per reply, each built from spans. A row shows the
 * commenter's name, then optionally " 回复 " and the reply target's name, then ": " and the content.
 * Names are clickable spans reported through onPersonClick. A click elsewhere on the row goes to
 * onContentClick. A shared flag stops a name click from also counting as a content click. setList
 * and showComments both rebuild every row from the current list.
 */
package com.alnerio.apps.qualitydev.component.widget.topnewgrid;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.quality.activity.model.trivia.ReplyBean;

import java.util.List;

/**
 * 评论列表：每行 "评论人: 内容" 或 "评论人 回复 被回复人: 内容"，人名可点击
 */
public class CommentsView extends LinearLayout {

    private static final int NAME_COLOR = Color.parseColor("#576B95");

    private List<ReplyBean> list;
    private CommentClickListener listener;
    /**
     * A name span's onClick sets this flag, and the row's click listener consumes it, skipping
     * onContentClick once. One flag serves all rows.
     */
    private boolean nameClicked;

    public CommentsView(Context context) {
        this(context, null);
    }

    public CommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setList(List<ReplyBean> list) {
        this.list = list;
        render();
    }

    public void setOnItemClickListener(CommentClickListener listener) {
        this.listener = listener;
    }

    public void showComments() {
        render();
    }

    /**
     * 按当前列表重新生成评论行
     */
    public void render() {
        removeAllViews();
        // A null list leaves the view empty, and null entries are skipped, so the row count can be
        // lower than the list size.
        if (list == null) {
            return;
        }
        for (ReplyBean bean : list) {
            if (bean == null) {
                continue;
            }
            addView(createItem(bean), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView createItem(final ReplyBean bean) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#333333"));
        // This gives 3dp of vertical padding, for example 9px at density 3.
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The commenter span passes null as its value, which is how listeners tell the commenter
        // apart from the reply target.
        appendName(builder, bean.getCommentName(), null, bean);
        // The reply part appears only when the reply name is non-empty; otherwise the row reads
        // "name: content".
        if (!TextUtils.isEmpty(bean.getReplyName())) {
            builder.append(" 回复 ");
            appendName(builder, bean.getReplyName(), bean.getReplyName(), bean);
        }
        builder.append(": ");
        if (bean.getContent() != null) {
            builder.append(bean.getContent());
        }
        textView.setText(builder);
        // LinkMovementMethod is what lets taps reach the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name tap sets the flag first. This listener then clears it and returns without
                // reporting a content click.
                if (nameClicked) {
                    nameClicked = false;
                    return;
                }
                if (listener != null) {
                    listener.onContentClick(bean);
                }
            }
        });
        return textView;
    }

    /**
     * @param value 点击人名时回传：评论人为 null，被回复人为其名字
     */
    private void appendName(SpannableStringBuilder builder, String name, final String value, final ReplyBean bean) {
        // A null name is appended as empty text.
        if (name == null) {
            name = "";
        }
        int start = builder.length();
        builder.append(name);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                nameClicked = true;
                if (listener != null) {
                    listener.onPersonClick(value, bean);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The name colour is applied on every draw, and the default link underline is
                // removed.
                ds.setColor(NAME_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface CommentClickListener {
        /**
         * @param value 点击评论人时为 null，点击被回复人时为其名字
         */
        void onPersonClick(String value, ReplyBean replyBean);

        void onContentClick(ReplyBean replyBean);
    }
}
