/*
 * Shows the settings screen. onCreate inflates the layout, binds views, sets the toolbar title and
 * back handler, and shows the exit-login button only when UserInfo reports a logged-in user. Every
 * settings row and the exit button lead into click, which opens the matching activity by view id,
 * starts an update check, or shows a one-item confirmation popup for logging out. The update check
 * shows a loading dialog and hands the request's result and error to listener objects built with
 * this activity.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.activitys.mine.setting.PasswordModifyActivity;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.dialog.TextListPopup;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import java.util.Arrays;
import java.util.List;

public class MineSettingActivity extends BaseActivity {

    /**
     * Holds this activity for the listeners and intents that need it; it is set in onCreate before
     * any of them is built.
     */
    MineSettingActivity mThis;
    @Bind(R.id.btn_setting_exit_login)
    Button btnSettingExitLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting);
        mThis = this;
        // bind must run after setContentView so the ids can be found, and before initHeader and
        // initView, which use the bound fields.
        ButterKnife.bind(this);
        initHeader();
        initView();
    }

    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    private void initHeader() {
        toolbarTitle.setText("设置");
        toolbarBack.setOnClickListener(new MineSettingBackListener(mThis));
    }


    private void initView() {
        // Visibility is decided only here, from onCreate, so a login change while the screen stays
        // open is not shown until the activity is created again.
        if (UserInfo.isLogin()) {
            btnSettingExitLogin.setVisibility(View.VISIBLE);
        } else {
            btnSettingExitLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Created on the first exit-login tap and reused, so repeated taps show the same popup instead
     * of building a new one.
     */
    private TextListPopup mPopWin;

    @OnClick({R.id.tv_setting_message, R.id.tv_setting_privacy, R.id.tv_setting_password_modify, R.id.tv_setting_version_check,
            R.id.tv_setting_suggestion_feedback, R.id.tv_setting_about_app, R.id.btn_setting_exit_login})
    public void click(View view) {
        Intent intent;
        // The bound listeners pass the tapped view, so its id selects the branch; an id outside
        // the cases falls to default and does nothing.
        switch (view.getId()) {
            case R.id.tv_setting_password_modify:    // 修改密码
                intent = new Intent(mThis, PasswordModifyActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_setting_message:   // 消息设置
                intent = new Intent(mThis, MessageSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_setting_privacy:   // 隐私设置
                intent = new Intent(mThis, PrivacySettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_setting_version_check: // 版本更新检测
                checkUpdate();
                break;
            case R.id.tv_setting_suggestion_feedback:   // 建议反馈
                intent = new Intent(mThis, SuggestionFeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_setting_about_app: // 关于应用
                intent = new Intent(mThis, AboutAppActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_setting_exit_login:   // 退出登录
                if (mPopWin == null) {
                    // The popup lists a single confirm entry, and ExitLoginConfirmListener
                    // receives the choice.
                    List<String> li = Arrays.asList("确定");
                    mPopWin = new TextListPopup(mThis, li, new ExitLoginConfirmListener(mThis));
                }
                mPopWin.show();
                break;
            default:
                break;
        }
    }

    /**
     * c and g attach the success and error listeners to the request that HttpRequest.checkUpdate
     * returns; nothing in this method dismisses the loading dialog shown first.
     */
    public void checkUpdate() {
        LoadingDialogs.show(mThis, "检测版本中");
        HttpRequest.checkUpdate().c(new UpdateResultListener(mThis))
                .g(new UpdateErrorListener(mThis));
    }
}
