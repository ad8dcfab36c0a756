/*
 * Reports, as one boolean, whether scrolling has reached the bottom.
 */
package com.alnerio.apps.qualitydev.component.callback;

public interface ScrollBottomListener {

    void onScrollBottomListener(boolean isBottom);
}
