/*
 * Provides a swipeable banner carousel as a view for the home page and opens a web page when a
 * banner is tapped. The constructor inflates the BannerLayout and starts a request for banners.
 * Whatever data is on hand then fills the carousel: the response if it has already arrived,
 * otherwise the copy cached under "banner". Each successful response overwrites that cache and
 * refreshes the carousel. The context must be a BaseActivity, because loading indicators are shown
 * and dismissed through it.
 */
package com.alnerio.apps.qualitydev.quality.home.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.quality.activity.model.detail.Banner;
import com.alnerio.apps.qualitydev.component.widget.banner.BannerLayout;
import com.alnerio.apps.qualitydev.quality.home.activity.NewWebActivity;
import com.alnerio.apps.qualitydev.quality.home.model.manager.HomeCampusManager;

import java.util.List;

public class BannerProxy implements View.OnClickListener, ViewProxy {
    private BannerLayout banner;
    private Context context;
    private List<Banner> banners;

    public BannerProxy(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        // The request is started before the layout is inflated. If the response reaches onResponse
        // before the inflate finishes, banner is still null and the call on it fails.
        loadData();
        banner = (BannerLayout) LayoutInflater.from(context).inflate(R.layout.banner_layout, null, false);

        if (banner != null) {
            // banners is still null when no response has arrived yet. In that case the 37:19 ratio
            // is set and the cached list fills the carousel in the meantime.
            if (banners == null) {
                //数据尚未返回时先读取本地缓存
                banner.setRatio(37, 19);
                loadLocal();
            } else {
                banner.setData(banners, this);
            }
        }

    }

    @Override
    public View getView() {
        return banner;
    }


    @Override
    public void reLoad() {
        // Reloading only refetches from the network. The cached copy is replaced once the new data
        // arrives.
        loadData();
    }


    private void loadData() {
        //显示加载进度
        ((BaseActivity) context).showLoading();
        //调接口，对数据进行监听
        HomeCampusManager.getBanner(new HttpCallBack(new TypeReference<PageList<Banner>>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                //返回成功，将数据在页面展示
                PageList<Banner> data = (PageList<Banner>) response.getData();
                if (data != null) {
                    // The whole PageList is cached before it is shown, so the next time this proxy
                    // is built it can start from this data.
                    CacheStore.put("banner", data);
                    banners = data.getList();
                    banner.setData(banners, BannerProxy.this);
                }
            }

            @Override
            public void onFinish() {
                ((BaseActivity) context).dismissLoading();
            }
        });
    }

    private void loadLocal() {
        // If nothing is cached, the carousel is left without data until the network response
        // arrives.
        PageList<Banner> data = CacheStore.get("banner", new TypeReference<PageList<Banner>>() {
        });
        if (data != null) {
            banners = data.getList();
            banner.setData(banners, BannerProxy.this);
        }
    }

    @Override
    public void onClick(View v) {
        // The Banner tapped is read from the view tag stored under R.id.item, which the
        // BannerLayout is expected to set for each page.
        Banner action = (Banner) v.getTag(R.id.item);
        String url = action.getAction();
        // A banner with an empty action is not counted and opens nothing.
        if (!TextUtils.isEmpty(url)) {
            HomeCampusManager.upBanner(action.getId(),new HttpCallBack(new TypeReference<PageList<Banner>>() {
            }){
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                }

                @Override
                public void onFinish() {
                    ((BaseActivity)context).dismissLoading();
                }
            });
            // The web page opens right away. The click count is reported in parallel and does not
            // wait for the response.
            Intent intent = new Intent(context, NewWebActivity.class);
            intent.putExtra("URL", url);
            context.startActivity(intent);
        }
    }
}
