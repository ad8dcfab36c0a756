/*
 * Builds a tab-bar drop-down. A row of equal-width tabs sits over a divider line, above a frame
 * that stacks the caller's content view, a dimming mask and a container of popup views.
 * setDropDownMenu must run before any tab is clicked, because it creates the mask and popup
 * container that opening and closing a popup work on. Tapping a tab shows the popup at the same
 * position and highlights the tab; tapping that tab again, or tapping the mask, closes it.
 * selectedIndex is the shared open/closed state, and an optional empty-state TextView is hidden
 * while a popup is open and may be restored on close from textViewShown.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.AppStyles;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;

import java.util.List;

public class DropDownMenu extends LinearLayout {

    /**
     * Optional view supplied through setEmptyText. Tab clicks hide it, and closing the menu brings
     * it back only when textViewShown is true.
     */
    private TextView emptyTextView;

    private View maskView;

    private LinearLayout tabContainer;
    private FrameLayout contentFrame;
    private FrameLayout contentContainer;

    /**
     * Holds the open tab's child index in tabContainer, not its tab number. Tabs sit at even
     * indexes because dividers fill the odd ones, and -1 means no popup is open, which
     * isMenuShowing and closeMenu test.
     */
    private int selectedIndex = -1;

    private boolean textViewShown;

    private int dividerColor = 0xffcccccc;
    private int selectedTextColor = 0xff890c85;
    private int normalTextColor = 0xff111111;
    private int maskColor = 0x88888888;

    /**
     * Pixel size. The value 14 is only the fallback passed to getDimensionPixelSize and is later
     * applied with COMPLEX_UNIT_PX, so it means 14 px, not 14 sp.
     */
    private int tabTextSize = 14;

    private int selectedIconRes;
    private int normalIconRes;

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Attributes are read by position in the styleable array: 0 line, 1 divider, 2 selected
        // text, 3 normal text, 4 tab bar and 5 mask colors, 6 text size, 7 selected and 8 normal
        // icon resources.
        TypedArray array = context.obtainStyledAttributes(attrs, AppStyles.StyleableAttrs.DropDownMenu);
        int lineColor = array.getColor(0, 0xffcccccc);
        dividerColor = array.getColor(1, dividerColor);
        selectedTextColor = array.getColor(2, selectedTextColor);
        normalTextColor = array.getColor(3, normalTextColor);
        int tabBarColor = array.getColor(4, 0xffffffff);
        maskColor = array.getColor(5, maskColor);
        tabTextSize = array.getDimensionPixelSize(6, tabTextSize);

        selectedIconRes = array.getResourceId(7, selectedIconRes);
        normalIconRes = array.getResourceId(8, normalIconRes);

        array.recycle();

        tabContainer = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabContainer.setOrientation(HORIZONTAL);
        tabContainer.setBackgroundColor(tabBarColor);
        tabContainer.setLayoutParams(params);
        // The three fixed children go in at explicit indexes 0, 1 and 2: the tab bar, a 1 dp
        // separator line, then the content frame that fills the rest.
        addView(tabContainer, 0);

        View line = new View(getContext());
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(1));
        line.setLayoutParams(lineLayoutParams);
        line.setBackgroundColor(lineColor);
        addView(line, 1);

        contentFrame = new FrameLayout(context);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentFrame.setLayoutParams(frameLayoutParams);
        addView(contentFrame, 2);
    }

    public DropDownMenu(Context context) {
        this(context, null);
    }

    /**
     * 初始化DropDownMenu
     */
    public void setDropDownMenu(@NonNull List<String> tabTexts, @NonNull List<? extends View> popupViews, @NonNull View contentView) {
        LoggerChannels.DEFAULT.debug("setDropDownMenu-->" + tabTexts.size() + "xview-->" + popupViews.size());
        // Each tab is paired with the popup at the same position, so a count mismatch is rejected
        // before anything is cleared.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }

        // Clearing all three containers and resetting selectedIndex lets this method be called
        // again to rebuild the menu from scratch.
        if (tabContainer != null) {
            tabContainer.removeAllViews();
        }
        contentFrame.removeAllViews();
        if (contentContainer != null) {
            contentContainer.removeAllViews();
        }
        selectedIndex = -1;
        // 初始化tab
        for (int i = 0; i < tabTexts.size(); i++) {
            createTab(tabTexts, i);
        }
        // 手动添加内容
        contentFrame.addView(contentView, 0);

        // The mask is created hidden and is shown only by switchTab when a popup opens; alpha 0.6
        // fades its color further.
        maskView = new View(getContext());
        FrameLayout.LayoutParams maskLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        maskView.setLayoutParams(maskLayoutParams);
        maskView.setBackgroundColor(maskColor);
        maskView.setAlpha(0.6f);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the mask closes the open popup, then restores the empty-state view to
                // the visibility textViewShown asks for.
                closeMenu();
                if (emptyTextView != null) {
                    if (textViewShown) {
                        emptyTextView.setVisibility(VISIBLE);
                    } else {
                        emptyTextView.setVisibility(GONE);
                    }
                }
            }
        });
        contentFrame.addView(maskView, 1);
        maskView.setVisibility(GONE);

        // Popups live in this container at their tab number, so switchTab maps tab child index i
        // to popup i / 2. This container is added last, so it draws above the mask and the content
        // view.
        contentContainer = new FrameLayout(getContext());
        contentContainer.setVisibility(GONE);
        contentFrame.addView(contentContainer, 2);

        // 初始化popupViews,添加到内容区域
        for (int i = 0; i < popupViews.size(); i++) {
            // Each popup is forced to full width and its own height, replacing any layout params
            // it had.
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentContainer.addView(popupViews.get(i), i);
        }
    }

    /**
     * Inflates one tab from R.layout.tab_item and gives it weight 1 with zero width, so all tabs
     * share the bar equally. It styles the tab's TextView in the normal state and wires the click
     * to switchTab. finalI is the tab number; a divider follows every tab but the last, so n tabs
     * produce 2n - 1 children.
     */
    private void createTab(@NonNull List<String> tabTexts, int finalI) {
        final View tab = inflate(getContext(), R.layout.tab_item, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        tab.setLayoutParams(layoutParams);
        TextView tabTextView = findTabText(tab);
        tabTextView.setSingleLine();
        tabTextView.setEllipsize(TextUtils.TruncateAt.END);
        tabTextView.setGravity(Gravity.CENTER);
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        tabTextView.setTextColor(normalTextColor);
        // 未选中时的图标
        tabTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(normalIconRes), null);
        tabTextView.setText(tabTexts.get(finalI));
        tabTextView.setCompoundDrawablePadding(dpToPx(7));
        tabTextView.setPadding(dpToPx(5), dpToPx(12), dpToPx(5), dpToPx(12));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state view is hidden on every tab click; closing by the same tab or by
                // the mask may bring it back.
                if (emptyTextView != null) {
                    emptyTextView.setVisibility(GONE);
                }
                switchTab(tab);
            }
        });
        tabContainer.addView(tab);
        // 添加分割线
        if (finalI < tabTexts.size() - 1) {
            View view = new View(getContext());
            // Divider width is half a dp, which dpToPx rounds to whole pixels: at density 1.0 that
            // is 0.5 + 0.5 = 1 px, at 3.0 it is 1.5 + 0.5 = 2 px.
            view.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(0.5f), ViewGroup.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(dividerColor);
            tabContainer.addView(view);
        }
    }

    private TextView findTabText(View tab) {
        return (TextView) tab.findViewById(R.id.tv_tab);
    }

    /**
     * Renames only the open tab and keeps it in the selected color. With no popup open
     * (selectedIndex -1) the call does nothing.
     */
    public void setTabText(String text) {
        if (selectedIndex != -1) {
            findTabText(tabContainer.getChildAt(selectedIndex)).setText(text);
            findTabText(tabContainer.getChildAt(selectedIndex)).setTextColor(selectedTextColor);
        }
    }

    /**
     * Steps by 2 so only tab views change clickability, never the dividers between them.
     */
    public void setTabClickable(boolean clickable) {
        for (int i = 0; i < tabContainer.getChildCount(); i = i + 2) {
            tabContainer.getChildAt(i).setClickable(clickable);
        }
    }

    /**
     * Keeps the tab text in the selected color but swaps its icon back to the normal one, then
     * hides the popup container and mask with the out animations. The popup child itself stays
     * VISIBLE inside the hidden container; the next tab click sets every popup's visibility again.
     */
    public void closeMenu() {
        if (selectedIndex != -1) {
            TextView tabText = findTabText(tabContainer.getChildAt(selectedIndex));
            tabText.setTextColor(selectedTextColor);
            tabText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(normalIconRes), null);
            contentContainer.setVisibility(View.GONE);
            contentContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            selectedIndex = -1;
        }
    }

    public boolean isMenuShowing() {
        return selectedIndex != -1;
    }

    /**
     * Walks every tab (the even child indexes) once. The clicked tab either closes the menu when
     * it is already open or becomes the open one; every other tab gets the normal color and icon,
     * and its popup is hidden. Example with three tabs (children 0, 2, 4) and tab 0 open: clicking
     * child 2 hides popup 0, shows popup 1 and stores selectedIndex 2, with no in animation since
     * the container is already visible.
     */
    private void switchTab(View tab) {
        for (int i = 0; i < tabContainer.getChildCount(); i = i + 2) {
            if (tab == tabContainer.getChildAt(i)) {
                if (selectedIndex == i) {
                    closeMenu();
                    // emptyTextView is read here without a null check, so textViewShown should
                    // only be true once setEmptyText has been given a view.
                    if (textViewShown) {
                        emptyTextView.setVisibility(VISIBLE);
                    }
                } else {
                    // Only a closed-to-open change shows the container and mask and plays the in
                    // animations. Switching tabs while open just swaps the visible popup.
                    if (selectedIndex == -1) {
                        contentContainer.setVisibility(View.VISIBLE);
                        contentContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));

                        contentContainer.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    } else {
                        contentContainer.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    }

                    selectedIndex = i;
                    TextView tabText = findTabText(tabContainer.getChildAt(i));
                    tabText.setTextColor(selectedTextColor);
                    tabText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(selectedIconRes), null);
                }
            } else {
                TextView tabText = findTabText(tabContainer.getChildAt(i));
                tabText.setTextColor(normalTextColor);
                tabText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(normalIconRes), null);
                contentContainer.getChildAt(i / 2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Converts dp to whole pixels using the display density, adding 0.5 before the int cast so
     * positive values round to nearest. For example, 7 dp at density 2.75 is 19.25 + 0.5, giving
     * 19 px.
     */
    public int dpToPx(float dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics()) + 0.5);
    }

    public void setEmptyText(TextView textView) {
        emptyTextView = textView;
    }

    /**
     * Only read when the menu closes, to decide whether the empty-state view comes back.
     */
    public void setTextViewShow(boolean shown) {
        textViewShown = shown;
    }
}
