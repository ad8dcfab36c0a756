/*
 * Asks the server whether a newer app version exists and reacts to the answer. When called from a
 * BaseActivity, it shows a loading indicator before the request and dismisses it in onFinish. A
 * response flagged as needing an update opens the update dialog; otherwise the version_newest
 * string is shown as a toast.
 */
package com.alnerio.apps.qualitydev.component.update;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.setting.http.SettingHttpManager;
import com.alnerio.apps.qualitydev.quality.setting.model.UpdateData;
import com.alnerio.apps.qualitydev.utils.other.AppUpdater;

public class UpdateChecker {
    public static void checkUpdate(final Context context) {
        if (context != null && context instanceof BaseActivity)
            ((BaseActivity) context).showLoading("检测版本中");
        // The TypeReference carries the generic UpdateData type so fastjson can parse the response
        // body into it.
        SettingHttpManager.updateVersion(new HttpCallBack<UpdateData>(new TypeReference<UpdateData>() {
        }) {
            @Override
            public void onResponse(HttpResponse<UpdateData> response) {
                UpdateData data = response.getData();
                // A response without data produces neither a dialog nor a toast.
                if (data != null) {
                    if (data.isNeedUpdate()) {
                        if (context instanceof BaseActivity)
                            AppUpdater.showUpdateDialog(((BaseActivity) context), data);
                    } else {
                        ToastUtils.show(AppUtils.getString(R.string.version_newest));
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (context != null && context instanceof BaseActivity)
                    ((BaseActivity) context).dismissLoading();
            }
        });
    }
}
