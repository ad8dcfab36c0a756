/*
 * Final subscriber of the captured-photo stream on ReleaseActivityActivity. Each FileEntry is
 * added to the list and uploaded at once, and the loading dialog closes on completion or error.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.model.FileEntry;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import rx.Subscriber;

/**
 * 拍到的照片加进列表并上传；压缩出错时提示
 */
class CapturedPhotoSubscriber extends Subscriber<FileEntry> {

    private final ReleaseActivityActivity activity;

    CapturedPhotoSubscriber(ReleaseActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        LoadingDialogs.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialogs.dismiss();
        // An error ends the stream without onCompleted, so this branch has to dismiss the dialog
        // itself.
        ToastUtils.show(activity, R.string.zip_pic_error);
    }

    @Override
    public void onNext(FileEntry entry) {
        activity.addListData(entry);
        activity.doUpload();
    }
}
