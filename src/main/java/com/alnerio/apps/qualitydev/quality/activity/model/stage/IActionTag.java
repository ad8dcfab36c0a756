/*
 * Extends ITag with one method, getAction, that returns an action string.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.stage;

import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.ITag;

public interface IActionTag extends ITag{
    /**
     * 返回 Action
     *
     * @return Action
     */
    String getAction();
}
