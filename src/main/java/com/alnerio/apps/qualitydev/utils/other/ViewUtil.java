/*
 * A page-held helper whose destroy method takes no action when called.
 */
package com.alnerio.apps.qualitydev.utils.other;

/**
 * 页面持有的视图辅助，页面销毁时释放
 */
public class ViewUtil {

    public void destroy() {
    }
}
