package com.alnerio.apps.qualitydev.component.widget.banner;

/**
 * 首页轮播图：图片地址、点击跳转动作和 id(点击统计用)
 */
public class Banner implements IBanner {
    private String id;
    private String imageUrl;
    private String action;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
