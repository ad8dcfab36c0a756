/*
 * Rx callbacks for the create-tribe logo. The picker binds the activity's cropper. The success
 * action stores the uploaded URL in civ_activity_logo_url and shows the locally cropped file in
 * the logo view. The error action closes the loading dialog and reports the failure.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.http.entity.common.UploadPack;
import com.alnerio.apps.qualitydev.http.entity.common.UploadedImage;
import com.alnerio.apps.qualitydev.utils.other.ImageCropper;

import java.io.File;

import rx.functions.Action1;

/**
 * Logo 传完：记下服务器给的地址，裁好的图显示在 Logo 上；没有地址算失败
 */
class UploadSuccessAction implements Action1<UploadPack> {

    private final CreateTribeActivity activity;
    /**
     * The cropped local image; it is shown instead of the uploaded copy, so the preview appears
     * without a download.
     */
    private final File file;

    UploadSuccessAction(CreateTribeActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void call(UploadPack pack) {
        LoadingDialogs.dismiss();
        UploadedImage image = pack.getImage();
        if (image == null || image.getUrl() == null) {
            ToastUtils.show(activity, "上传失败");
            return;
        }
        activity.civ_activity_logo_url = image.getUrl();
        // Runs only after the URL check, so a failed upload leaves the previous logo picture in
        // place.
        Glide.with(activity).load(file).into(activity.civ_activity_logo);
    }
}

/**
 * Logo 上传出错：关掉加载框并提示
 */
class UploadErrorAction implements Action1<Throwable> {

    private final CreateTribeActivity activity;

    UploadErrorAction(CreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        LoadingDialogs.dismiss();
        ToastUtils.show(activity, "上传失败");
    }
}

/**
 * 部落 Logo：0 拍照，1 从相册选择
 */
class LogoSelectListener extends ImageCropper.SourcePick {

    LogoSelectListener(CreateTribeActivity activity) {
        super(activity.cropUtil);
    }
}
