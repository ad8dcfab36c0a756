/*
 * Shows a bottom popup offering preview, camera, gallery and clear actions for one image, then
 * optionally crops, compresses and uploads the chosen picture and reports the server URL through
 * CropPickerCallback. show registers the popup with the BaseActivity as an activity-result
 * listener. The camera, gallery and crop activities return into onActivityResult, which routes
 * each request code through cropPhoto, FileCompressor and finally uploadImage. photoPath is fixed
 * in the constructor and is the shared target for camera output and for compressed gallery picks.
 * releaseCallback drops the registration after uploads, on non-OK results and on the preview,
 * cancel and clear buttons, while dismissing the window alone keeps it.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.download.FileUtils;
import com.alnerio.apps.qualitydev.common.model.FileEntry;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.permission.PermissionUtil;
import com.alnerio.apps.qualitydev.component.toast.FileCompressor;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.ImageShowDialog;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.common.UploadPack;
import com.alnerio.apps.qualitydev.http.entity.common.UploadedImage;
import com.alnerio.apps.qualitydev.utils.other.ImageCropper;

import java.io.File;

import rx.functions.Action1;

/**
 * 上传图片(拍照,相册) 的 弹出框
 */
public class ImagePickerCropPopup extends PopupWindow implements View.OnClickListener, BaseActivity.ActivityResultCallback {


    //==================================================
    //                   拍照，相册
    //==================================================
    private static final int REQUEST_CAPTURE = 0x0001;
    /**
     * REQUEST_CAPTURE and REQUEST_PICK tag the camera and gallery activities started here.
     * onActivityResult also handles ImageCropper.REQUEST_CROP, and a result whose code matches
     * none of the three falls through the switch.
     */
    private static final int REQUEST_PICK = 0x0002;
    //==================================================
    //                   控件们
    //==================================================
    private Button previewButton, cameraButton, cancelButton, albumButton, clearButton;
    /**
     * Supplies the window token and starts the camera and gallery. It also holds the
     * result-callback list that show adds to and releaseCallback removes from, and its window
     * alpha is changed by showDimmed and dismiss.
     */
    private BaseActivity activity;
    /**
     * Set through setCallback. Successful results are ignored while it is null, and the clear
     * button calls onClear on it directly, so it must be set before clear can be tapped.
     */
    private CropPickerCallback callback;

    //==================================================
    //                  拍照的图的路径
    //==================================================
    private File cameraFile;

    //==================================================
    //                  要不要显示拍照、相册
    //==================================================
    private String imageUrl = "";
    /**
     * Built once in the constructor, so takePhoto, the capture result and gallery compression in
     * one popup all use this same .jpg path.
     */
    private String photoPath = "";
    /**
     * allowAlbum and showCamera are read only by initViews during construction. With showCamera
     * false, the album button stays hidden whatever allowAlbum holds.
     */
    private boolean allowAlbum = false;
    private boolean showCamera = true;


