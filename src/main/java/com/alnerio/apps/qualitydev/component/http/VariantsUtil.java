/*
 * Lets the user switch the backend environment at runtime. It also maps the cached service_type
 * key to a display label and an update URL. The selection dialog writes the key, then refreshes
 * the configuration, the storage client, the login state and vendor SDK setup, so each picks up
 * the new environment. The labels built in initDialogData must match the cases in
 * showChangeServerView exactly, or a selection is ignored.
 */
package com.alnerio.apps.qualitydev.component.http;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.sys.vendor.VendorInitializer;
import com.alnerio.apps.qualitydev.component.toast.AppConfig;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.component.widget.dialog.SelectListener;
import com.alnerio.apps.qualitydev.http.BaseHttpRequest;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class VariantsUtil {

    /**
     * List order sets the position in the dialog. onSelect matches on the title text, not the
     * position.
     */
    private static List<String> initDialogData() {
        List<String> list = new ArrayList<>();
        list.add("移动组环境");
        list.add("开发环境");
        list.add("预发布");
        list.add("线上环境");
        return list;
    }

    public static String getServerTag() {
        String type = CacheStore.getString("service_type");
        // A key that matches no case is shown under this default label.
        String typeValue = "开发环境";
        switch (type) {
            case "develop":
                typeValue = "开发环境";
                break;
            case "mine":
                typeValue = "移动组环境";
                break;
            case "ceshi":
                typeValue = "预发布";
                break;
            case "release":
                typeValue = "线上环境";
                break;
        }
        LoggerChannels.ENV.log("typeValue= " + typeValue);
        return typeValue;
    }

    public static String getUpdateUrl() {
        String type = CacheStore.getString("service_type");
        LoggerChannels.ENV.log("type= %s", type);
        // "develop" and "mine" share the debug URL. Unknown keys also end on the debug URL through
        // the null check below, so only "release" and "ceshi" select other resources.
        String typeValue = null;
        switch (type) {
            case "mine":
                typeValue = AppUtils.getString(R.string.debug_APP_UPDATE_URL);
                break;
            case "ceshi":
                typeValue = AppUtils.getString(R.string.test_APP_UPDATE_URL);
                break;
            case "release":
                typeValue = AppUtils.getString(R.string.release_APP_UPDATE_URL);
                break;
            case "develop":
                typeValue = AppUtils.getString(R.string.debug_APP_UPDATE_URL);
                break;
            default:
                break;
        }
        if (null==typeValue){
            typeValue = AppUtils.getString(R.string.debug_APP_UPDATE_URL);
        }
        return typeValue;
    }

    public static void showChangeServerView(final FragmentActivity activity) {
        DialogHelper.showListDialog(activity, "请选择切换的环境",
                initDialogData(), new SelectListener<String>() {
                    @Override
                    public void onSelect(int position, String title) {
                        // In-flight requests are cancelled before the title is even checked. They
                        // stay cancelled when an unmatched title makes the method return early.
                        BaseApiRequest.cancelAll();
                        switch (title) {
                            case "开发环境":
                                CacheStore.putString("service_type", "develop");
                                break;
                            case "移动组环境":
                                CacheStore.putString("service_type", "mine");
                                break;
                            case "预发布":
                                CacheStore.putString("service_type", "ceshi");
                                break;
                            case "线上环境":
                                CacheStore.putString("service_type", "release");
                                break;
                            default:
                                return;
                        }

                        // The configuration reload comes right after the cache write and before
                        // the storage client setup, login restart and vendor init. Those later
                        // steps run once the variant has been refreshed.
                        AppConfig.reload();
                        LoggerChannels.ENV.log("环境变量：%s", JSON.toJSONString(AppConfig.getVariant()));
                        BaseHttpRequest.initOss();
                        LoginManager.restartLogin();
                        new VendorInitializer().init(activity.getApplication());
                    }
                }).show();
    }
}
