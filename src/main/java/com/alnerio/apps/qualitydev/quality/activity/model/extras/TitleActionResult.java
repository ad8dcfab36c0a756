/*
 * Lets list entries of different types give a display title and an action string through one
 * interface.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.extras;

/**
 * 带标题和跳转动作的条目接口
 */
public interface TitleActionResult {

    public String getTitle();

    public String getAction();
}
