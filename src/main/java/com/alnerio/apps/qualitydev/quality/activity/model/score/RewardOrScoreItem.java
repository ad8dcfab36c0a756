/*
 * A title and action pair that is also typed as TitleActionResult, so it can be passed wherever
 * that interface is expected. Both fields stay null until set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.score;

import com.alnerio.apps.qualitydev.quality.activity.model.extras.TitleActionResult;
import java.io.Serializable;

/**
 * 奖励或学分条目
 */
public class RewardOrScoreItem implements Serializable, TitleActionResult {
    private String title; // 标题
    private String action; // 跳转动作

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
