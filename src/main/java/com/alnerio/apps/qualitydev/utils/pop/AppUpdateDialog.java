/*
 * Shows a non-cancelable progress dialog, downloads the update APK on a worker thread into the
 * app's external downloads directory, and installs it when done. getInstance keeps one instance
 * per activity, and showPopup displays the dialog and starts the download. The worker thread
 * reports to the handler with progress, finished or failed messages, writing totalBytes and
 * progress for the handler to read on the thread that built the instance. On finish the handler
 * dismisses the dialog and hands the file to installApk, which checks its signature before opening
 * the system installer.
 */
package com.alnerio.apps.qualitydev.utils.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ApkSignatureChecker;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.quality.setting.model.UpdateData;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载并安装更新包的进度对话框
 */
public class AppUpdateDialog {
    private final Activity activity;
    /**
     * Static, so it is shared across instances; each new instance replaces it in initDialog, and
     * isPopupShowing reports on whichever dialog was built last.
     */
    private static Dialog downloadDialog;
    private static AppUpdateDialog instance;
    private UpdateData updateData;
    private TextView titleView;
    private ProgressBar progressBar;
    private TextView downloadedView;
    private TextView totalView;
    private long totalBytes;
    private String savePath;
    private int progress;
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_FINISHED = 2;
    private static final int MSG_FAILED = 3;
    /**
     * Fixed once per instance from the construction time, so the download and installApk both
     * resolve the same file under savePath.
     */
    private final String fileName = "tribe" + System.currentTimeMillis() + ".apk";


    private AppUpdateDialog(Activity activity, UpdateData updateData) {
        this.activity = activity;
        this.updateData = updateData;
        initDialog();
    }

    public static AppUpdateDialog getInstance(Activity activity, UpdateData updateData) {
        // An existing instance is reused only for the same activity, and in that case the
        // updateData passed here is ignored in favour of the one it was built with.
        if (instance == null || !instance.getActivity().equals(activity)) {
            instance = new AppUpdateDialog(activity, updateData);
        }
        return instance;
    }


    private Activity getActivity() {
        return this.activity;
    }

    private void initDialog() {
        downloadDialog = new Dialog(activity, R.style.LoginDialogStyle);
        Window window = downloadDialog.getWindow();
        window.setContentView(R.layout.dialog_appupdate);
        // Not cancelable, so the dialog stays up until the handler dismisses it on finish or
        // failure.
        downloadDialog.setCancelable(false);
        bindViews(window);
    }

    private void bindViews(Window window) {
        titleView = (TextView) window.findViewById(R.id.dialog_title);
        progressBar = (ProgressBar) window.findViewById(R.id.progress);
        downloadedView = (TextView) window.findViewById(R.id.now_download);
        totalView = (TextView) window.findViewById(R.id.total_downlaod);
        titleView.setText("正在下载...");
    }

    public void showPopup() {
        if (downloadDialog != null) {
            downloadDialog.show();
            startDownload();
        }
    }

    private void startDownload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    String sdCardState = Environment.getExternalStorageState();
                    if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
                        // savePath is set only on this branch; installApk joins it with fileName
                        // and runs only after a finished download.
                        savePath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

                        File file = new File(savePath);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        URL url = new URL(updateData.getDownloadUrl());
                        connection = (HttpURLConnection) url.openConnection();
                        connection.connect();

                        inputStream = connection.getInputStream();
                        //开始下载
                        totalBytes = connection.getContentLength();

                        File apkFile = new File(savePath, fileName);
                        fileOutputStream = new FileOutputStream(apkFile);

                        int totalDownloaded = 0;
                        byte buffer[] = new byte[1024];
                        while (true) {
                            // read blocks until at least one byte arrives, so count is either
                            // positive or -1 at end of stream.
                            int count = inputStream.read(buffer);
                            if (count > 0) {
                                totalDownloaded += count;
                            }
                            if (totalBytes > 0) {
                                // Percentage of bytes received, e.g. 524288 of 2097152 bytes gives
                                // 0.25 * 100 = 25.
                                progress = (int) ((float) totalDownloaded / (float) totalBytes * 100);
                            }
                            // Sent for every chunk and once more at end of stream, before the
                            // finished message, so the views show the final percentage first.
                            handler.sendEmptyMessage(MSG_PROGRESS);
                            if (count < 0) {
                                handler.sendEmptyMessage(MSG_FINISHED);
                                fileOutputStream.close();
                                inputStream.close();
                                return;
                            }
                            fileOutputStream.write(buffer, 0, count);
                        }

                    } else {
                        ToastUtils.showSafely("请插入SD卡");
                        handler.sendEmptyMessage(MSG_FAILED);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including a bad URL or a write error, ends in the same failure
                    // message and toast.
                    handler.sendEmptyMessage(MSG_FAILED);
                } finally {
                    closeQuietly(fileOutputStream);
                    closeQuietly(inputStream);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Does nothing if the file is gone, and a file that fails the signature check is not offered
     * to the installer.
     */
    private void installApk() {
        File file = new File(savePath, fileName);
        if (file.exists()) {
            if (ApkSignatureChecker.verify(activity, file)) {
                Uri apkUri = Uri.fromFile(file); //获取一个URL
                Intent intent = new Intent(Intent.ACTION_VIEW);  //启动安装ACTION
                if (apkUri != null) {
                    // From Android N a file URI cannot be passed to another app, so a content URI
                    // from the FileProvider is used with a read grant for the installer.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(activity, "com.alnerio.apps.qualitydev.fileProvider", file);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // Clears the stored update entry and marks the update check before the
                    // installer starts.
                    CacheStore.put(activity.getString(R.string.app_update), "");
                    UserInfo.setCheckUpdate();
                    // Started from the application context, which has no task of its own, hence
                    // FLAG_ACTIVITY_NEW_TASK in both branches.
                    activity.getApplicationContext().startActivity(intent);
                } else {
                    ToastUtils.showLong("安装包获取失败,请重新下载...");
                }
            } else {
                ToastUtils.showLong("安装包校验错误,请卸载后安装...");
            }
        }
    }

    /**
     * Created during construction without an explicit Looper, so it binds to the constructing
     * thread's looper; that must be the UI thread, since the callback touches views.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    if (totalBytes > 0) {
                        totalView.setText(String.format("共计%sMB", formatMegabytes((double) totalBytes)));
                    }
                    progressBar.setProgress(progress);
                    downloadedView.setText(String.format("已下载 %d%%", progress));
                    break;
                case MSG_FINISHED:
                    progressBar.setProgress(100);
                    downloadedView.setText("下载完成");
                    downloadDialog.dismiss();
                    installApk();
                    break;
                case MSG_FAILED:
                    downloadDialog.dismiss();
                    ToastUtils.showLong("下载失败");
                    break;
            }
            return false;
        }
    });

    public boolean isPopupShowing() {
        return downloadDialog != null ? downloadDialog.isShowing() : false;
    }

    //获取M为单位的文件大小
    public static String formatMegabytes(double byteValue) {
        // Bytes to megabytes with two decimals, e.g. 5242880 / 1024 / 1024 gives 5.00.
        return String.format("%.2f", byteValue / 1024.0 / 1024.0);
    }
}
