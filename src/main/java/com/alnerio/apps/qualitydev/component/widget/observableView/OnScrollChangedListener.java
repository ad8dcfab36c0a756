package com.alnerio.apps.qualitydev.component.widget.observableView;

/**
 * 滚动位置变化监听
 */
public interface OnScrollChangedListener {
    /**
     * @param scrollY     竖直滚动距离
     * @param firstScroll 是否是本次拖动的第一次滚动
     * @param dragging    是否正在拖动
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);
}
