/*
 * Shows a non-editable carousel of banners from the ComponentBanner model; tapping a banner opens
 * its action URL through UrlRouter. It contributes no value: getStyle and getLevel always return
 * 1, and toJson, getValue and getComponent return null. setResponse, reset and setFocusable do
 * nothing.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentBanner;
import com.alnerio.apps.qualitydev.quality.activity.model.detail.Banner;
import com.alnerio.apps.qualitydev.component.widget.banner.BannerLayout;

import java.util.List;

/**
 * Description：相当于BannerImageView，但不能编辑
 */
public class BannerView extends AbstractComponent  {
    private BannerHolder holder;
    private ComponentBanner banner;
    /**
     * Kept as a BaseActivity because both UrlRouter and the density lookup use it.
     */
    private BaseActivity activity;

    public BannerView(BaseActivity context, ComponentBanner banner) {
        super(context, banner);
        this.activity = context;
        this.banner = banner;
        initView(activity);
    }

    private void initView(BaseActivity context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dynamic_banner, null, false);
        holder = new BannerHolder(root);
        holder.bind(banner);

    }

    @Override
    public int getStyle() {
        // Always reports valid, since there is no input to check.
        return 1;
    }

    @Override
    public View getView() {
        // Hidden components stay visible on the preview page.
        if (isHide() && !isPreviewPage()) {
            holder.getRoot().setVisibility(View.GONE);
        } else {
            holder.getRoot().setVisibility(View.VISIBLE);
        }
        return holder.getRoot();
    }

    @Override
    public String toJson() {
        return null;
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    @Override
    public void setResponse(String respone) {
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public BaseComponent getComponent() {
        return null;
    }

    @Override
    public void reset() {
    }

    @Override
    public void setFocusable(boolean focusable) {
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public void onRestrict(RestrictData restrictData) {
    }

    private class BannerHolder {
        private View root;
        private BannerLayout bannerLayout;
        private View lineView;


        public BannerHolder(View root) {
            this.root = root;
            bannerLayout = (BannerLayout) root.findViewById(R.id.dynamic_banner_layout);
            lineView = root.findViewById(R.id.dynamic_line);
        }

        public View getRoot() {
            return root;
        }


        public void bind(final ComponentBanner banner) {
            bannerLayout.setRatio(54,13);
            // The click handler serves every banner and reads which one was tapped from the view's
            // tag.
            bannerLayout.setData(banner.getBanners(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each banner view carries its Banner under the R.id.item tag, and the click
                    // opens that banner's action.
                    Banner data = (Banner) v.getTag(R.id.item);
                    UrlRouter.create(activity).openUrl(data.getAction());

                }
            });

            if (lineView != null) {
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                // Separation in dp converted to pixels; no minimum is applied here, so a zero
                // separation gives a zero-height line.
                lineParams.height = (int) (banner.getSeparation() * activity.getResources().getDisplayMetrics().density);
                lineView.setLayoutParams(lineParams);
            }
            // Restriction checks run once, after the banners and the line are set up; the result
            // is not used here.
            checkRestrict();

        }


    }

}
