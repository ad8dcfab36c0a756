/*
 * Debug screen that gathers developer tools in one place: environment and push info, switching
 * server, downloading the current environment's build, opening the network log and action tree
 * screens, a numbered entry dialog for jumping to specific screens, and account or login
 * switching. onCreate runs initView to bind views and listeners, then initData to fill the info
 * text. Most buttons share this activity's onClick, which dispatches on view id. The change_server
 * view and the web debug button get their own listeners. everLogin performs a test login for a
 * given user, makes that user current, and closes the screen.
 */
package com.alnerio.apps.qualitydev.component.logger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.VariantsUtil;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.logger.debug.WebDebugDialog;
import com.alnerio.apps.qualitydev.component.permission.LocationHelper;
import com.alnerio.apps.qualitydev.component.toast.AppInfo;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.update.AppUpdate;
import com.alnerio.apps.qualitydev.component.update.UpdateDownloader;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.component.widget.dialog.InputListener;
import com.alnerio.apps.qualitydev.quality.activity.activity.SignSuccessActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.evaluate.EvaluateActivityActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.evaluate.EvaluateActivityListActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.evaluate.EvaluateStudentActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.evaluate.EvaluatedActivityDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.evaluate.EvaluatedStudentDetailActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.ModifyBindPhoneActivity;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;
import com.alnerio.apps.qualitydev.quality.login.util.EverLoginUtil;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;

