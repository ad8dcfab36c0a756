/*
 * Tag contract supplying its border color and text as strings.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

public interface ITag {
    String getBorderColor();

    String getText();
}
