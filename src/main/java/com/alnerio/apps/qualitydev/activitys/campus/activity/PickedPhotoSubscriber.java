/*
 * Collects the FileEntry items made from the picked photos into the activity's mCompressFiles list
 * and mCompressFilesMap. On completion it dismisses the loading dialog, refreshes the grid with
 * setListData and then starts doUpload.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.model.FileEntry;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import rx.Subscriber;

/**
 * 压缩好的图依次放进列表；全部完成后交给适配器并开始上传，压缩出错时提示
 */
class PickedPhotoSubscriber extends Subscriber<FileEntry> {

    private final ReleaseActivityActivity activity;

    PickedPhotoSubscriber(ReleaseActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        LoadingDialogs.dismiss();
        activity.setListData();
        activity.doUpload();
    }

    @Override
    public void onError(Throwable e) {
        // On error the grid is not refreshed and no upload starts, but entries already added stay
        // in both collections.
        LoadingDialogs.dismiss();
        ToastUtils.show(activity, R.string.zip_pic_error);
    }

    @Override
    public void onNext(FileEntry entry) {
        activity.mCompressFiles.add(entry);
        // The map key is the file's hashCode, the same value the upload listeners report progress
        // under.
        activity.mCompressFilesMap.put(entry.getFile().hashCode(), entry);
    }
}
