/*
 * Static image helpers. They load images with Glide into an ImageView, using a fallback drawable
 * while loading and on failure, and render a view into a Bitmap. They also write a Bitmap as PNG
 * into a subfolder of the public pictures directory and then broadcast a media scan. display,
 * displayImage and loadImage all forward to load.
 */
package com.alnerio.apps.qualitydev.component.toast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.alnerio.apps.qualitydev.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片加载（Glide）与保存
 */
public class ImageLoader {

    /**
     * 加载网络图片到 ImageView，加载中和失败时显示默认图
     */
    public static void load(ImageView imageView, String url) {
        // Glide takes its request manager from the view's context; dontAnimate makes the loaded
        // image replace the placeholder without a transition.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default)
                .dontAnimate()
                .into(imageView);
    }

    public static void display(ImageView imageView, String url) {
        load(imageView, url);
    }

    public static void displayImage(ImageView imageView, String url) {
        load(imageView, url);
    }

    public static void loadImage(ImageView imageView, String url) {
        load(imageView, url);
    }

    /**
     * 加载头像，默认图为默认头像
     */
    public static void loadAvatar(ImageView imageView, String url) {
        // The same request as load, but with the default avatar drawable as both the placeholder
        // and the error image.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(R.drawable.ic_default_head)
                .error(R.drawable.ic_default_head)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 把 view 当前的显示内容画成图片
     */
    public static Bitmap captureView(View view) {
        // Uses the view's laid-out size; for a view not yet measured, width or height is 0, and
        // createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 把图片以 PNG 保存到相册目录下的 dirName 目录，并通知系统图库
     *
     * @return 保存成功返回 true
     */
    public static Boolean saveImage(Activity activity, Bitmap bitmap, String dirName, String fileName) {
        // Writes to shared external storage, so the app needs storage permission on Android
        // versions that require it.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirName);
        // mkdirs also creates missing parent folders; false here means the folder could not be
        // made.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            // A file with the same name is truncated and overwritten.
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            if (saved) {
                // The scan broadcast lets the gallery index the new file; it is sent only when
                // compress reported success.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closed in finally, so a failed flush still releases the file handle.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
