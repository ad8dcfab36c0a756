/*
 * Serializable topic detail payload that pairs one SubjectInfo with a list of Banner posters; both
 * references start null and are returned exactly as set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.subject;

import com.alnerio.apps.qualitydev.quality.activity.model.detail.Banner;
import java.io.Serializable;
import java.util.List;

/**
 * 专题详情
 */
public class TopicDetail implements Serializable {
    private SubjectInfo subject; // 专题信息
    private List<Banner> banners; // 海报

    public SubjectInfo getSubject() {
        return subject;
    }

    public void setSubject(SubjectInfo subject) {
        this.subject = subject;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }
}
