/*
 * Serializable banner item that supplies an image URL and an action string.
 */
package com.alnerio.apps.qualitydev.component.widget.banner;

import java.io.Serializable;

public interface IBanner extends Serializable {
    String getImageUrl();

    String getAction();
}
