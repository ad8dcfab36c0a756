/*
 * Asks the server once per process whether a newer version exists and shows the update dialog when
 * one is reported with a download URL. It also queues APK downloads with the system
 * DownloadManager. After queuing, it stores the download id under "downloadid" and the target file
 * path under "downloaduri" in CacheStore, for other code to find the finished file.
 */
package com.alnerio.apps.qualitydev.utils.other;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.setting.http.SettingHttpManager;
import com.alnerio.apps.qualitydev.quality.setting.model.UpdateData;

import java.io.File;

/**
 * app更新
 */

public class AppUpdater {

    /**
     * This is set only when the server returns non-null data. A failed or empty reply therefore
     * leaves it false, and the next checkUpdate call asks again.
     */
    private static boolean checked = false;

    /**
     * add download id
     * @param activity context
     * @param apkUrl download url
     * @param fileTitle file title
     * @param fileName file name
     */
    public static void downloadApk(Context activity, String apkUrl, String fileTitle, String fileName) {

        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setMimeType("application/vnd.android.package-archive");
        request.setTitle(fileTitle);
        // Appending the current millisecond count gives each download its own name. For example,
        // "app" becomes "app12345.apk".
        String fileFullName = fileName + System.currentTimeMillis() + ".apk";
        try {
            // This call throws when external storage is unavailable. In that case a warning toast
            // is shown and nothing is queued or stored.
            request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, fileFullName);

        }catch (Exception e){
            ToastUtils.showWarning("请插入SD卡");
            return;
        }
        long downloadId = downloadManager.enqueue(request);
        File apkFile = null;
        // The path is rebuilt from the same directory and file name passed to the request, so the
        // stored path points where DownloadManager writes.
        File dirFile = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dirFile != null) {
            apkFile = new File(dirFile, fileFullName);
        }
        CacheStore.putLong("downloadid", downloadId);
        CacheStore.putString("downloaduri",apkFile.getAbsolutePath());
    }

    /**
     * 显示更新弹框
     * @param activity activity
     */
    public static void showUpdateDialog(Activity activity, UpdateData mUpdateData) {
        // Whether the dialog forces the update comes from the server's UpdateData.
        DialogHelper.showUpdateDialog(activity, mUpdateData, mUpdateData.isForceUpdate());
    }

    public static void checkUpdate(final Activity activity){
        if(!checked){

            // The TypeReference lets HttpCallBack parse the response body into UpdateData.
            SettingHttpManager.updateVersion(new HttpCallBack(new TypeReference<UpdateData>(){}) {
                @Override
                public void onResponse(HttpResponse response) {
                    UpdateData data = (UpdateData) response.getData();
                    if(data != null) {
                        checked = true;
                        // The dialog appears only when an update is needed and the download URL is
                        // non-empty.
                        if(data.isNeedUpdate()){
                            if(!TextUtils.isEmpty(data.getDownloadUrl())) {
                                AppUpdater.showUpdateDialog(activity, data);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpResponse response) {
                    super.onFailure(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }
}