public class AppDebugActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared with AppInfo.getManufacturer() in initData to choose which push channel label to
     * show.
     */
    private static final String MIUI = "Xiaomi";
    private Button checkBuildVersion;
    private Button httpLog;
    private Button runtimeLog;
    private Button errorLog;
    private Button locationLog;
    private TextView versionInfo;
    private TextView deviceToken;
    private Button webDebug;
    private DrawerLayout drawerLayout;
    private View drawerRoot;
    private Button changeAccount;
    private Button changeLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_debug);
        setTitle("APP调试");

        initView();
        initData();
    }

    private void initView() {
        checkBuildVersion = (Button) findViewById(R.id.check_build_version);
        httpLog = (Button) findViewById(R.id.http_log);
        runtimeLog = (Button) findViewById(R.id.runtime_log);
        errorLog = (Button) findViewById(R.id.error_log);
        locationLog = (Button) findViewById(R.id.location_log);
        webDebug = (Button) findViewById(R.id.load_web_url);
        changeAccount = (Button) findViewById(R.id.change_account);
        changeLogin = (Button) findViewById(R.id.change_login);
        Button actionDebug = (Button) findViewById(R.id.action_debug);
        // These eight buttons all route to onClick(View) below. The web debug button and
        // change_server are wired separately further down.
        addClickListener(checkBuildVersion, httpLog, runtimeLog, errorLog, locationLog, changeAccount,changeLogin,actionDebug);

        versionInfo = (TextView) findViewById(R.id.version);
        deviceToken = (TextView) findViewById(R.id.token);
        View changeView = findViewById(R.id.change_server);
        // change_server is looked up as a plain View and null-checked, so a layout without it
        // simply gets no listener.
        if (changeView != null)
            changeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeServer();
                }
            });

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerRoot = findViewById(R.id.layout_right);

        webDebug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 输入地址
                WebDebugDialog debugDialog = new WebDebugDialog();
                debugDialog.show(getSupportFragmentManager(), "APP_DEBUG");
            }
        });
        // Runs every time this screen is created, before any everLogin call can save a user again.
        EverLoginUtil.clear();
    }

    // 用测试接口登录指定账号并切换为当前用户
    public void everLogin(final User user) {
        // Paired with dismissLoading in onFinish below, so the indicator is hidden by the
        // callback's finish hook.
        showLoading();
        LoginManager.loginSnoTest(user.getSchoolId(), user.getStudentId()
                , user.getPassword(), new HttpCallBack<User>(new TypeReference<User>() {
                }) {
            @Override
            public void onResponse(HttpResponse<User> response) {
                super.onResponse(response);
                // The returned data is used without a null check; a response without data would
                // throw here.
                User tempUser = response.getData();
                // The password sent in the request is copied onto the returned user, so the user
                // stored below keeps it.
                tempUser.setPassword(user.getPassword());
                // Order of the switch: cache the school id, replace the current user, point the
                // push alias at the new user id, save the user, mark logged in, then toast and
                // close this screen.
                CacheStore.put("sp_login_school_id", tempUser.getSchoolId());
                UserInfo.updateUser(tempUser);
                App.getJPushUtil().setAlias(tempUser.getUserId());
                EverLoginUtil.save(tempUser);
                UserInfo.setIsLogin();
                ToastUtils.show("切至账号-"+tempUser.getDisplayName());
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * Sets this activity as the listener on each view passed in, so onClick(View) must handle
     * their ids.
     */
    private void addClickListener(View... views) {
        for (View v : views)
            v.setOnClickListener(this);
    }

    private void initData() {
        StringBuilder builder = new StringBuilder();
        // Builds a multi-line summary of the server tag, version name and push method. The push
        // label is 小米推送 when the manufacturer equals the MIUI constant or AppInfo.isMiui() is
        // true, otherwise 友盟推送. The device code line ends with only its label, because the value
        // goes into the separate deviceToken view.
        builder.append("当前环境: ").append(VariantsUtil.getServerTag()).append('\n')
                .append("APP版本: ").append(AppInfo.getVersionName()).append('\n')
                .append("推送方式：").append(MIUI.equals(AppInfo.getManufacturer()) || AppInfo.isMiui()  ? "小米推送" : "友盟推送").append('\n')
                .append("设备识别码:  ");
        versionInfo.setText(builder);
        // The push channel id is read from CacheStore under "pushchannelId" and shown on its own.
        deviceToken.setText(CacheStore.get("pushchannelId"));
    }


    public void changeServer() {
        VariantsUtil.showChangeServerView(this);
    }

    /**
     * Returns false to the BaseActivity hook for this screen.
     */
    @Override
    protected boolean needShake() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids with no case here do nothing.
        switch (v.getId()) {
            case R.id.check_build_version:
                updateAppVersion();
                break;
            case R.id.change_server:
                changeServer();
                break;
            case R.id.http_log:
                startActivity(new Intent(AppDebugActivity.this, WebLoggerActivity.class));
                break;
            case R.id.location_log:
                showDebug();
                break;
            case R.id.action_debug:
                startActivity(new Intent(AppDebugActivity.this,ActionDebugActivity.class));
            break;
            case R.id.change_login:
                LoginManager.restartLoginShowDialog("",true);
                break;
            case R.id.change_account:
                // The drawer is null-checked, and opening it slides out the right-hand panel found
                // as layout_right.
                if (drawerLayout != null)
                    drawerLayout.openDrawer(drawerRoot);
                break;
        }
    }

    /**
     * Asks for a number and opens the screen mapped to it. Input is trimmed and parsed, so " 5 "
     * becomes 5 and opens SignSuccessActivity. Text that is not an integer, or null content, is
     * caught and turned into -1, which matches no case, so nothing happens.
     */
    private void showDebug(){
        DialogHelper.showInputDialog(this, "输入数字入口", new InputListener() {
            @Override
            public void onClick(View view, String content) {
                int flag;
                try{
                    flag = Integer.parseInt(content.trim());
                }catch (Exception e){
                    e.printStackTrace();
                    flag = -1;
                }
                switch (flag){
                    case 0:
                        startActivity(new Intent(AppDebugActivity.this,EvaluateActivityActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(AppDebugActivity.this,EvaluatedActivityDetailActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(AppDebugActivity.this,EvaluateActivityListActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(AppDebugActivity.this,EvaluatedStudentDetailActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(AppDebugActivity.this,EvaluateStudentActivity.class));
                        break;
                    case 5:
                        //签到结果
                        Intent intent = new Intent(AppDebugActivity.this,SignSuccessActivity.class);
                        // The sign result screen is opened with a fixed id extra under the key
                        // "id".
                        intent.putExtra("id","123123");
                        startActivity(intent);
                        break;
                    case 6:
                        //修改手机号
                        startActivity(new Intent(AppDebugActivity.this,ModifyBindPhoneActivity.class));
                        break;
                    case 7:
                        // The message dialog, with an empty message, only appears when GPS is
                        // reported off; otherwise this entry does nothing.
                        if(!LocationHelper.isGpsEnabled(AppDebugActivity.this))
                        DialogHelper.showMessageDialog(AppDebugActivity.this,"");
                        break;
                    case 8:
                        // Opens a route URL through UrlRouter instead of starting an activity
                        // class directly.
                        UrlRouter.create(AppDebugActivity.this).openUrl("dmkj://signin/page");
                        break;
                }
            }
        });
    }

    /**
     * Shows a confirm dialog titled with the current server tag. On OK it builds an AppUpdate
     * whose download URL comes from VariantsUtil, logs the URL, and shows the downloader for it.
     * The cancel button carries no listener.
     */
    private void updateAppVersion() {
        Btn okBtn = new Btn(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUpdate appUpdate = new AppUpdate();
                String url = VariantsUtil.getUpdateUrl();
                LoggerChannels.baseChannel.info("APP下载地址："+url);
                appUpdate.setDownloadUrl(url);
                // The downloader is obtained through getInstance with this activity and the
                // freshly built AppUpdate, then shown.
                UpdateDownloader downloader = UpdateDownloader.getInstance(AppDebugActivity.this, appUpdate);
                downloader.show();
            }
        });
        Btn cancelBtn = new Btn(R.string.cancel, null);
        DialogHelper.showButtonDialog(this, VariantsUtil.getServerTag(), "确定下载更新当前环境APP版本?"
                , Gravity.CENTER, cancelBtn, okBtn);
    }
}
