/*
 * Builds the campus tab: a scroll view whose content column is filled at runtime with banner,
 * grid, urgent-notice and recommendation views, each supplied by a ViewProxy. A header over the
 * content fades from transparent to opaque as the user scrolls through the first imageHeight
 * pixels. The search box opens CampusActivity. The scan icon starts a scan action whose result
 * goes to SignScanHelper. Every proxy reloads when the fragment is shown again after being hidden.
 */
package com.alnerio.apps.qualitydev.quality.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.action.support.EmptyActionCallback;
import com.alnerio.apps.qualitydev.component.action.support.SignScanHelper;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableScrollView;
import com.alnerio.apps.qualitydev.component.widget.observableView.OnScrollChangedListener;
import com.alnerio.apps.qualitydev.quality.activity.activity.CampusActivity;
import com.alnerio.apps.qualitydev.quality.common.util.UrgentNoticeProxy;
import com.alnerio.apps.qualitydev.quality.home.util.BannerProxy;
import com.alnerio.apps.qualitydev.quality.home.util.GridProxy;
import com.alnerio.apps.qualitydev.quality.home.util.RecommendProxy;
import com.alnerio.apps.qualitydev.quality.home.util.ViewProxy;

//校园首页面
public class HomeCampusFragment extends BaseFragment implements View.OnClickListener {

    //视图代理
    private ViewProxy recommendProxy;
    /**
     * The proxies are kept as fields so onHiddenChanged can reload them after initView has built
     * them.
     */
    private ViewProxy bannerProxy;
    private ViewProxy gridProxy;
    private ViewProxy urgentNoticeProxy;

    //图片的高度
    private int imageHeight;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The header fade distance computed below is screen width times 17/37 in integer pixels,
        // minus btn_height. A 1080 px wide screen gives 18360/37 = 496, and with a 96 px
        // btn_height imageHeight comes out at 400.
        View view = inflater.inflate(R.layout.fragment_home_campus,container,false);

        //图片高度获取
        imageHeight = ScreenUtils.getScreenWidth(getContext())*17/37- AppUtils.getDimensionOffset(R.dimen.btn_height);

        //初始化
        initView(view);

        return view;
    }

    //初始化
    private void initView(View view){
        final ObservableScrollView scroll = (ObservableScrollView) view.findViewById(R.id.scroll);

        final LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.home_content);

        //搜索框
        TextView searchText=(TextView) view.findViewById(R.id.search_text);

        //获取扫描控件
        ImageView scanImage = (ImageView) view.findViewById(R.id.home_scan);

        //顶部布局获取
        final View headView=view.findViewById(R.id.home_campus_head);

        //状态栏区域
        View statusBarView = view.findViewById(R.id.status_bar_view);

        //添加监听
        searchText.setOnClickListener(this);

        //拿到当前的参数
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(statusBarView.getLayoutParams());

        //设置高度
        lp.height = getBaseActivity().getStatusHeight();

        //赋值
        statusBarView.setLayoutParams(lp);

        // All four proxies are built from the hosting activity. They must exist before their views
        // are added and before onHiddenChanged reloads them.
        bannerProxy = new BannerProxy(getBaseActivity());
        recommendProxy = new RecommendProxy(getBaseActivity());
        gridProxy = new GridProxy(getBaseActivity());
        urgentNoticeProxy = new UrgentNoticeProxy(getBaseActivity());

        // Only the urgent-notice view gets these params, which give it a top gap of half_divider.
        // The other views are added with default params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.topMargin = AppUtils.getDimensionOffset(R.dimen.half_divider);

        // The order of these adds fixes the order on screen, top to bottom: banner, grid, urgent
        // notice, recommendations.
        contentLayout.addView(bannerProxy.getView());
        contentLayout.addView(gridProxy.getView());
        contentLayout.addView(urgentNoticeProxy.getView(),layoutParams);
        contentLayout.addView(recommendProxy.getView());

        //滚动时改变顶部背景透明度
        scroll.setOnScrollChangedListener(new OnScrollChangedListener() {

            @Override
            public void onScrollChanged(int t, boolean first, boolean clampedY) {
                // Alpha follows scroll offset t linearly over 0..imageHeight. With imageHeight
                // 400, t = 200 gives s = 0.5 and alpha 127 after truncation. A t of zero or below
                // (overscroll) is fully transparent, and anything past 400 is opaque. Only alpha
                // changes; the RGB stays fixed.
                if(t<=0){
                    headView.setBackgroundColor(Color.argb(0, 0x40, 0xc1, 0xac));
                }else if(t>0&&t<=imageHeight){
                    float s=(float)t/(float)imageHeight;
                    int alpha=(int) (255 *s);
                    headView.setBackgroundColor(Color.argb(alpha, 0x40, 0xc1, 0xac));
                }else{
                    headView.setBackgroundColor(Color.argb(255, 0x40, 0xc1, 0xac));
                }
            }
        });

        //扫描功能点击回调
        scanImage.setOnClickListener(new ActionClickListener(getBaseActivity(), "dmkj://scan/main?pwdSign=true",new EmptyActionCallback() {

            @Override
            public void onSuccess(Object data) {
                // data.toString() is called without a null check, so this callback relies on a
                // non-null scan result.
                SignScanHelper.scanAndShow(getBaseActivity(), data.toString());
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //重新显示时刷新内容
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reload happens only when the fragment becomes visible again; hiding it does nothing.
        if(!hidden){
            bannerProxy.reLoad();
            recommendProxy.reLoad();
            gridProxy.reLoad();
            urgentNoticeProxy.reLoad();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search text uses this listener, so any click here opens CampusActivity.
        startActivity(new Intent(getBaseActivity(),CampusActivity.class));
    }
}
