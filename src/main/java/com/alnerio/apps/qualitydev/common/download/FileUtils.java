/*
 * Provides file helpers for saving and compressing pictures. The directory helpers fall back from
 * external app storage to internal storage when external storage is unavailable; getDirPath and
 * getCompressDir also create the folder before returning it. File names come from the current time
 * in milliseconds. compress decodes an image in two passes: first it reads only the size to choose
 * a power-of-two sample size, then it decodes the pixels and writes a JPEG. compressImage writes
 * into a new file and falls back to the source file on failure.
 */
package com.alnerio.apps.qualitydev.common.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件目录、文件名、复制和图片压缩
 */
public class FileUtils {

    /**
     * 压缩后图片的最长边（像素）
     */
    private static final int MAX_IMAGE_SIDE = 1280;
    /**
     * This is the 0–100 quality value passed to Bitmap.compress.
     */
    private static final int JPEG_QUALITY = 80;

    /**
     * 应用的图片目录路径，以分隔符结尾
     */
    public static String getDirPath(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // directory is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        createDir(dir.getAbsolutePath());
        // The trailing separator lets callers append a file name by plain string concatenation.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 以当前毫秒时间命名，suffix 如 ".jpg"
     */
    public static String createFileName(String suffix) {
        // Two calls within the same millisecond with the same suffix return the same name.
        return System.currentTimeMillis() + suffix;
    }

    /**
     * 拍照用的空文件
     */
    public static File createTmpFile(Context context) {
        File file = new File(getDirPath(context), createFileName(".jpg"));
        try {
            // createNewFile returns false without throwing when the file already exists. An
            // IOException is only printed, and the File is still returned.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
    }

    public static File getCacheDir(Context context) {
        // Unlike getCompressDir, this returns the directory without creating it.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * 压缩图片存放的目录（缓存目录下的 compress）
     */
    public static File getCompressDir(Context context) {
        File dir = new File(getCacheDir(context), "compress");
        createDir(dir.getAbsolutePath());
        return dir;
    }

    public static void copyFile(File src, File dest) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            // The copy reads in 8 KB chunks until read returns -1 at end of stream.
            // FileOutputStream truncates dest first, so any earlier content is replaced.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            // Both streams are closed in finally, so they are released even when the copy throws.
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    public static void deleteFile(File file) {
        // A null or missing file is ignored.
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * url 最后一段路径（不含参数）；没有时为 ""
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The query is not part of the path, so a url whose path ends in /a/b.jpg and has ?x=1
        // after it gives "b.jpg".
        String name = Uri.parse(url).getLastPathSegment();
        return name == null ? "" : name;
    }

    /**
     * url 的扩展名（小写，不含点）；没有时为 ""
     */
    public static String getFileExtension(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // The extension is lowercased, so a url ending in .JPG gives "jpg".
        return extension == null ? "" : extension.toLowerCase();
    }

    /**
     * 把 sourcePath 的图片缩到最长边不超过 1280 并存成 JPEG 到 targetPath（可与源相同）；失败时为 null
     */
    public static File compress(String sourcePath, String targetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode allocates no pixels. A file that cannot be decoded leaves a
        // non-positive width or height, and the method then returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // The loop doubles the sample size until the longest side divided by it is at most 1280.
        // For example, 4000x3000 gives 4000, then 2000, then 1000, so the sample size is 4 and the
        // decode is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        // A fresh Options object clears inJustDecodeBounds, so this decode loads pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        if (bitmap == null) {
            return null;
        }
        File target = new File(targetPath);
        OutputStream out = null;
        try {
            // The source is fully decoded before this point, so opening the same path for writing,
            // which truncates it, does not affect the bitmap.
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
            return target;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Recycling in finally frees the pixels on every path once decoding has succeeded.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 压缩到 targetDir 下的新文件；失败时返回源文件
     */
    public static File compressImage(String sourcePath, String targetDir) {
        createDir(targetDir);
        // The target is a new .jpg in targetDir named from the current time.
        File target = compress(sourcePath, new File(targetDir, createFileName(".jpg")).getAbsolutePath());
        // On failure the caller gets a File for the unchanged source path instead of null.
        return target != null ? target : new File(sourcePath);
    }
}
