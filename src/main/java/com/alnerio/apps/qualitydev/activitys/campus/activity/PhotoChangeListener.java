/*
 * Handles the three actions of the activity photo grid on ReleaseActivityActivity. Delete hands
 * the entry to removeListData. Add opens a two-item popup that either starts a camera capture or
 * launches the multi-image picker. Retry runs processUpload again. The listener keeps no state of
 * its own and only reads and writes the activity's fields.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.content.Intent;

import com.alnerio.apps.qualitydev.common.model.FileEntry;
import com.alnerio.apps.qualitydev.component.image.multiImageSelector.activity.MultiImageSelectorActivity;
import com.alnerio.apps.qualitydev.quality.activity.adapter.EvidencePhotoAdapter;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;

import java.util.Arrays;

/**
 * 活动照片格子：加号选拍照或相册，删除去掉这张，上传失败的点一下重传
 */
class PhotoChangeListener implements EvidencePhotoAdapter.OnPhotoChangeListener {

    private final ReleaseActivityActivity activity;

    PhotoChangeListener(ReleaseActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(FileEntry entry) {
        activity.removeListData(entry);
    }

    @Override
    public void onAdd() {
        // The popup is stored in the activity's textListPop field, replacing any earlier one. Item
        // 0 is the camera, and any other index opens the album picker.
        activity.textListPop = new ListPopWindow(activity, Arrays.asList("拍照", "从相册选择"), new ListPopWindow.OnItemSelectListener() {
            @Override
            public void sendTag(int tag) {
                if (tag == 0) {
                    activity.mCropUtil.capture();
                } else {
                    Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                    // The current mPath list goes along as default_list, and the picker's answer
                    // returns to the activity under REQUEST_CODE_PICK_IMAGE.
                    intent.putStringArrayListExtra("default_list", activity.mPath);
                    activity.startActivityForResult(intent, ReleaseActivityActivity.REQUEST_CODE_PICK_IMAGE);
                }
            }
        });
        activity.textListPop.show();
    }

    @Override
    public void onRetry(FileEntry entry) {
        // Only an entry whose isDone() is true is uploaded again; for any other entry the tap does
        // nothing.
        if (entry.isDone()) {
            activity.processUpload(entry);
        }
    }
}
