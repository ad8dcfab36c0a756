/*
 * Hosts a tabbed pager for campus activity catalogs under a collapsing header. On creation it
 * binds the views, registers on the event bus, sizes the per-tab offsets and requests the catalog
 * list, handing the result to CatalogsLoadAction. The catalogs, tabs and pagerAdapter fields feed
 * setupPager, rebuildIndicators and onAdd. Header scroll events store an offset for the current
 * page and fade in the sub-tab bar while shrinking the main tab row; switching pages reapplies
 * that page's saved offset. onDestroyView undoes both the binding and the bus registration.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.basic.Catalog;
import com.alnerio.apps.qualitydev.model.TabInfo;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.dialog.CatalogPopup;

import java.util.List;

public class CampusActivityFragment extends BaseFragment {

    @Bind(R.id.tl_tab)
    TabLayout tl_tab;

    @Bind(R.id.vp_container)
    ViewPager vp_container;

    @Bind(R.id.fl_sub_tab)
    FrameLayout fl_sub_tab;

    @Bind(R.id.tv_tab_title)
    TextView tv_tab_title;

    @Bind(R.id.ll_indicator_container)
    LinearLayout ll_indicator_container;

    @Bind(R.id.ll_tab_container)
    LinearLayout ll_tab_container;

    @Bind(R.id.ibtn_add_header)
    ImageButton ibtn_add_header;

    @Bind(R.id.ibtn_add)
    ImageButton ibtn_add;

    /**
     * Sets the length of tabScrollOffsets. A page position of 3 or more would index past that
     * array in onPageSelected or onScroll.
     */
    private static final int TAB_COUNT = 3;

    /**
     * This is the scroll distance over which the sub-tab bar fades from transparent to opaque,
     * read in pixels from R.dimen.tab_height.
     */
    private int tabHeight;

    /**
     * Becomes the height of fl_sub_tab in rebuildIndicators. It is 0 when the argument is absent.
     */
    private int headerHeight;

    /**
     * Holds the last header scroll offset for each page, so returning to a page restores its alpha
     * and tab-row height.
     */
    int[] tabScrollOffsets;

    private int currentTab = 0;

    FragmentPagerAdapter pagerAdapter;

    /**
     * 目录列表
     */
    List<Catalog> catalogs;

    /**
     * 需要显示的所有标签
     */
    volatile List<TabInfo> tabs = new CampusTabList(this);

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campus_activity, container, false);

        ButterKnife.bind(CampusActivityFragment.this, view);

        // Registration is paired with unregister in onDestroyView. The bus handlers here write to
        // bound views.
        RxBus.get().register(this);

        readArguments();

        // Runs before any bus event can arrive, so tabScrollOffsets exists when onScroll or
        // onPageSelected indexes it.
        initSizes();

        loadCatalogs();

        return view;
    }

    private void loadCatalogs() {
        tl_tab.setClickable(false);

        // The chained UserInfo.getUser().getUser() must be non-null here, or the request is never
        // built and a NullPointerException is thrown.
        HttpRequest
                .getActivityCatalogs(UserInfo.getUser().getUser().getId(), "2", null)
                .subscribe(new CatalogsLoadAction(this));
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            headerHeight = arguments.getInt("headerHeight", 0);
        }
    }

    final void initSizes() {
        tabScrollOffsets = new int[TAB_COUNT];
        tabHeight = getResources().getDimensionPixelOffset(R.dimen.tab_height);
    }

    final void setupPager() {
        // The adapter is created only once. Later calls notify it that the data changed and then
        // attach it again.
        if (pagerAdapter == null) {
            pagerAdapter = new CampusPagerAdapter(this, getChildFragmentManager());
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

        vp_container.setAdapter(pagerAdapter);

        /*
         * 放到设置完后面。
         */
        tl_tab.setupWithViewPager(vp_container);
    }

    @OnPageChange(R.id.vp_container)
    void onPageSelected(int position) {
        // The indicator and title are updated for the new position first. The static activeCount
        // on ActivityContentFragment then takes the position, and it is shared by every instance
        // of that class.
        selectIndicator(position);
        ActivityContentFragment.activeCount = position;

        currentTab = position;
        // Reapplies the offset saved for the page just selected. If the user never scrolled that
        // page, the offset is 0, giving alpha 0 and a full-height tab row.
        updateSubTabAlpha(tabScrollOffsets[currentTab]);
    }

    /**
     * 重新构建描述当前标签的指示器。
     */
    final void rebuildIndicators() {
        // Removing every dot first means repeated calls end with exactly one dot per entry in
        // tabs.
        ll_indicator_container.removeAllViews();

        for (int i = 0; i < tabs.size(); i++) {
            //添加一个「点」指示
            addIndicatorDot();
        }

        //选择当前指示「点」
        selectIndicator(vp_container.getCurrentItem());

        //确保子目录位置正确
        fl_sub_tab.getLayoutParams().height = headerHeight;
        // Changing the height in the LayoutParams does not re-measure the view on its own, so
        // requestLayout follows.
        fl_sub_tab.requestLayout();
    }

    /**
     * 添加指示「点」
     */
    private void addIndicatorDot() {
        View indicator = new View(getActivity());
        indicator.setBackgroundResource(R.drawable.ic_gray_block);
        // The dots are 6 by 2 dp, scaled by density before the cast to int. A 1.5 scale gives 9
        // by 3 px.
        ll_indicator_container.addView(indicator,
                (int) (getResources().getDisplayMetrics().density * 6),
                (int) (getResources().getDisplayMetrics().density * 2));
    }

    /**
     * 选择指示器中的点
     * @param position
     */
    private void selectIndicator(int position) {
        // tabs.get throws if position is outside the tab list. The loop below only marks a dot
        // that actually exists.
        tv_tab_title.setText(tabs.get(position).getName());
        for (int i = 0, c = ll_indicator_container.getChildCount(); i < c; i++) {
            if (i == position) {
                //设置绿色指示点
                ll_indicator_container.getChildAt(i).setBackgroundResource(R.drawable.ic_green_block);
            } else {
                //设置灰色指示点
                ll_indicator_container.getChildAt(i).setBackgroundResource(R.drawable.ic_gray_block);
            }
        }
    }

    @OnClick({R.id.ibtn_add_header, R.id.ibtn_add})
    public void onAdd(View v) {
        // While catalogs is null, taps do nothing. Otherwise the popup is anchored on the
        // indicator container, receives the catalog list and is given a callback holding this
        // fragment.
        if (catalogs != null) {
            CatalogPopup popup = new CatalogPopup(getActivity(), ll_indicator_container, catalogs, true);

            popup.setCallback(new CatalogPopupCallback(this));

            popup.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The bus is unregistered here as well, because onScroll and onTabRelick write to the
        // views that unbind has just nulled.
        ButterKnife.unbind(CampusActivityFragment.this);

        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {
            @Tag("campus_activity_header_scroll")
    }, thread = EventThread.MAIN_THREAD)
    public void onScroll(Integer y) {
        // The offset is stored under the page showing now, so it can be reapplied when that page
        // is selected again.
        tabScrollOffsets[currentTab] = y;

        updateSubTabAlpha(y);
    }

    @Subscribe(tags = {
            @Tag("tab_campus_re_click")
    }, thread = EventThread.MAIN_THREAD)
    public void onTabRelick(String tabName) {
        // Any re-click jumps to the first page with a smooth scroll. That in turn fires
        // onPageSelected for position 0.
        vp_container.setCurrentItem(0, true);
    }

    /**
     * 更新副目录视图的透明度
     * @param y
     */
    private void updateSubTabAlpha(int y) {
        // With tabHeight 120, a y of 30 gives alpha 0.25 and a tab-row height of 90. A y of 120 or
        // more gives alpha at least 1 and a height of 0.
        float alpha = y * 1.f / tabHeight;

        fl_sub_tab.setAlpha(alpha);

        if (alpha < 1) {
            setTabContainerHeight(tabHeight - y);
        } else if (alpha >= 1) {
            setTabContainerHeight(0);
        }

        //副目录完全显示时显示头部的「添加」按钮，否则隐藏；
        updateAddButtons(alpha);
    }

    /**
     * 更新副目录中「添加」按钮的显示或隐藏
     * @param alpha
     */
    private void updateAddButtons(float alpha) {
        // An alpha of 1 or more means the sub-tab bar is fully shown. Then only the header add
        // button is visible and the lower one is disabled; below 1, the header button is hidden
        // and the lower one is enabled.
        boolean isRoot = alpha >= 1;

        if (isRoot) {
            ibtn_add_header.setVisibility(View.VISIBLE);
        } else {
            ibtn_add_header.setVisibility(View.GONE);
        }

        ibtn_add.setEnabled(!isRoot);
    }

    /**
     * 设置主目录的展开和隐藏
     * @param height
     */
    private void setTabContainerHeight(int height) {
        ll_tab_container.getLayoutParams().height = height;
        // As in rebuildIndicators, the height change needs requestLayout before it takes effect.
        ll_tab_container.requestLayout();
    }
}
