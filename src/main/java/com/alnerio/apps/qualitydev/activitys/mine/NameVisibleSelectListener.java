package com.alnerio.apps.qualitydev.activitys.mine;

import android.widget.TextView;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.login.entity.user.UserDetail;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;

import rx.functions.Action1;

/**
 * PrivacySettingActivity's pick of how the name shows (真实姓名 / 昵称): sends it as the profile's
 * displayname (user08) and, once the server takes it, shows it and keeps it in the logged-in user.
 */
class NameVisibleSelectListener implements ListPopWindow.OnItemSelectListener {
    final PrivacySettingActivity activity;
    final UserDetail user;
    final User loginUser;

    NameVisibleSelectListener(PrivacySettingActivity activity, UserDetail user, User loginUser) {
        this.activity = activity;
        this.user = user;
        this.loginUser = loginUser;
    }

    @Override
    public void sendTag(int position) {
        String text = activity.namelist.get(position);
        modify(text, null, activity.tvNameVisible, text);
    }

    /**
     * Sends the non-null one of displayname and level; on success the profile holds it and the
     * view shows text.
     */
    final void modify(final String displayname, final String level, final TextView view, final String text) {
        HttpRequest.modifyProfile(loginUser.getId(), null, null, null, null, null, null, null, null, null,
                displayname, level, null, null)
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        if (!"0".equals(response.getResultCode())) {
                            ToastUtils.show(activity, response.getResultMessage());
                            return;
                        }
                        if (user != null && displayname != null) user.setDisplayname(displayname);
                        if (user != null && level != null) user.setDreamvisiablelevel(level);
                        view.setText(text);
                        UserInfo.updateUser(loginUser);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // request failed: the view and the profile keep their old values
                    }
                });
    }
}
