/*
 * Callbacks and listeners for MineProfileActivity's profile screen, all holding the activity and
 * reading or writing its package-visible fields. Row click listeners route every tap to the
 * activity's Click method, while the date picker and upload callbacks store the chosen birthday
 * and image URL in activity fields. The save request's success callback then copies those fields
 * into the cached logged-in user and finishes the screen with RESULT_OK. A head image upload is
 * the exception: it sends its own profile request at once instead of waiting for save.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.app.Activity;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.component.callback.BackClickListener;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.common.UploadPack;
import com.alnerio.apps.qualitydev.quality.login.entity.user.UserDetail;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.other.ImageCropper;
import com.alnerio.apps.qualitydev.utils.pop.DatePickerPop;

import rx.functions.Action1;

/**
 * 个人资料保存成功：存下新资料，带结果关闭
 */
class ModifyProfileSuccessListener implements Action1<BaseResponse> {

    private final MineProfileActivity activity;

    ModifyProfileSuccessListener(MineProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(BaseResponse response) {
        // The loading dialog is dismissed before the result code is checked, so it closes on
        // success and on a server refusal alike.
        LoadingDialogs.dismiss();
        // "0" is success; any other code shows the server's message and leaves the cached user and
        // the screen open, so the user can try again.
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
            return;
        }
        // Edits go into the User object that UserInfo returns, and that same object is handed back
        // to updateUser, so the cache holds exactly what was just saved.
        User user = UserInfo.getUser();
        UserDetail detail = user.getUser();
        detail.setNickname(activity.nickname);
        detail.setPersonalsign(activity.sign);
        detail.setBirthday(activity.birthTime);
        detail.setEmail(activity.email);
        detail.setQq(activity.qq);
        detail.setWechat(activity.weichat);
        // logoUrl is the URL UploadPicListener stored when modifyHead was false, which is how that
        // upload reaches the idimage field.
        detail.setIdimage(activity.logoUrl);
        // Location is written only when a province was picked; a null provinceid keeps the cached
        // province and city, so the four fields change together or not at all.
        if (activity.provinceid != null) {
            detail.setProvinceareaid(activity.provinceid);
            detail.setProvincename(activity.province);
            detail.setCityareaid(activity.cityid);
            detail.setCityname(activity.city);
        }
        UserInfo.updateUser(user);
        ToastUtils.show(activity, "保存成功");
        // RESULT_OK must be set before finish so the calling screen receives it and knows the
        // profile changed.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

/**
 * Shared error handler for the save request and the head image request: it closes the dialog and
 * shows a generic failure, leaving the activity fields as they are.
 */
class ModifyProfileErrorListener implements Action1<Throwable> {

    private final MineProfileActivity activity;

    ModifyProfileErrorListener(MineProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        LoadingDialogs.dismiss();
        ToastUtils.show(activity, "保存失败");
    }
}

/**
 * 头像或证件照：0 拍照，1 从相册选择
 */
class HeadPickListener extends ImageCropper.SourcePick {

    /**
     * The picker only wraps the activity's cropUtil, and IdImagePickListener adds nothing; which
     * image an upload replaces is decided later from the activity's modifyHead flag, not from the
     * listener type.
     */
    HeadPickListener(MineProfileActivity activity) {
        super(activity.cropUtil);
    }
}

class IdImagePickListener extends HeadPickListener {
    IdImagePickListener(MineProfileActivity activity) {
        super(activity);
    }
}

/**
 * 选中的生日（yyyyMMdd000000）保存时发出
 */
class BirthdayPickListener implements DatePickerPop.OnDateSelectedListener {

    private final MineProfileActivity activity;

    BirthdayPickListener(MineProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String date) {
        // Only the activity field changes here; the profile itself is untouched until the save
        // succeeds.
        activity.birthTime = date;
    }
}

/**
 * 上传完成：头像立即改到资料里，证件照在保存时发出
 */
class UploadPicListener implements Action1<UploadPack> {

    private final MineProfileActivity activity;

    UploadPicListener(MineProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(UploadPack pack) {
        // Progress events below 100 percent and completions without an image are ignored, so the
        // dialog stays up and nothing is stored until the upload finishes.
        if (pack.getPercent() < 100 || pack.getImage() == null) {
            return;
        }
        LoadingDialogs.dismiss();
        final String url = pack.getImage().getUrl();
        // updateFlag marks the profile as changed in both branches, but here only once the URL is
        // kept or the server accepts the new head.
        if (!activity.modifyHead) {
            activity.logoUrl = url;
            activity.updateFlag = true;
            return;
        }
        // Every argument except the user id and the URL is null, so this request changes only the
        // head image; url is final so the inner callback can read it.
        HttpRequest.modifyProfile(UserInfo.getId(), url, null, null, null, null, null, null, null, null, null, null,
                null, null).subscribe(new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse response) {
                // The cached logopath changes only after the server returns "0"; on failure the
                // old head stays in the cache and updateFlag is not set.
                if ("0".equals(response.getResultCode())) {
                    User user = UserInfo.getUser();
                    user.getUser().setLogopath(url);
                    UserInfo.updateUser(user);
                    activity.updateFlag = true;
                } else {
                    ToastUtils.show(activity, response.getResultMessage());
                }
            }
        }, new ModifyProfileErrorListener(activity));
    }
}

class ToolbarBackListener extends BackClickListener {
    ToolbarBackListener(Activity activity) {
        super(activity);
    }
}

/**
 * 个人资料各行的点击交给 Click
 */
class SaveClickListener extends DebouncingOnClickListener {

    private final MineProfileActivity target;

    SaveClickListener(MineProfileActivity$$ViewBinder<?> binder, MineProfileActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // All the row listeners below inherit this, so every row reaches the same Click method,
        // which has to tell rows apart by the view it gets; the debouncing base drops rapid repeat
        // clicks.
        target.Click(v);
    }
}

class HeadClickListener extends SaveClickListener {
    HeadClickListener(MineProfileActivity$$ViewBinder<?> binder, MineProfileActivity target) {
        super(binder, target);
    }
}

class BirthdayClickListener extends SaveClickListener {
    BirthdayClickListener(MineProfileActivity$$ViewBinder<?> binder, MineProfileActivity target) {
        super(binder, target);
    }
}

class SignClickListener extends SaveClickListener {
    SignClickListener(MineProfileActivity$$ViewBinder<?> binder, MineProfileActivity target) {
        super(binder, target);
    }
}

class EmailClickListener extends SaveClickListener {
    EmailClickListener(MineProfileActivity$$ViewBinder<?> binder, MineProfileActivity target) {
        super(binder, target);
    }
}

class QqClickListener extends SaveClickListener {
    QqClickListener(MineProfileActivity$$ViewBinder<?> binder, MineProfileActivity target) {
        super(binder, target);
    }
}

class HometownClickListener extends SaveClickListener {
    HometownClickListener(MineProfileActivity$$ViewBinder<?> binder, MineProfileActivity target) {
        super(binder, target);
    }
}

class WeichatClickListener extends SaveClickListener {
    WeichatClickListener(MineProfileActivity$$ViewBinder<?> binder, MineProfileActivity target) {
        super(binder, target);
    }
}

class NicknameClickListener extends SaveClickListener {
    NicknameClickListener(MineProfileActivity$$ViewBinder<?> binder, MineProfileActivity target) {
        super(binder, target);
    }
}

class IdImageClickListener extends SaveClickListener {
    IdImageClickListener(MineProfileActivity$$ViewBinder<?> binder, MineProfileActivity target) {
        super(binder, target);
    }
}
