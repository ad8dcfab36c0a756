/*
 * Shows five push-setting toggles and keeps them in step with a pushbits value stored on the
 * cached user. initView reads pushbits from UserDetail and sets each toggle to match. event then
 * attaches one listener per toggle and writes the user back through UserInfo.updateUser. request
 * sends a new pushbits value to the server through modifyProfile, and ModifyProfileCallback gets
 * the result along with the value sent. The user and its detail are captured once, when the
 * activity instance is built, before onCreate runs.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.quality.login.entity.user.UserDetail;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.component.widget.SlideButton;

import timber.log.Timber;

public class MessageSettingActivity extends BaseActivity {
    MessageSettingActivity mThis;
    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.sb_accept_message)
    SlideButton sbAcceptMessage;
    @Bind(R.id.sb_notifycation)
    SlideButton sbNotifycation;
    @Bind(R.id.sb_activity_assistant)
    SlideButton sbActivityAssistant;
    @Bind(R.id.sb_trible_assistant)
    SlideButton sbTribleAssistant;
    @Bind(R.id.sb_accept_comment)
    SlideButton sbAcceptComment;
    int no = 0;
    int ac = 0;
    int tr = 0;
    private int sum = 0;

    /**
     * Both fields are evaluated during construction, before onCreate, so UserInfo must already
     * hold a user whose getUser() works at that point, or construction throws.
     */
    User user = UserInfo.getUser();
    private UserDetail userDetail = UserInfo.getUser().getUser();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        mThis = this;
        ButterKnife.bind(this);
        initHeader();
        // initView runs before event, so the initial toggle states are set while no change
        // listener is attached yet.
        initView();
        event();

    }

    private void initHeader() {
        toolbarTitle.setText("消息设置");
        toolbarBack.setOnClickListener(new SettingBackClickListener(this));
    }

    private void initView() {
        String pushbits = userDetail.getPushbits();
        Timber.d("pushbits is:" + pushbits);
        // An empty or null pushbits leaves every toggle in its layout default.
        if (TextUtils.isEmpty(pushbits)) return;

        // The value reads as a sum of flags: 1 notification, 2 activity assistant, 4 tribe
        // assistant, 8 comment. Accept-message is on for every value from 1 to 15 and off only for
        // 0. For example, 10 is 8 + 2, so comment and activity assistant are on while notification
        // and tribe assistant are off. A string outside 0 to 15, such as 16 or one with spaces,
        // matches no branch and changes nothing.
        if ("15".equals(pushbits)) {
            sbAcceptMessage.setToggleState(true, false);
            sbNotifycation.setToggleState(true, false);
            sbActivityAssistant.setToggleState(true, false);
            sbTribleAssistant.setToggleState(true, false);
            sbAcceptComment.setToggleState(true, false);
        } else if ("14".equals(pushbits)) {
            sbAcceptMessage.setToggleState(true, false);
            sbNotifycation.setToggleState(false, false);
            sbActivityAssistant.setToggleState(true, false);
            sbTribleAssistant.setToggleState(true, false);
            sbAcceptComment.setToggleState(true, false);
        } else if ("13".equals(pushbits)) {
            sbAcceptMessage.setToggleState(true, false);
            sbNotifycation.setToggleState(true, false);
            sbActivityAssistant.setToggleState(false, false);
            sbTribleAssistant.setToggleState(true, false);
            sbAcceptComment.setToggleState(true, false);
        } else if ("12".equals(pushbits)) {
            sbAcceptMessage.setToggleState(true, false);
            sbNotifycation.setToggleState(false, false);
            sbActivityAssistant.setToggleState(false, false);
            sbTribleAssistant.setToggleState(true, false);
            sbAcceptComment.setToggleState(true, false);
        } else if ("11".equals(pushbits)) {
            sbAcceptMessage.setToggleState(true, false);
            sbNotifycation.setToggleState(true, false);
            sbActivityAssistant.setToggleState(true, false);
            sbTribleAssistant.setToggleState(false, false);
            sbAcceptComment.setToggleState(true, false);
        } else if ("10".equals(pushbits)) {
            sbAcceptMessage.setToggleState(true, false);
            sbNotifycation.setToggleState(false, false);
            sbActivityAssistant.setToggleState(true, false);
            sbTribleAssistant.setToggleState(false, false);
            sbAcceptComment.setToggleState(true, false);
        } else if ("9".equals(pushbits)) {
            sbAcceptMessage.setToggleState(true, false);
            sbNotifycation.setToggleState(true, false);
            sbActivityAssistant.setToggleState(false, false);
            sbTribleAssistant.setToggleState(false, false);
            sbAcceptComment.setToggleState(true, false);
        } else if ("8".equals(pushbits)) {
            sbAcceptMessage.setToggleState(true, false);
            sbNotifycation.setToggleState(false, false);
            sbActivityAssistant.setToggleState(false, false);
            sbTribleAssistant.setToggleState(false, false);
            sbAcceptComment.setToggleState(true, false);
        } else if ("7".equals(pushbits)) {
            sbAcceptMessage.setToggleState(true, false);
            sbNotifycation.setToggleState(true, false);
            sbActivityAssistant.setToggleState(true, false);
            sbTribleAssistant.setToggleState(true, false);
            sbAcceptComment.setToggleState(false, false);
        } else if ("6".equals(pushbits)) {
            sbAcceptMessage.setToggleState(true, false);
            sbNotifycation.setToggleState(false, false);
            sbActivityAssistant.setToggleState(true, false);
            sbTribleAssistant.setToggleState(true, false);
            sbAcceptComment.setToggleState(false, false);
        } else if ("5".equals(pushbits)) {
            sbAcceptMessage.setToggleState(true, false);
            sbNotifycation.setToggleState(true, false);
            sbActivityAssistant.setToggleState(false, false);
            sbTribleAssistant.setToggleState(true, false);
            sbAcceptComment.setToggleState(false, false);
        } else if ("4".equals(pushbits)) {
            sbAcceptMessage.setToggleState(true, false);
            sbNotifycation.setToggleState(false, false);
            sbActivityAssistant.setToggleState(false, false);
            sbTribleAssistant.setToggleState(true, false);
            sbAcceptComment.setToggleState(false, false);
        } else if ("3".equals(pushbits)) {
            sbAcceptMessage.setToggleState(true, false);
            sbNotifycation.setToggleState(true, false);
            sbActivityAssistant.setToggleState(true, false);
            sbTribleAssistant.setToggleState(false, false);
            sbAcceptComment.setToggleState(false, false);
        } else if ("2".equals(pushbits)) {
            sbAcceptMessage.setToggleState(true, false);
            sbNotifycation.setToggleState(false, false);
            sbActivityAssistant.setToggleState(true, false);
            sbTribleAssistant.setToggleState(false, false);
            sbAcceptComment.setToggleState(false, false);
        } else if ("1".equals(pushbits)) {
            sbAcceptMessage.setToggleState(true, false);
            sbNotifycation.setToggleState(true, false);
            sbActivityAssistant.setToggleState(false, false);
            sbTribleAssistant.setToggleState(false, false);
            sbAcceptComment.setToggleState(false, false);
        }
        else if ("0".equals(pushbits)) {
            sbAcceptMessage.setToggleState(false, false);
            sbNotifycation.setToggleState(false, false);
            sbActivityAssistant.setToggleState(false, false);
            sbTribleAssistant.setToggleState(false, false);
            sbAcceptComment.setToggleState(false, false);
        }
    }

    private void event() {
        sum = no + ac + tr;
        // Each toggle gets its own listener object holding a reference to this activity, so the
        // listeners can reach its fields and request().
        sbAcceptMessage.setOnToggleStateChangeListener(new AcceptMessageToggleListener(this));
        sbAcceptComment.setOnToggleStateChangeListener(new AcceptCommentToggleListener(this));
        sbNotifycation.setOnToggleStateChangeListener(new NotifyToggleListener(this));
        sbActivityAssistant.setOnToggleStateChangeListener(new ActivityToggleListener(this));
        sbTribleAssistant.setOnToggleStateChangeListener(new TribleToggleListener(this));
        // The user object read at construction is written back through UserInfo once the listeners
        // are in place.
        UserInfo.updateUser(user);
    }

    void request(int pushBits) {
        // Values below 0 or above 15 are dropped without a request, the same 0 to 15 range
        // initView decodes. Only the pushbits argument is filled in, as its decimal string, so 9
        // becomes "9"; every other profile argument is passed as null.
        if (pushBits < 0 || pushBits > 15) return;
        HttpRequest.modifyProfile(user.getId(), null, null, null, null, null, null, null, null, null, null, null,
                String.valueOf(pushBits), null)
                .subscribe(new ModifyProfileCallback(this, pushBits));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the seven bound view fields are null.
        ButterKnife.unbind(this);
    }

}
