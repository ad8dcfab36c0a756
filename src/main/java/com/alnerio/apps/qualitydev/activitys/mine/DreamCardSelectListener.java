package com.alnerio.apps.qualitydev.activitys.mine;

import com.alnerio.apps.qualitydev.quality.login.entity.user.UserDetail;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;

/**
 * PrivacySettingActivity's pick of who sees the dream cards: the n-th entry of cardlist is level
 * n+1 (1 所有人 .. 5 仅自己), sent as the profile's dreamvisiablelevel (user08).
 */
class DreamCardSelectListener extends NameVisibleSelectListener {

    DreamCardSelectListener(PrivacySettingActivity activity, UserDetail user, User loginUser) {
        super(activity, user, loginUser);
    }

    @Override
    public void sendTag(int position) {
        modify(null, String.valueOf(position + 1), activity.tvDreamCardVisible, activity.cardlist.get(position));
    }
}