    /**
     * Changes only the camera button, so it can show the camera even where initViews hid it;
     * showCamera keeps its constructor value.
     */
    public void setCameraVisible(boolean visible) {
        if (cameraButton != null) cameraButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Checked at the end of initViews and written by setClearVisible, which also sets the button
     * directly.
     */
    private boolean showClear = true;

    //==================================================
    //                  是否要裁剪
    //==================================================
    private boolean cropEnabled = false;
    private int aspectX = 1;
    private int aspectY = 1;

    //==================================================
    //                  图片裁剪
    //==================================================
    private ImageCropper imageCropper;

    /**
     * @param imageUrl     当前图片地址,用于预览
     * @param allowAlbum   要不要显示相册
     * @param showCamera   要不要显示拍照和相册
     */
    public ImagePickerCropPopup(BaseActivity activity, String imageUrl, boolean allowAlbum, boolean showCamera) {
        // These fields are assigned before initViews because initViews reads activity, imageUrl,
        // showCamera and allowAlbum to decide which buttons appear.
        this.imageUrl = imageUrl;
        this.activity = activity;
        this.showCamera = showCamera;
        this.allowAlbum = allowAlbum;
        this.imageCropper = new ImageCropper(activity);
        initViews();
        this.photoPath = FileUtils.getDirPath(activity) + FileUtils.createFileName(".jpg");
    }

    public void setCallback(CropPickerCallback callback) {
        this.callback = callback;
    }

    public interface CropPickerCallback {
        void onSuccess(String url);

        void onFail(String msg);

        void onClear();
    }

    /**
     * onActivityResult reads cropEnabled when each result arrives, so a change here also applies
     * to a camera or gallery that was opened before the call.
     */
    public void setCropOptions(boolean cropEnabled, int aspectX, int aspectY) {
        this.cropEnabled = cropEnabled;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public void initViews() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_upload_image, null);
        previewButton = contentView.findViewById(R.id.preview);
        cameraButton = contentView.findViewById(R.id.camera);
        cancelButton = contentView.findViewById(R.id.cancel);
        albumButton = contentView.findViewById(R.id.album);
        clearButton = contentView.findViewById(R.id.clear);

        this.setOutsideTouchable(false);

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupBottomAnim);
        this.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().setAttributes(lp);

        previewButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);


        //是否允许拍照
        if (showCamera) {
            cameraButton.setVisibility(View.VISIBLE);
            albumButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(imageUrl)) {
                if (ScreenUtils.canPreview(imageUrl)) {
                    cameraButton.setText("拍照");
                    previewButton.setVisibility(View.VISIBLE);
                } else {
                    cameraButton.setText("拍照");
                    previewButton.setVisibility(View.GONE);
                }
            } else {
                cameraButton.setText("拍照");
                previewButton.setVisibility(View.GONE);
            }
            //是否允许从相册选图
            if (allowAlbum) {
                albumButton.setVisibility(View.VISIBLE);
            } else {
                albumButton.setVisibility(View.GONE);
            }

            //是否有图片显示清除,默认隐藏
            if (TextUtils.isEmpty(imageUrl)) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            //若不允许拍照,隐藏拍照、相册和清除
            cameraButton.setVisibility(View.GONE);
            albumButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }

        // This runs last and can only hide clear; it never shows it against the visibility
        // chosen above.
        if (!showClear) clearButton.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        // Restores window alpha to 1 on every dismiss, undoing showDimmed's 0.7; it runs after a
        // plain show too. It does not call releaseCallback, so a camera or gallery started from
        // onClick can still deliver its result here.
        super.dismiss();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * @param visible 是否显示"清除"item
     */
    public void setClearVisible(boolean visible) {
        // Sets the flag and the button together, so it can show clear even where initViews hid it
        // for an empty imageUrl or for showCamera false.
        this.showClear = visible;
        if (clearButton != null) clearButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void show(View parent) {
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Removes first so that a repeated show call does not leave this popup registered twice
        // for the same results.
        activity.removeActivityResultCallback(this);
        activity.addActivityResultCallback(this);
    }

    /**
     * 显示时背景变暗，dismiss 时恢复
     */
    public void showDimmed(View parent) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        show(parent);
    }

    public void showAt(View anchor) {
        // The anchor only supplies the window for showAtLocation. The popup still sits at the
        // bottom centre, not beside the anchor.
        show(anchor);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Preview releases the registration because this branch starts no activity whose result is
        // needed.
        if (i == R.id.preview) {
            new ImageShowDialog(activity, imageUrl, false).show();
            releaseCallback();
            this.dismiss();
        } else if (i == R.id.camera) {
            // The permission callback may run after the dismiss below, so takePhoto can start the
            // camera once the window is gone. The registration from show is still in place to
            // receive REQUEST_CAPTURE.
            PermissionUtil.requestCameraPermission(activity, new PermissionUtil.PermissionCallback() {
                @Override
                public void hasPermission() {
                    takePhoto();
                }

                @Override
                public void noPermission() {

                }
            });
            this.dismiss();
        } else if (i == R.id.cancel) {
            releaseCallback();
            this.dismiss();
        } else if (i == R.id.album) {
            // The gallery may open now or after the storage grant. As with the camera, dismiss
            // leaves the result registration in place.
            pickFromAlbum();
            this.dismiss();
        } else if (i == R.id.clear) {
            callback.onClear();
            releaseCallback();
            this.dismiss();
        }
    }


    private void pickFromAlbum() {
        // With storage permission already granted, the gallery starts at once. Otherwise the same
        // ACTION_PICK intent is started from the grant callback, and a denial only shows a toast.
        // The chosen URI returns under REQUEST_PICK.
        if (PermissionUtil.hasStoragePermission(activity)) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_PICK);
        } else {
            PermissionUtil.requestStoragePermission(activity, new PermissionUtil.PermissionCallback() {
                @Override
                public void hasPermission() {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    activity.startActivityForResult(intent, REQUEST_PICK);
                }

                @Override
                public void noPermission() {
                    ToastUtils.showInfo("请到系统设置里打开读取手机存储权限");
                }
            });
        }
    }

    /**
     * EXTRA_OUTPUT makes the camera write the full image to photoPath, so the capture result is
     * read from that file rather than from the returned Intent.
     */
    private void takePhoto() {
        String state = Environment.getExternalStorageState();
        // 判断是否存在sd卡
        boolean sdCardExist = state.equals(Environment.MEDIA_MOUNTED);
        // Without mounted external storage, no camera starts and no result can come, so the
        // registration is dropped at once.
        if (sdCardExist) {
            // 用于传回相机照片的intent
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            //根据路径创建文件
            cameraFile = new File(photoPath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //授予读取URI的权限
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //将拍取的照片保存到指定URI
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(activity, "com.alnerio.apps.qualitydev.fileProvider", cameraFile));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            }
            activity.startActivityForResult(intent, REQUEST_CAPTURE);
        } else {
            ToastUtils.showError("缺少SD卡");
            releaseCallback();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results for this popup's requests unregister it; any result while callback is
        // null is ignored without notice.
        if (resultCode != Activity.RESULT_OK && (requestCode == REQUEST_CAPTURE || requestCode == REQUEST_PICK || requestCode == ImageCropper.REQUEST_CROP)) {
            releaseCallback();
        }
        // Successful results need a callback to report to.
        if (resultCode == Activity.RESULT_OK && callback != null) {
            switch (requestCode) {
                case REQUEST_CAPTURE:
                    // With cropping on, the camera file goes to the cropper and the upload waits
                    // for REQUEST_CROP. Otherwise the photo is compressed in place, photoPath to
                    // photoPath, and then uploaded.
                    if (cropEnabled) {
                        cropPhoto(photoPath);
                    } else {
                        new FileCompressor().compress(activity, photoPath, photoPath, new FileCompressor.ZipCallback() {
                            @Override
                            public void onFinished(File compressFile) {
                                if (compressFile != null) {
                                    uploadImage(new FileEntry(compressFile));
                                } else {
                                    callback.onFail("图片获取异常");
                                }
                            }
                        });
                    }
                    break;
                case REQUEST_PICK:
                    // A null Intent gives no URI to read, so the pick ends without a callback.
                    // With cropping on, the URI is turned into a file path first, because
                    // cropPhoto takes a path.
                    if (data != null) {
                        if (cropEnabled) {
                            String path = getPathFromUri(data.getData());
                            cropPhoto(path);
                        } else {
                            handlePickedUri(data.getData());
                        }
                    }
                    break;
                case ImageCropper.REQUEST_CROP://裁剪完成的图片
                    // The cropped image comes from ImageCropper, not from data, and is compressed
                    // onto itself before the upload.
                    final File cropPhotoFile = imageCropper.getCropFile();
                    new FileCompressor().compress(activity, cropPhotoFile.getAbsolutePath(), cropPhotoFile.getAbsolutePath(), new FileCompressor.ZipCallback() {
                        @Override
                        public void onFinished(File compressFile) {
                            if (compressFile != null) {
                                uploadImage(new FileEntry(compressFile));
                            } else {
                                callback.onFail("图片获取异常");
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * 裁剪图片
     */
    private void cropPhoto(String filePath) {
        // aspectX aspectY 是宽高的比例
        // 设置裁剪的图片宽高
        // 调用图片裁剪工具
        int photoSize = ScreenUtils.getScreenWidth(activity);
        // The screen width in pixels is passed with the aspect ratio as the crop size. The cropped
        // file returns through getCropFile when REQUEST_CROP comes back.
        imageCropper.crop(filePath, aspectX, aspectY, photoSize);
    }

    /**
     * Reads the DATA column of the first row. It falls back to uri.getPath() when the query gives
     * no cursor, no DATA column or no row. uri must be non-null, because getPath() is called first.
     */
    private String getPathFromUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String path = uri.getPath();
        Cursor cursor = activity.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 when DATA is absent, and moveToFirst is false for an
                // empty cursor; either way path keeps the getPath fallback.
                if (index >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(index);
                }
            } finally {
                // Closing in finally releases the cursor even if getString throws.
                cursor.close();
            }
        }
        return path;
    }

    /**
     * The compressed copy goes to photoPath, leaving the picked original untouched. A null uri
     * does nothing, and a null compressed file reports onFail.
     */
    private void handlePickedUri(Uri uri) {
        if (uri != null) {
            String path = getPathFromUri(uri);
            if (!TextUtils.isEmpty(path)) {
                new FileCompressor().compress(activity, path, photoPath, new FileCompressor.ZipCallback() {
                    @Override
                    public void onFinished(File compressFile) {
                        if (compressFile != null) {
                            uploadImage(new FileEntry(compressFile));
                        } else {
                            callback.onFail("图片获取异常");
                            releaseCallback();
                        }
                    }
                });
            } else {
                // Both the DATA column and uri.getPath() gave an empty path, so the failure is
                // reported without compressing.
                callback.onFail("图片获取异常");
            }
        }
    }

    private void uploadImage(FileEntry fileEntry) {
        // dismissLoading runs in the error handler and in both branches of the success handler.
        activity.showLoading();
        HttpRequest.newUploadPick(fileEntry.getFile()).subscribe(new Action1<UploadPack>() {
            @Override
            public void call(UploadPack uploadPack) {
                handleResult(uploadPack);
            }

            public void handleResult(UploadPack uploadPack) {
                // A response without an image counts as a failed upload even though no error was
                // signalled.
                UploadedImage image = uploadPack.getImage();
                if (image != null) {
                    activity.dismissLoading();
                    LoggerChannels.tertiaryChannel.log("上传完的图片地址-->%s", image.getUrl());
                    ToastUtils.showSuccess("图片上传成功");
                    if (callback != null) {
                        // The URL and id are joined; for example, url img.jpg with id 42 reports
                        // img.jpg?id=42.
                        callback.onSuccess(image.getUrl() + "?id=" + image.getId());
                    }
                    // this pick is done: the next picker's results are its own
                    releaseCallback();
                } else {
                    activity.dismissLoading();
                    if (callback != null) {
                        callback.onFail("文件上传失败");
                    }
                    releaseCallback();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            // On error, the loading state is cleared, a toast and onFail report the failure, and
            // the popup unregisters as it does on success.
            public void handleError(Throwable throwable) {
                activity.dismissLoading();
                ToastUtils.showError("文件上传失败");
                if (callback != null) {
                    callback.onFail("文件上传失败");
                }
                throwable.printStackTrace();
                releaseCallback();
            }
        });
    }

    /**
     * Public so hosts can unregister too. Until show adds the popup again, no results reach
     * onActivityResult through this registration.
     */
    public void releaseCallback() {
        activity.removeActivityResultCallback(this);
    }

}
