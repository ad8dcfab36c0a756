package com.alnerio.apps.qualitydev.common.image;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载回调
 * <p>
 */
public interface ImageLoadCallback {

    /**
     * 加载失败
     *
     * @param url       加载url
     * @param view      ImageView
     * @param throwable 异常
     */
    void onLoadFail(String url, View view, Throwable throwable);

    /**
     * ImageView 成功时
     *
     * @param view   ImageView
     * @param bitmap {@link Bitmap}
     */
    void onLoadSuccess(View view, Bitmap bitmap);

    /**
     * 加载进度更新
     *
     * @param total   总数
     * @param current 当前完成
     */
    void onProgressUpdate(int total, int current);
}
