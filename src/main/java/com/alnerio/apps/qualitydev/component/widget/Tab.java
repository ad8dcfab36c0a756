/*
 * A tab view made of an icon, a title and a badge, loaded from R.layout.tab_view once the tab has
 * been inflated from XML. The icon and title are read from attributes in the constructor and
 * applied when onFinishInflate binds the child views. The setters then change badge visibility and
 * the selected look. Tabs built without inflation never get these children, so each setter checks
 * for them first.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.AppStyles.StyleableAttrs;
import com.alnerio.apps.qualitydev.R;

public class Tab extends LinearLayout {
    private TabItem tabItem;
    private ImageView imageView;
    private TextView titleView;
    private View badgeView;
    private CharSequence title;
    private Drawable icon;

    public Tab(Context context) {
        super(context);
    }

    public Tab(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public Tab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.Tab);
        // Attribute index 1 of StyleableAttrs.Tab is the icon and index 0 is the title. Both stay
        // null if unset.
        icon = a.getDrawable(1); // 图标
        title = a.getText(0); // 标题

        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout's children are added only here, after this view's own XML children.
        inflate(getContext(), R.layout.tab_view, this);

        bindViews();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.tab_view_title);
        imageView = (ImageView) findViewById(R.id.tab_view_image);
        badgeView = (TextView) findViewById(R.id.tv_view_badge);

        // The icon is set as the image's background, not its source.
        imageView.setBackgroundDrawable(icon);
        titleView.setText(title);
    }

    /**
     * Null is ignored, keeping the previous item.
     */
    public void setTabItem(TabItem tabItem) {
        if (tabItem != null)
            this.tabItem = tabItem;
    }

    public void setHasBadge(boolean show) {
        if (badgeView != null) {
            badgeView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * Only toggles visibility: null hides the badge and any other string shows it. The badge text
     * is not set.
     */
    public void setBadgeCount(String badgeCount) {
        if (badgeView != null) {
            if (badgeCount == null) {
                badgeView.setVisibility(View.GONE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Marks the image selected and switches the title between green_tab and text_dark. imageView
     * and titleView are bound together, so checking one covers both.
     */
    public void setSelect(boolean select) {
        if (imageView != null) {
            imageView.setSelected(select);
            if (select) {
                titleView.setTextColor(getResources().getColor(R.color.green_tab));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.text_dark));
            }
        }
    }
}
