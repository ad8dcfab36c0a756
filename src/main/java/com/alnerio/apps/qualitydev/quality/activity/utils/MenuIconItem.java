/*
 * Menu entry contract with title, key and an int image id.
 */
package com.alnerio.apps.qualitydev.quality.activity.utils;

public interface MenuIconItem {
    String getTitle();

    String getKey();

    int getImageId();
}
