/*
 * Component that adds only a list of banners to the shared template fields.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import com.alnerio.apps.qualitydev.quality.activity.model.detail.Banner;

import java.util.List;

/**
 * 只用于展示的轮播图组件。
 */
public class ComponentBanner extends BaseComponent {
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }
}
