/*
 * Loads images with Glide behind the ImageLoader interface, in three ways. loadImage delivers a
 * bare Bitmap to a callback. The display overloads bind the result to an ImageView, applying
 * ImageOptions where given. The getBitmap overloads return a Bitmap directly, either by blocking
 * on Glide or by decoding a local file. Every callback path checks for a null callback before
 * reporting success or failure.
 */
package com.alnerio.apps.qualitydev.common.image.impl.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.alnerio.apps.qualitydev.common.image.ImageLoadCallback;
import com.alnerio.apps.qualitydev.common.image.ImageLoader;
import com.alnerio.apps.qualitydev.common.image.ImageOptions;
import com.alnerio.apps.qualitydev.component.base.App;

import java.io.File;

/**
 * 用 Glide 实现的图片加载器
 */
public class UilImageLoader implements ImageLoader {

    /**
     * Holds the array passed to setLoadModes by reference, not copied; it defaults to a
     * one-element array with MODE_SINGLE.
     */
    private int[] loadModes = {MODE_SINGLE};

    @Override
    public void setLoadModes(int... modes) {
        this.loadModes = modes;
    }

    @Override
    public void loadImage(final String url, final ImageLoadCallback callback) {
        // Uses the application context, so the request belongs to no screen, and a SimpleTarget,
        // so the bitmap reaches only the callback.
        Glide.with(App.getContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (callback != null) {
                    // Success is reported with a null view because no ImageView takes part in this
                    // load.
                    callback.onLoadSuccess(null, resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (callback != null) {
                    callback.onLoadFail(url, null, e);
                }
            }
        });
    }

    @Override
    public void display(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /**
     * 按 options 设置占位图、出错图、空地址图、尺寸、缓存和圆角
     */
    @Override
    public void display(final ImageView imageView, final String url, final ImageLoadCallback callback, final ImageOptions options) {
        // Requested as a Bitmap so the BitmapImageViewTarget below can wrap it in a rounded
        // drawable.
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(imageView.getContext()).load(url).asBitmap();
        if (options != null) {
            if (options.placeholder != null) {
                request = request.placeholder(options.placeholder);
            }
            if (options.error != null) {
                request = request.error(options.error);
            }
            if (options.empty != null) {
                request = request.fallback(options.empty);
            }
            // Size is forced only when both width and height are set; a single dimension is
            // ignored.
            if (options.width != null && options.height != null) {
                request = request.override(options.width, options.height);
            }
            // Once options are given, both caches are off unless their flag is exactly
            // Boolean.TRUE. For example, useMemoryCache null gives skipMemoryCache(true), and
            // useDiskCache false gives DiskCacheStrategy.NONE. With null options, Glide's defaults
            // stay.
            request = request.skipMemoryCache(!Boolean.TRUE.equals(options.useMemoryCache))
                    .diskCacheStrategy(Boolean.TRUE.equals(options.useDiskCache) ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE);
        }
        request.into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // A positive radius replaces the default drawing with a RoundedBitmapDrawable
                // whose corner radius is in pixels; a null or zero radius falls back to the plain
                // bitmap.
                if (options != null && options.radius != null && options.radius > 0) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                    drawable.setCornerRadius(options.radius);
                    imageView.setImageDrawable(drawable);
                } else {
                    super.setResource(resource);
                }
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The super call runs first, so the image is already on the view when the callback
                // sees it.
                super.onResourceReady(resource, glideAnimation);
                if (callback != null) {
                    callback.onLoadSuccess(imageView, resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // The super call runs first, so the error drawable is shown before the failure is
                // reported.
                super.onLoadFailed(e, errorDrawable);
                if (callback != null) {
                    callback.onLoadFail(url, imageView, e);
                }
            }
        });
    }

    /**
     * 同步取图（原尺寸），不可在主线程调用；失败时为 null
     */
    @Override
    public Bitmap getBitmap(String url) {
        try {
            // Blocks until Glide decodes the image at full size. Any exception, including a load
            // failure or interruption, is printed and turned into null.
            return Glide.with(App.getContext()).load(url).asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Bitmap getBitmap(File file) {
        // Decodes the whole file at full size with no sampling; a null file gives null, and
        // BitmapFactory also returns null for an undecodable file.
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
