/*
 * Describes an item that has a title, an image and an action string, all read as Strings.
 */
package com.alnerio.apps.qualitydev.quality.home.model;

/**
 * Description:行为item实现类需实现的接口
 */
public interface IActionItem {

    String getActionTitle();

    String getImage();

    String getAction();
}
