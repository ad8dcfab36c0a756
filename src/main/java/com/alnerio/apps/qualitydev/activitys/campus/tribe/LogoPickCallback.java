/*
 * Callbacks for the tribe profile edit screen, each writing its result straight into fields of the
 * TribeProfileEditActivity it holds. The logo picker hands the chosen source to the activity's
 * cropper. The join-rule picker stores a numeric rule and shows the chosen text. The upload
 * subscriber records the logo URL the server returns. Saving runs in steps: ModifyInfoCallback
 * handles the profile save and, when labels changed, calls doChangeLabel. The label step's success
 * and error actions then close the screen or show a message. Every result path first dismisses the
 * shared loading dialog, so it never stays open after a reply or an error.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.common.UploadPack;
import com.alnerio.apps.qualitydev.http.entity.common.UploadedImage;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe08.Tribe08Request;
import com.alnerio.apps.qualitydev.utils.other.ImageCropper;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * 部落 Logo：0 拍照，1 从相册选择
 */
class LogoPickCallback extends ImageCropper.SourcePick {

    /**
     * All picking behaviour comes from ImageCropper.SourcePick; this only binds it to the edit
     * screen's cropUtil, read once here, so a later reassignment of that field is not seen by this
     * listener.
     */
    LogoPickCallback(TribeProfileEditActivity activity) {
        super(activity.cropUtil);
    }
}

/**
 * 加入规则：编号是选项的位置加一（1 允许任何人，2 需要验证身份，3 不允许任何人）
 */
class JoinRulePickCallback implements ListPopWindow.OnItemSelectListener {

    private final TribeProfileEditActivity activity;
    private final List<String> items;

    JoinRulePickCallback(TribeProfileEditActivity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void sendTag(int position) {
        // The rule is the one-based ordinal, not the index: position 0 gives "1", position 2 gives
        // "3".
        activity.joinRule = String.valueOf(position + 1);
        // items must hold the popup's entries in the same order, or the stored rule and the shown
        // text disagree; a position outside the list throws.
        activity.tv_join_rule.setText(items.get(position));
    }
}

/**
 * Logo 传完：记下服务器给的地址；没有地址或出错算失败
 */
class UploadPicCallback extends Subscriber<UploadPack> {

    private final TribeProfileEditActivity activity;

    UploadPicCallback(TribeProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(UploadPack pack) {
        // Dismissed before the checks, so the dialog closes on the failure branch as well.
        LoadingDialogs.dismiss();
        UploadedImage image = pack.getImage();
        // A reply with no image or no URL counts as a failed upload, and logoUrl keeps whatever
        // value it had before.
        if (image == null || image.getUrl() == null) {
            ToastUtils.show(activity, "上传失败");
            return;
        }
        activity.logoUrl = image.getUrl();
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialogs.dismiss();
        ToastUtils.show(activity, "上传失败");
    }

    /**
     * Empty because onNext and onError already close the dialog and report the outcome.
     */
    @Override
    public void onCompleted() {
    }
}

/**
 * 资料改好后再改标签（有变化时），否则带结果关闭
 */
class ModifyInfoCallback extends Subscriber<BaseResponse> {

    private final TribeProfileEditActivity activity;
    /**
     * Only the labels that changed; an empty list skips the label request, and size() is called on
     * it, so it must not be null.
     */
    private final List<Tribe08Request.Label> changedLabel;

    ModifyInfoCallback(TribeProfileEditActivity activity, List<Tribe08Request.Label> changedLabel) {
        this.activity = activity;
        this.changedLabel = changedLabel;
    }

    @Override
    public void onNext(BaseResponse response) {
        LoadingDialogs.dismiss();
        // Result code "0" means success; any other code shows the server's message and leaves the
        // screen open for another try.
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
        } else if (changedLabel.size() != 0) {
            // Starts the second request; the screen closes only after the label change itself
            // succeeds.
            activity.doChangeLabel(changedLabel);
        } else {
            activity.finishWithResult();
        }
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialogs.dismiss();
        ToastUtils.show(activity, activity.getString(R.string.request_error));
    }

    @Override
    public void onCompleted() {
    }
}

/**
 * Last step of a save that changed labels: on code "0" the screen closes with a result, otherwise
 * the server's message is shown and the screen stays open.
 */
class ModifyLabelSuccessCallback implements Action1<BaseResponse> {

    private final TribeProfileEditActivity activity;

    ModifyLabelSuccessCallback(TribeProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(BaseResponse response) {
        LoadingDialogs.dismiss();
        if ("0".equals(response.getResultCode())) {
            activity.finishWithResult();
        } else {
            ToastUtils.show(activity, response.getResultMessage());
        }
    }
}

/**
 * Network or parse failure in the label step: closes the dialog and shows the generic
 * request-error text.
 */
class ModifyLabelErrorCallback implements Action1<Throwable> {

    private final TribeProfileEditActivity activity;

    ModifyLabelErrorCallback(TribeProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        LoadingDialogs.dismiss();
        ToastUtils.show(activity, activity.getString(R.string.request_error));
    }
}
