/*
 * Callback that fills a fresh SwipeMenu each time a row's view is built.
 */
package com.alnerio.apps.qualitydev.component.widget.swipe;

/**
 * 为每个条目创建左滑菜单
 */
public interface SwipeMenuCreator {
    /**
     * The menu arrives with its view type already set. Adding no items gives a menu of width zero.
     */
    void create(SwipeMenu menu);
}
