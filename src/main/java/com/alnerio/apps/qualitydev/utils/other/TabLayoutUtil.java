/*
 * Reaches into TabLayout's first child, the strip holding the tab views, and rewrites each tab's
 * margins or horizontal padding, given in dp. setIndicator and its two aliases clear the padding
 * and give every tab an equal weighted width with side margins. setTabPadding replaces only the
 * left and right padding. Both loop over the strip's existing children, so a call made while the
 * strip has no tabs changes nothing.
 */
package com.alnerio.apps.qualitydev.utils.other;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 调整 TabLayout 各个 tab 的左右外边距（下划线随 tab 宽度变短）或内边距。需在 tab 创建之后调用（post）。
 */
public class TabLayoutUtil {

    public static void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        ViewGroup strip = getTabStrip(tabLayout);
        // If the first child is missing or is not a ViewGroup, the tabs are left untouched.
        if (strip == null) {
            return;
        }
        int left = dip(tabLayout, leftDip);
        int right = dip(tabLayout, rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip width equally among the tabs, so tab width
            // stops following its text; the margins then narrow each tab inside its share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public static void setIndicatorPadding(TabLayout tabLayout, int leftDip, int rightDip) {
        // Same effect as setIndicator: it sets margins and clears padding.
        setIndicator(tabLayout, leftDip, rightDip);
    }

    public static void setIndicatorMargin(TabLayout tabLayout, int leftDip, int rightDip) {
        // Alias of setIndicator.
        setIndicator(tabLayout, leftDip, rightDip);
    }

    public static void setTabPadding(TabLayout tabLayout, int leftDip, int rightDip) {
        ViewGroup strip = getTabStrip(tabLayout);
        if (strip == null) {
            return;
        }
        int left = dip(tabLayout, leftDip);
        int right = dip(tabLayout, rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            // Keeps the top and bottom padding and replaces only the left and right.
            child.setPadding(left, child.getPaddingTop(), right, child.getPaddingBottom());
            child.invalidate();
        }
    }

    /**
     * TabLayout 的第一个子 view 是放各个 tab 的横向容器
     */
    private static ViewGroup getTabStrip(TabLayout tabLayout) {
        if (tabLayout.getChildCount() > 0 && tabLayout.getChildAt(0) instanceof ViewGroup) {
            return (ViewGroup) tabLayout.getChildAt(0);
        }
        return null;
    }

    private static int dip(View view, int dip) {
        // Converts dp to pixels with the view's display density and truncates, so 10 dp at density
        // 2.75 gives 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                view.getResources().getDisplayMetrics());
    }
}
