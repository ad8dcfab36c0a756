/*
 * Hosts a pager of tribe content tabs under a header whose title bar fades in, and whose tab row
 * collapses, as the current page scrolls. onCreateView binds views, joins RxBus, reads the header
 * height, sets up the pager and requests the catalogs, whose result goes to CatalogsCallback.
 * Scroll distances arrive as "campus_blog_header_scroll" bus events and are kept per page in
 * headerScrollOffsets. They are reapplied on page selection, so each page restores its own header
 * state. The add buttons open a CatalogPopup over the loaded catalogs, and the choice is reported
 * to CatalogSelectCallback.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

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

public class CampusTribeFragment extends BaseFragment {

    /**
     * The page whose offset onScroll overwrites. It is set in onPageSelected and is 0 until a page
     * is selected.
     */
    private int currentPosition;
    /**
     * Scroll distance in px, read from R.dimen.tab_height, over which the header goes from clear
     * to opaque and the tab row shrinks to nothing.
     */
    private int tabHeight;
    /**
     * From the "headerHeight" argument, 0 if absent; applied to fl_sub_tab in refreshIndicators.
     */
    private int headerHeight;
    /**
     * Sizes headerScrollOffsets and is sent as the catalog count. onPageSelected indexes the
     * offsets by page, so this count must cover every page the adapter shows.
     */
    private static final int SUB_TAB_COUNT = 2; //顶部标签页个数
    private CatalogPopup popup;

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

    volatile List<TabInfo> tabs = new TabInfoList(this);
    FragmentPagerAdapter adapter;
    int[] headerScrollOffsets;
    /**
     * Stays null until assigned outside this class; onAdd does nothing while it is null.
     */
    List<Catalog> catalogs;

    /**
     * overridden
     */

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_campus_tribe, container, false);

        //绑定View
        ButterKnife.bind(this, rootView);

        //加入EventBus
        RxBus.get().register(this);

        //读取参数
        readArguments();

        //初始化Tab
        setupPager();

        //加载
        loadCatalogs();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        RxBus.get().unregister(this);
    }


    /**
     * actions
     */

    /**
     * 加载目录
     */
    private void loadCatalogs() {
        // Makes the tab strip unclickable before the request. SUB_TAB_COUNT + "" turns the count
        // into the string the request takes.
        tl_tab.setClickable(false);
        HttpRequest.getTribeCatalogs(UserInfo.getUser().getId(), null, SUB_TAB_COUNT + "")
                .subscribe(new CatalogsCallback(this));
    }

    /**
     * 读取传入的参数
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            headerHeight = bundle.getInt("headerHeight", 0);
        }
    }

    /**
     * 初始化选项卡
     */
    final void setupPager() {
        // A fresh array on each view creation puts every page back at offset 0.
        headerScrollOffsets = new int[SUB_TAB_COUNT];

        tabHeight = getResources().getDimensionPixelOffset(R.dimen.tab_height);

        adapter = new TribePagerAdapter(this, getChildFragmentManager());
        vp_container.setAdapter(adapter);
        tl_tab.setupWithViewPager(vp_container);

    }

    /**
     * 选项卡切换监听
     */
    @OnPageChange(R.id.vp_container)
    void onPageSelected(int position) {
        // updateIndicator reads tabs.get(position), so tabs needs an entry for every page. The
        // page is then recorded in TribeContentFragment's static selectedTab, shared by all its
        // instances.
        updateIndicator(position);

        //更新TribeContentFragment
        TribeContentFragment.selectedTab = position;

        // currentPosition changes before the lookup so later onScroll events store into the newly
        // selected page. For example, leaving page 1 at 30 px and returning to it reapplies 30.
        currentPosition = position;
        updateHeaderOffset(headerScrollOffsets[currentPosition]);
    }

    /**
     * 更新底下的小圆点个数
     */
    final void refreshIndicators() {
        //移除已有的
        ll_indicator_container.removeAllViews();

        //重建
        for (int i = 0; i < tabs.size(); i++) {
            // One dot per tab. The earlier removeAllViews keeps repeated calls from stacking dots.
            addIndicatorDot();
        }

        //更新当前的
        updateIndicator(vp_container.getCurrentItem());

        //更新Header高度
        fl_sub_tab.getLayoutParams().height = headerHeight;
        // The height is changed on the existing LayoutParams, which needs requestLayout to take
        // effect.
        fl_sub_tab.requestLayout();
    }

    /**
     * 增加一个圆点
     */
    private void addIndicatorDot() {
        // A plain View whose size comes entirely from the width and height passed to addView, 6 by
        // 2 dp converted to px.
        View indicator = new View(getActivity());
        indicator.setBackgroundResource(R.drawable.ic_gray_block);
        // The cast truncates the product after multiplying. A scale of 2.75 gives 16.5 by 5.5, which
        // is 16 x 5 px.
        ll_indicator_container.addView(indicator, (int) (getResources().getDisplayMetrics().density * 6), (int) (getResources().getDisplayMetrics().density * 2));
    }

    /**
     * 更新圆点
     */
    private void updateIndicator(int position) {
        // The loop paints the dot at position green and every other dot gray; a position beyond
        // the dot count leaves every dot gray.
        tv_tab_title.setText(tabs.get(position).getName());

        //更新圆点
        int count = ll_indicator_container.getChildCount();
        for (int j = 0; j < count; j++) {
            if (j == position) {
                ll_indicator_container.getChildAt(j).setBackgroundResource(R.drawable.ic_green_block);
            } else {
                ll_indicator_container.getChildAt(j).setBackgroundResource(R.drawable.ic_gray_block);
            }
        }
    }

    /**
     * 增加按钮
     */
    @OnClick({R.id.ibtn_add_header, R.id.ibtn_add})
    public void onAdd(View view) {
        if (catalogs != null) {
            popup = new CatalogPopup(getActivity(), ll_indicator_container, catalogs, false);
            popup.setOnCatalogSelectListener(new CatalogSelectCallback(this));
            popup.show();
        }
    }


    /**
     * other
     */

    /**
     * 接收事件
     */
    @SuppressWarnings("unused")
    @Subscribe(tags = {
            @Tag("campus_blog_header_scroll")
    }, thread = EventThread.MAIN_THREAD)
    public void onScroll(Integer scrollY) {
        // The event carries no page index, so the offset is filed under whatever page is current.
        headerScrollOffsets[currentPosition] = scrollY;
        updateHeaderOffset(scrollY);
    }

    /**
     * 接收事件
     */
    @SuppressWarnings("unused")
    @Subscribe(tags = {
            @Tag("tab_campus_re_click")
    }, thread = EventThread.MAIN_THREAD)
    public void onTabRelick(String tabName) {
        // The tab name is ignored; every re-click event scrolls the pager back to page 0 with
        // animation.
        vp_container.setCurrentItem(0, true);
    }

    /**
     * 更新顶部标题栏和内容
     */
    private void updateHeaderOffset(int scrollY) {
        // Alpha is the fraction of tabHeight scrolled. With tabHeight 120, scrollY 30 gives 0.25
        // and a tab row of 90 px, while scrollY 150 gives 1.25 and a row of 0.
        float headerTitleAlpha = scrollY * 1.0f / tabHeight;

        fl_sub_tab.setAlpha(headerTitleAlpha); //顶部透明度
        //全透明后，降低顶部id_tab的高度，为顶部标题列表闪现出来提供空间
        if (headerTitleAlpha < 1) {
            setTabContainerHeight(tabHeight - scrollY);
        } else if (headerTitleAlpha >= 1) {
            setTabContainerHeight(0); //重置顶部的tab高度
        }

        // true:隐藏背景图中的+，出现完全透明的+
        updateAddButtons(headerTitleAlpha);
    }

    private void setTabContainerHeight(int height) {
        ll_tab_container.getLayoutParams().height = height;
        ll_tab_container.requestLayout();
    }

    /**
     * 更新+号显示状态
     */
    private void updateAddButtons(float headerTitleAlpha) {
        // At full opacity the header + shows and the lower + is disabled. Below it the header + is
        // gone and the lower one is enabled.
        final boolean shouldHideInvisibleAdd = headerTitleAlpha >= 1;

        if (shouldHideInvisibleAdd) {
            ibtn_add_header.setVisibility(View.VISIBLE);
        } else {
            ibtn_add_header.setVisibility(View.GONE);
        }

        ibtn_add.setEnabled(!shouldHideInvisibleAdd);
    }
}
