/*
 * Shows a bottom popup offering preview, camera, gallery and clear actions for one image, then
 * compresses the photo or picked image, uploads it and reports the server URL through
 * PickerCallback. show registers the popup with the BaseActivity for activity results. The camera
 * and gallery return into onActivityResult, which compresses into photoPath and passes the file to
 * uploadImage. photoPath is fixed in the constructor and shared by capture output and gallery
 * compression. The only internal releaseCallback call is in takePhoto's no-storage branch, so the
 * registration outlives dismiss and finished uploads unless a caller releases it.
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
public class ImagePickerPopup extends PopupWindow implements View.OnClickListener, BaseActivity.ActivityResultCallback {


    //==================================================
    //                   拍照，相册
    //==================================================
    private static final int REQUEST_CAPTURE = 0x0001;
    /**
     * Request codes for the camera and gallery activities. onActivityResult handles only these
     * two, and results under any other code do nothing here.
     */
    private static final int REQUEST_PICK = 0x0002;
    //==================================================
    //                   控件们
    //==================================================
    private Button previewButton, cameraButton, cancelButton, albumButton, clearButton;
    /**
     * Supplies the window token, starts the camera and gallery, and holds the result-callback list
     * used by show and releaseCallback. dismiss resets its window alpha to 1.
     */
    private BaseActivity activity;
    /**
     * Set through setCallback. Successful results are ignored while it is null, and the clear
     * button calls onClear on it directly, so it must be set before clear can be tapped.
     */
    private PickerCallback callback;

    //==================================================
    //                  拍照的图的路径
    //==================================================
    private File cameraFile;

    //==================================================
    //                  要不要显示拍照、相册
    //==================================================
    private String imageUrl = "";
    /**
     * Built once in the constructor; takePhoto, the capture result and gallery compression all use
     * this one .jpg path for the life of the popup.
     */
    private String photoPath = "";
    /**
     * Read only by initViews during construction. With showCamera false, the album button is
     * hidden whatever allowAlbum holds.
     */
    private boolean allowAlbum = false;
    private boolean showCamera = true;


    /**
     * Changes only the camera button, so it can show it even where initViews hid it; showCamera
     * keeps its constructor value.
     */
    public void setCameraVisible(boolean visible) {
        if (cameraButton != null) cameraButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Read at the end of initViews and written by setClearVisible, which also sets the button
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
    public ImagePickerPopup(BaseActivity activity, String imageUrl, boolean allowAlbum, boolean showCamera) {
        // Assigned before initViews because initViews reads activity, imageUrl, showCamera and
        // allowAlbum to choose the visible buttons.
        this.imageUrl = imageUrl;
        this.activity = activity;
        this.showCamera = showCamera;
        this.allowAlbum = allowAlbum;
        this.imageCropper = new ImageCropper(activity);
        initViews();
        // The directory and generated file name come from FileUtils. The path never changes
        // afterwards, so each capture targets the same file.
        this.photoPath = FileUtils.getDirPath(activity) + FileUtils.createFileName(".jpg");
    }

    public void setCallback(PickerCallback callback) {
        this.callback = callback;
    }

    public interface PickerCallback {
        void onSuccess(String url);

        void onFail(String msg);

        void onClear();
    }

    public void setCropOptions(boolean cropEnabled, int aspectX, int aspectY) {
        this.cropEnabled = cropEnabled;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public void initViews() {
        // With a null root, the layout's own root params are dropped; the size comes from setWidth
        // and setHeight below.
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
        // Focusable so the popup takes key input such as back while shown.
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

        // This runs last and only hides clear when showClear is false; otherwise the visibility
        // chosen above from imageUrl and showCamera stays. setClearVisible can change it later.
        if (!showClear) clearButton.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        // Restores window alpha to 1 after every dismiss, whether or not the window was dimmed. It
        // leaves the result registration in place, so a camera or gallery started from onClick can
        // still report back.
        super.dismiss();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * @param visible 是否显示"清除"item
     */
    public void setClearVisible(boolean visible) {
        // Sets the flag and the button together, so it can show clear even where initViews hid it.
        this.showClear = visible;
        if (clearButton != null) clearButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void show(View parent) {
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Removes first so that a repeated show does not register this popup a second time for the
        // same results.
        activity.removeActivityResultCallback(this);
        activity.addActivityResultCallback(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Preview only opens ImageShowDialog; no activity result is expected from it.
        if (i == R.id.preview) {
            new ImageShowDialog(activity, imageUrl, false).show();
            this.dismiss();
        } else if (i == R.id.camera) {
            // The permission callback may run after the dismiss below. takePhoto then starts the
            // camera with the window already gone, and the registration from show receives the
            // result.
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
            this.dismiss();
        } else if (i == R.id.album) {
            pickFromAlbum();
            this.dismiss();
        } else if (i == R.id.clear) {
            // Clear leaves the outcome to the callback's onClear and closes; nothing is uploaded.
            callback.onClear();
            this.dismiss();
        }
    }


    private void pickFromAlbum() {
        // With storage permission, the gallery opens now. Otherwise it opens from the grant
        // callback, and a denial only shows a toast.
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
     * read from that file, not from the returned Intent.
     */
    private void takePhoto() {
        String state = Environment.getExternalStorageState();
        // 判断是否存在sd卡
        boolean sdCardExist = state.equals(Environment.MEDIA_MOUNTED);
        // Without mounted external storage, no camera starts and no result can come, so the
        // registration is dropped here.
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
        // Only successful results are handled, and only while a callback is set.
        if (resultCode == Activity.RESULT_OK && callback != null) {
            switch (requestCode) {
                case REQUEST_CAPTURE:
                    // The capture is compressed in place, photoPath to photoPath, then uploaded. A
                    // null compressed file reports onFail.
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
                    break;
                case REQUEST_PICK:
                    // A null Intent gives no URI to read, so the pick ends without a callback.
                    if (data != null) {
                        handlePickedUri(data.getData());
                    }
                    break;
            }
        }
    }

    /**
     * 裁剪图片
     */
    private void cropPhoto(Uri uri) {
        // aspectX aspectY 是宽高的比例
        // 设置裁剪的图片宽高
        // 调用图片裁剪工具
        int photoSize = ScreenUtils.getScreenWidth(activity);
        imageCropper.crop(uri, aspectX, aspectY, photoSize, photoSize * aspectY / aspectX);
    }

    private void handlePickedUri(Uri uri) {
        if (uri != null) {
            // The MediaStore DATA column holds a file path. uri.getPath() stays as the fallback
            // when the query gives no cursor, no DATA column or no row.
            String[] proj = {MediaStore.Images.Media.DATA};
            String path = uri.getPath();
            Cursor cursor = activity.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                try {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // getColumnIndex returns -1 when DATA is absent, and moveToFirst is false on
                    // an empty cursor, so either case keeps the fallback.
                    if (index >= 0 && cursor.moveToFirst()) {
                        path = cursor.getString(index);
                    }
                } finally {
                    // Closing in finally releases the cursor even if getString throws.
                    cursor.close();
                }
            }
            if (!TextUtils.isEmpty(path)) {
                // The compressed copy is written to photoPath, so the picked original is not
                // overwritten. A null compressed file reports onFail.
                new FileCompressor().compress(activity, path, photoPath, new FileCompressor.ZipCallback() {
                    @Override
                    public void onFinished(File compressFile) {
                        if (compressFile != null) {
                            uploadImage(new FileEntry(compressFile));
                        } else {
                            callback.onFail("图片获取异常");
                        }
                    }
                });
            } else {
                // An empty path from both the query and the fallback reports onFail without
                // compressing.
                callback.onFail("图片获取异常");
            }
        }
    }

    private void uploadImage(FileEntry fileEntry) {
        // dismissLoading runs in the error handler and in the result handler, whether or not
        // uploadPack.getImage() is non-null.
        activity.showLoading();
        HttpRequest.newUploadPick(fileEntry.getFile()).subscribe(new Action1<UploadPack>() {
            @Override
            public void call(UploadPack uploadPack) {
                handleResult(uploadPack);
            }

            public void handleResult(UploadPack uploadPack) {
                // An UploadPack without an image counts as a failed upload even though no error
                // was signalled.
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
                } else {
                    activity.dismissLoading();
                    ToastUtils.showError("文件上传失败");
                    if (callback != null) callback.onFail("文件上传失败");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            // Errors clear the loading state, show a toast and report the same message as a
            // missing image.
            public void handleError(Throwable throwable) {
                activity.dismissLoading();
                ToastUtils.showError("文件上传失败");
                throwable.printStackTrace();
                if (callback != null) callback.onFail("文件上传失败");
            }
        });
    }

    /**
     * Public so the host can unregister the popup; a later show registers it again.
     */
    public void releaseCallback() {
        activity.removeActivityResultCallback(this);
    }

}
