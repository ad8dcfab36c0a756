/*
 * Holds per-request settings for image loading, built as a fluent chain that starts at create()
 * and calls setters that each return the same instance. The object only stores values; it has no
 * behaviour of its own.
 */
package com.alnerio.apps.qualitydev.common.image;

import android.support.annotation.DrawableRes;

/**
 * 图片加载选项配置
 */
public class ImageOptions {

    /**
     * These sizes and resource ids are boxed Integers, so each stays null until its setter runs,
     * which lets a reader tell an unset option from a real value.
     */
    public Integer placeholder;
    public Integer error;
    public Integer empty;

    public Integer width;
    public Integer height;

    public Integer radius;

    /**
     * Both cache flags start as true, so caching is on unless a setter turns it off.
     */
    public Boolean useMemoryCache = true;
    public Boolean useDiskCache = true;

    /**
     * Private so instances come only from create().
     */
    private ImageOptions() {
    }

    /**
     * 设置一个占位图像，而实际图像是当前正试图加载
     *
     * @param resId 资源
     */
    public ImageOptions setPlaceholder(@DrawableRes int resId) {
        this.placeholder = resId;
        return this;
    }

    /**
     * 一个图像误差条件发生时设置
     *
     * @param resId 资源
     */
    public ImageOptions setError(@DrawableRes int resId) {
        this.error = resId;
        return this;
    }

    /**
     * 设置一个图像，当url/model为null或无效时设置
     *
     * @param resId 资源
     */
    public ImageOptions setEmpty(@DrawableRes int resId) {
        this.empty = resId;
        return this;
    }

    /**
     * 加载图片桑的宽
     *
     * @param width 宽
     */
    public ImageOptions setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * 加载图片桑的高
     *
     * @param height 高
     */
    public ImageOptions setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * 启用/禁用将结果键入内存高速缓存
     */
    public ImageOptions setUseMemoryCache(boolean useMemoryCache) {
        this.useMemoryCache = useMemoryCache;
        return this;
    }

    /**
     * 启用/禁用将结果键入磁盘缓存
     */
    public ImageOptions setUseDiskCache(boolean useDiskCache) {
        this.useDiskCache = useDiskCache;
        return this;
    }

    /**
     * 设置加载图片圆角半径
     *
     * @param radius 半径
     */
    public ImageOptions setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * 创建配置对象
     */
    public static ImageOptions create() {
        return new ImageOptions();
    }
}
