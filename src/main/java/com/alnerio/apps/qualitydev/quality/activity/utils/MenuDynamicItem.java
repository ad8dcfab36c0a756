/*
 * Menu entry contract supplying title, key, image URL and action string.
 */
package com.alnerio.apps.qualitydev.quality.activity.utils;

public interface MenuDynamicItem {
    String getTitle();

    String getKey();

    String getImageUrl();

    String getAction();
}
