/*
 * Turns any change to MessageSettingActivity's five switches into one push-bits value and passes
 * it to the activity's request method. Each subclass is this same listener, and isOn is ignored,
 * because the value is rebuilt from all five switches every time.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import com.alnerio.apps.qualitydev.component.widget.SlideButton;

/**
 * MessageSettingActivity's switches: any change sends the push bits the five switches now make
 * (1 通知, 2 活动助手, 4 部落助手, 8 评论; 0 when 接收消息 is off), as its initView reads them.
 */
class PushToggleListener implements SlideButton.OnToggleStateChangeListener {
    final MessageSettingActivity activity;

    PushToggleListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean isOn) {
        // For example, accept on with notify and comment on gives 1 + 8 = 9; with accept off the
        // result is 0 whatever the other switches show.
        int bits = !activity.sbAcceptMessage.isChecked() ? 0
                : (activity.sbNotifycation.isChecked() ? 1 : 0) + (activity.sbActivityAssistant.isChecked() ? 2 : 0)
                + (activity.sbTribleAssistant.isChecked() ? 4 : 0) + (activity.sbAcceptComment.isChecked() ? 8 : 0);
        activity.request(bits);
    }
}

class AcceptMessageToggleListener extends PushToggleListener {
    AcceptMessageToggleListener(MessageSettingActivity activity) {
        super(activity);
    }
}

class AcceptCommentToggleListener extends PushToggleListener {
    AcceptCommentToggleListener(MessageSettingActivity activity) {
        super(activity);
    }
}

class NotifyToggleListener extends PushToggleListener {
    NotifyToggleListener(MessageSettingActivity activity) {
        super(activity);
    }
}

class ActivityToggleListener extends PushToggleListener {
    ActivityToggleListener(MessageSettingActivity activity) {
        super(activity);
    }
}

class TribleToggleListener extends PushToggleListener {
    TribleToggleListener(MessageSettingActivity activity) {
        super(activity);
    }
}
