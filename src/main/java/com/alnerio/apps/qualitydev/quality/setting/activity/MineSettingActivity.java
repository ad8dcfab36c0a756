/*
 * Runs the settings screen. click routes each tapped entry, by view ID, to another screen, to a
 * version check or to an exit-login confirmation. The version check shows a loading indicator and
 * posts through SettingHttpManager. If the response says an update is needed it opens the update
 * dialog, and otherwise it toasts that the version is the newest. Exit login goes through a
 * one-item popup, and picking that item restarts login.
 */
package com.alnerio.apps.qualitydev.quality.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.login.activity.ModifyBindPhoneActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.ModifyPasswordActivity;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;
import com.alnerio.apps.qualitydev.quality.setting.http.SettingHttpManager;
import com.alnerio.apps.qualitydev.quality.setting.model.UpdateData;
import com.alnerio.apps.qualitydev.quality.web.activity.WebViewActivity;
import com.alnerio.apps.qualitydev.utils.other.AppUpdater;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * mine_设置界面
 */
public class MineSettingActivity extends BaseActivity {

    /**
     * Confirmation popup for exit login. It is built on the first exit tap and reused after that.
     */
    private ListPopWindow mPopWin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting);
        // Binds after setContentView so the click targets exist in the inflated layout.
        ButterKnife.bind(this);
        initHeader();
    }

    private void initHeader() {
        setTitle("设置");
    }

    @OnClick({R.id.btn_setting_exit_login, R.id.tv_setting_phone, R.id.tv_setting_password_modify,
            R.id.tv_setting_about_app, R.id.tv_setting_protocol, R.id.tv_setting_version_check})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_phone:
                startActivity(new Intent(this, ModifyBindPhoneActivity.class));
                break;
            case R.id.tv_setting_password_modify:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.tv_setting_about_app:
                startActivity(new Intent(this, AboutAppActivity.class));
                break;
            case R.id.tv_setting_protocol:
                // The protocol page opens in the web view, with the agreement URL from resources
                // passed as the url extra.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.agreement_url));
                startActivity(intent);
                break;
            case R.id.tv_setting_version_check:
                updateVersion();
                break;
            case R.id.btn_setting_exit_login:
                // Creating the popup only once keeps a single instance and its listener across
                // repeated exit taps.
                if (mPopWin == null) {
                    List<String> datas = new ArrayList<>();
                    datas.add("确定");
                    mPopWin = new ListPopWindow(this, datas, new ListPopWindow.OnItemSelectListener() {
                        @Override
                        public void sendTag(int tag) {
                            // Tag 0 is the index of the single item in datas, so picking it calls
                            // restartLogin. Other tags are ignored.
                            if (tag == 0) {
                                LoginManager.restartLogin();
                            }
                        }
                    });
                }
                mPopWin.show();
                break;
        }
    }

    /**
     * Starts the check and leaves the result to the callback. The TypeReference is passed so that
     * the response data is typed as UpdateData.
     */
    public void updateVersion() {
        showLoading("检测版本中");
        SettingHttpManager.updateVersion(new HttpCallBack<UpdateData>(new TypeReference<UpdateData>() {
        }) {
            @Override
            public void onResponse(HttpResponse<UpdateData> data) {
                UpdateData updateData = data.getData();
                // A response without data shows neither the update dialog nor the toast.
                if (updateData != null) {
                    if (updateData.isNeedUpdate()) {
                        AppUpdater.showUpdateDialog(getActivity(), updateData);
                    } else {
                        ToastUtils.showToast(getString(R.string.version_newest));
                    }
                }
            }

            @Override
            public void onFailure(HttpResponse<UpdateData> data) {
                // Failure handling is left entirely to the base callback.
                super.onFailure(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The loading indicator shown at the start of updateVersion is dismissed only
                // here, after super.onFinish has run.
                dismissLoading();
            }
        });
    }
}
