package com.alnerio.apps.qualitydev.common.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

/**
 * 图片加载器
 * <p>
 */
public interface ImageLoader {

    /**
     * 单一模式加载图片，例如上传图片
     */
    int MODE_SINGLE = 1;

    /**
     * 多模式加载图片，例如相册
     */
    int MODE_MULTIPLE = 2;

    /**
     * 设置图片加载类型，{@link #MODE_SINGLE} 或 {@link #MODE_MULTIPLE}.
     *
     * @param modes 图片加载模式集
     */
    void setLoadModes(int... modes);

    /**
     * <p>Load image async.
     * <p>异步加载图片.
     *
     * @param url      加载url
     * @param callback 加载回调
     */
    void loadImage(String url, ImageLoadCallback callback);

    /**
     * <p>Load image and set to ImageView async.
     * <p>异步加载图片设置到 ImageView.
     *
     * @param view ImageView
     * @param url  加载Url
     */
    void display(ImageView view, String url);

    /**
     * <p> Load image and set to ImageView async.
     * <p> 异步加载图片设置到 ImageView.
     *
     * @param imageView ImageView
     * @param url       加载Url
     * @param callback  加载回调
     * @param options   加载选型
     */
    void display(ImageView imageView, String url, ImageLoadCallback callback, ImageOptions options);

    /**
     * 根据 url 获取缓存 Bitmap
     *
     * @param url 加载的url
     */
    Bitmap getBitmap(String url);

    /**
     * 根据文件获取缓存 Bitmap
     *
     * @param file 文件路径
     */
    Bitmap getBitmap(File file);
}
