/*
 * Top title bar built entirely in code inside a RelativeLayout: a 48dp left group with a back
 * button and a hidden close button, a centred single-line title, a 48dp right group that callers
 * fill with buttons, and a hidden one-pixel divider. The add methods append to the right group in
 * call order, and the getters hand out the inner views so callers can attach listeners.
 * setStatusHeightMargin pushes the whole bar down by the status bar height once.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;

/**
 * 页面顶部标题栏：左边返回(和网页的关闭)按钮，中间标题，右边按钮区，底部分割线
 */
public class HeadBar extends RelativeLayout {

    private ImageButton backView;
    private ImageButton closeView;
    private TextView titleView;
    private LinearLayout rightView;
    private View divider;
    /**
     * Guards setStatusHeightMargin so repeated calls do not add the status bar height more than
     * once.
     */
    private boolean statusMarginSet;

    public HeadBar(Context context) {
        this(context, null);
    }

    public HeadBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setMinimumHeight(dp(48));

        LinearLayout left = new LinearLayout(context);
        // Generated ids let the RelativeLayout rules below refer to these groups.
        left.setId(View.generateViewId());
        left.setOrientation(LinearLayout.HORIZONTAL);
        left.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(left, leftParams);

        backView = new ImageButton(context);
        backView.setBackgroundColor(Color.TRANSPARENT);
        backView.setImageResource(R.drawable.ic_detail_back);
        backView.setPadding(dp(12), 0, dp(12), 0);
        left.addView(backView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        closeView = new ImageButton(context);
        closeView.setBackgroundColor(Color.TRANSPARENT);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeView.setPadding(dp(4), 0, dp(8), 0);
        closeView.setVisibility(GONE);
        left.addView(closeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rightView = new LinearLayout(context);
        rightView.setId(View.generateViewId());
        rightView.setOrientation(LinearLayout.HORIZONTAL);
        rightView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightView, rightParams);

        // The title is added after both side groups and centred in the whole bar, not between
        // them, so it stays centred whatever the sides contain.
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // Caps the title at the screen width minus 160dp so a long title ends with an ellipsis;
        // the side groups are not measured for this.
        titleView.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(160));
        addView(titleView, titleParams);

        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        divider.setVisibility(GONE);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // below the 48dp left part: ALIGN_PARENT_BOTTOM would stretch this wrap_content bar to the whole screen
        dividerParams.addRule(BELOW, left.getId());
        addView(divider, dividerParams);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 48dp at density 2.75 gives 132 + 0.5, truncated to 132.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 网页使用：显示关闭按钮
     */
    public void initBar() {
        // Shows the close button next to back; nothing here hides it again.
        closeView.setVisibility(VISIBLE);
    }

    public void setBackVisible(int visibility) {
        backView.setVisibility(visibility);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /**
     * @param color 颜色值
     */
    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getBackView() {
        return backView;
    }

    public View getClose() {
        return closeView;
    }

    public LinearLayout getRightView() {
        return rightView;
    }

    public void setDividerVisible(int visibility) {
        divider.setVisibility(visibility);
    }

    /**
     * 状态栏透明时，向下让出状态栏的高度
     */
    public void setStatusHeightMargin() {
        if (statusMarginSet) {
            return;
        }
        // A missing status_bar_height resource gives an id of 0, so the offset becomes 0 and the
        // call has no effect.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
        ViewGroup.LayoutParams params = getLayoutParams();
        // Prefers a top margin so the background stays below the status bar; without margin params
        // the height is added as top padding instead.
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).topMargin += statusHeight;
            setLayoutParams(params);
        } else {
            setPadding(getPaddingLeft(), getPaddingTop() + statusHeight, getPaddingRight(), getPaddingBottom());
        }
        // Set even when the height is 0, so later calls do nothing.
        statusMarginSet = true;
    }

    public ImageButton addImage(int resId, View.OnClickListener onClickListener) {
        ImageButton imageButton = createImageButton(onClickListener);
        imageButton.setImageResource(resId);
        return imageButton;
    }

    public ImageButton addImage(String url, View.OnClickListener onClickListener) {
        ImageButton imageButton = createImageButton(onClickListener);
        ImageLoader.load(imageButton, url);
        return imageButton;
    }

    private ImageButton createImageButton(View.OnClickListener onClickListener) {
        ImageButton imageButton = new ImageButton(getContext());
        imageButton.setBackgroundColor(Color.TRANSPARENT);
        imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageButton.setPadding(dp(10), dp(10), dp(10), dp(10));
        imageButton.setOnClickListener(onClickListener);
        // Each button is a 44dp square appended after any earlier ones, so buttons appear left to
        // right in the order they were added.
        rightView.addView(imageButton, new LinearLayout.LayoutParams(dp(44), dp(44)));
        return imageButton;
    }

    public TextView addText(int resId, View.OnClickListener onClickListener) {
        return addText(getResources().getString(resId), onClickListener);
    }

    public TextView addText(String text, View.OnClickListener onClickListener) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Copies the title colour at call time; a later setTitleTextColor does not recolour text
        // buttons already added.
        textView.setTextColor(titleView.getCurrentTextColor());
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(12), 0, dp(12), 0);
        textView.setOnClickListener(onClickListener);
        rightView.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    public void addRightView(View view, LinearLayout.LayoutParams layoutParams, View.OnClickListener onClickListener) {
        // A null listener leaves any click listener the view already has in place.
        if (onClickListener != null) {
            view.setOnClickListener(onClickListener);
        }
        rightView.addView(view, layoutParams);
    }
}
