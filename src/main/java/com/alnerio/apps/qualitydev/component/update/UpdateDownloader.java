/*
 * Downloads an APK update on a background thread behind a non-cancelable progress dialog, then
 * verifies the file and opens the system installer. getInstance keeps one instance per activity,
 * and show displays the dialog and starts the download. The worker thread saves the file under the
 * app's external downloads directory and reports progress, completion or failure through handler
 * messages. As a result, every view change and installApk run on the thread that built the
 * instance.
 */
package com.alnerio.apps.qualitydev.component.update;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDownloader {
    /**
     * Static, so a downloader built for another activity replaces the dialog that every instance
     * shows and checks.
     */
    private static Dialog dialog;
    private static UpdateDownloader instance;
    /**
     * Fixed per instance, so the download and installApk resolve the same file name.
     */
    private final String fileName = "sampleapp" + System.currentTimeMillis() + ".apk";
    private final Activity activity;
    private TextView titleView;
    private ProgressBar progressBar;
    private TextView downloadedView;
    private TextView totalView;
    private AppUpdate update;
    private int progress;
    /**
     * Content length from the server, or -1 when it is unknown, in which case no progress messages
     * are sent.
     */
    private long totalBytes;
    private String savePath;

    private UpdateDownloader(Activity activity, AppUpdate update) {
        this.activity = activity;
        this.update = update;
        initDialog();
    }

    public static UpdateDownloader getInstance(Activity activity, AppUpdate update) {
        // Reuses the instance only for the same activity, and then the new update argument is
        // ignored; otherwise a new instance with a new dialog replaces it.
        if (instance == null || !instance.getActivity().equals(activity)) {
            instance = new UpdateDownloader(activity, update);
        }
        return instance;
    }

    private Activity getActivity() {
        return activity;
    }

    private void initDialog() {
        dialog = new Dialog(activity, R.style.LoginDialogStyle);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_appupdate);
        dialog.setCancelable(false);
        initViews(window);
    }

    private static final int MSG_PROGRESS = 0x01;
    private static final int MSG_COMPLETE = 0x02;
    private static final int MSG_FAILED = 0x03;
    /**
     * Built without a looper argument, so it runs on the looper of the thread that constructs the
     * instance, which keeps view updates off the download thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    totalView.setText(String.format("共计%sMB", formatSize(totalBytes)));
                    progressBar.setProgress(progress);
                    downloadedView.setText(String.format("已下载 %d%%", progress));
                    break;
                case MSG_COMPLETE:
                    progressBar.setProgress(100);
                    downloadedView.setText("下载完成");
                    dialog.dismiss();
                    installApk();
                    break;
                case MSG_FAILED:
                    dialog.dismiss();
                    ToastUtils.showError("下载失败");
                    break;
            }
            return false;
        }
    });

    private void initViews(Window window) {
        titleView = (TextView) window.findViewById(R.id.dialog_title);
        progressBar = (ProgressBar) window.findViewById(R.id.progress);
        downloadedView = (TextView) window.findViewById(R.id.now_download);
        totalView = (TextView) window.findViewById(R.id.total_downlaod);
        titleView.setText("正在下载...");
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            startDownload();
        }
    }

    private void startDownload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        savePath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                        File file = new File(savePath);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        URL url = new URL(update.getDownloadUrl());
                        conn = (HttpURLConnection) url.openConnection();
                        conn.connect();
                        is = conn.getInputStream();
                        totalBytes = conn.getContentLength();
                        File APKFile = new File(savePath, fileName);
                        fos = new FileOutputStream(APKFile);
                        int numread;
                        byte buf[] = new byte[1024];
                        int total = 0;
                        // read returns -1 at the end of the stream. Each pass first adds to the
                        // running total and, when the length is known, posts a progress message;
                        // it then writes the chunk or stops. For example, 512,000 of 1,024,000
                        // bytes gives progress 50.
                        while (true) {
                            numread = is.read(buf);
                            if (numread > 0) {
                                total += numread;
                            }
                            if (totalBytes > 0) {
                                // The float cast keeps the division from truncating to 0 before it
                                // is scaled to a percentage.
                                progress = (int) (((float) total / totalBytes) * 100);
                                handler.sendEmptyMessage(MSG_PROGRESS);
                            }
                            if (numread < 0) {
                                break;
                            } else {
                                fos.write(buf, 0, numread);
                            }
                        }
                        // Sent once the stream ends; the handler then dismisses the dialog and
                        // installs the file.
                        handler.sendEmptyMessage(MSG_COMPLETE);
                        fos.close();
                        is.close();
                    } else {
                        // When external storage is not mounted, nothing is downloaded and the
                        // dialog is closed on the handler's thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                ToastUtils.showError("请插入SD卡");
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure, including a bad URL or an I/O error, is reported as MSG_FAILED.
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_FAILED);
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException ignored) {
                    }
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException ignored) {
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private void installApk() {
        // Rebuilt from the same directory and name the download used; if the file is absent, the
        // method returns silently.
        File apkfile = new File(savePath, fileName);
        if (!apkfile.exists()) {
            return;
        }

        // The install intent is sent only when ApkSignatureChecker.verify accepts the file;
        // otherwise an error toast is shown.
        if (ApkSignatureChecker.verify(activity, apkfile)) {
            // 通过Intent安装APK文件
            Uri uri = Uri.fromFile(apkfile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (uri != null) {
                // From Android N on, a file URI cannot be handed to another app, so the APK is
                // shared through a FileProvider content URI with a read grant. The authority must
                // match a provider declared for the app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri contentUri = FileProvider.getUriForFile(activity, "com.alnerio.apps.qualitydev.fileProvider", apkfile);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Stores an empty value under the app_update string key in CacheStore just before
                // the installer starts.
                CacheStore.put(activity.getString(R.string.app_update), "");
                // The installer is started from the application context, which is why both
                // branches set FLAG_ACTIVITY_NEW_TASK.
                activity.getApplicationContext().startActivity(intent);
            } else {
                ToastUtils.showError("安装包获取失败,请重新下载...");
            }

        } else {
            ToastUtils.showError("安装包校验错误,请卸载后安装...");
        }
    }

    public boolean isDialogShowing() {
        // Reports on the shared static dialog, so it answers for whichever instance built that
        // dialog last.
        return dialog != null ? dialog.isShowing() : false;
    }

    /**
     * Divides by 1024 twice and keeps two decimals, so 5,242,880 bytes gives 5.00 and 1,572,864
     * gives 1.50.
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        return String.format("%.2f", megaByte);
    }
}
