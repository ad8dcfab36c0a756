/*
 * Starts three system activities for result from the held Activity: camera capture, gallery pick
 * and the crop action. Output files go to the app's external pictures directory, or to internal
 * files when that is unavailable. Other apps receive them as FileProvider content Uris on Android
 * N and later. The last camera and crop files live in fields, so results must be read from the
 * same instance, and each new takePhoto or crop replaces them.
 */
package com.alnerio.apps.qualitydev.utils.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;

import java.io.File;

/**
 * 拍照、相册选图和系统裁剪。结果回到 activity 的 onActivityResult：
 * 拍照 {@link #REQUEST_CAMERA}，相册 {@link #REQUEST_GALLERY}，裁剪 {@link #REQUEST_CROP}。
 */
public class ImageCropper {

    /**
     * The three codes differ so that onActivityResult can tell which request returned.
     */
    public static final int REQUEST_CAMERA = 2560;
    public static final int REQUEST_GALLERY = 2561;
    public static final int REQUEST_CROP = 2562;

    /**
     * This must match the authority of a FileProvider the app declares, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.alnerio.apps.qualitydev.fileProvider";

    private final Activity activity;
    /**
     * 拍照输出的文件及其 Uri
     */
    private File cameraFile;
    private Uri cameraUri;
    /**
     * 裁剪输出的文件
     */
    private File cropFile;

    public ImageCropper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 打开相机，照片写入新建的文件
     */
    public void takePhoto() {
        cameraFile = newFile("camera_");
        cameraUri = toUri(cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // The grant flags let the camera app write to the content Uri that FileProvider hands out.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void capture() {
        takePhoto();
    }

    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * getPhotoUri and getCameraUri return the same field, which is null until takePhoto has run.
     */
    public Uri getPhotoUri() {
        return cameraUri;
    }

    public Uri getCameraUri() {
        return cameraUri;
    }

    /**
     * 拍到的照片；还没拍或文件不存在时为 null
     */
    public File getCropResult() {
        return cameraFile != null && cameraFile.exists() ? cameraFile : null;
    }

    public File getCroppedFile() {
        return getCropResult();
    }

    /**
     * 裁剪 uri 指向的图片，宽高比 aspectX:aspectY，输出 outputX x outputY
     */
    public void crop(Uri uri, int aspectX, int aspectY, int outputX, int outputY) {
        cropFile = newFile("crop_");
        Uri output = toUri(cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 裁剪本地文件，宽为 size，高按比例
     */
    public void crop(String path, int aspectX, int aspectY, int size) {
        // The height is size * aspectY / aspectX in integer math: size 600 at 4:3 gives 450, and
        // size 100 at 3:2 gives 66. An aspectX of 0 throws ArithmeticException.
        crop(toUri(new File(path)), aspectX, aspectY, size, size * aspectY / aspectX);
    }

    public File getCropFile() {
        return cropFile;
    }

    private File newFile(String prefix) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The current-millis timestamp in the name keeps a new file from overwriting one made by
        // an earlier call.
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private Uri toUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 图片来源的列表弹窗：0 拍照，1 从相册选择
     */
    public static class SourcePick implements ListPopWindow.OnItemSelectListener {

        private final ImageCropper cropper;

        public SourcePick(ImageCropper cropper) {
            this.cropper = cropper;
        }

        @Override
        public void sendTag(int position) {
            // Position 0 takes a photo; every other position, not only 1, opens the gallery.
            if (position == 0) {
                cropper.takePhoto();
            } else {
                cropper.pickFromGallery();
            }
        }
    }
}
