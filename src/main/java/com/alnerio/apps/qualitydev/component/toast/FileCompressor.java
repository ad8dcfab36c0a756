/*
 * Runs FileUtils.compress off the main thread with an AsyncTask and passes the resulting File to a
 * callback on the main thread. When an activity is given, a loading dialog is shown in
 * onPreExecute and dismissed before the callback runs. Each compress call starts a new task, and
 * each task writes its result into the shared zipFile field as well as its own.
 */
package com.alnerio.apps.qualitydev.component.toast;

import android.os.AsyncTask;

import com.alnerio.apps.qualitydev.common.download.FileUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import java.io.File;

public class FileCompressor {
    /**
     * Each task writes this from its background thread, so with overlapping calls it holds
     * whichever result was written last.
     */
    private File zipFile = null;

    public interface ZipCallback {
        void onFinished(File file);
    }

    /**
     * The result is kept per task and also copied into the outer zipFile field; the callback sees
     * this task's own result.
     */
    class ZipTask extends AsyncTask<Void, Integer, Integer> {
        private File result;
        private BaseActivity activity;
        private String sourcePath;
        private String targetPath;
        private ZipCallback callback;

        @Override
        protected Integer doInBackground(Void... params) {
            return doCompress(params);
        }

        @Override
        protected void onPostExecute(Integer status) {
            onCompressed(status);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            onProgress(values);
        }

        ZipTask(BaseActivity activity, String sourcePath, String targetPath, ZipCallback callback) {
            this.activity = activity;
            this.sourcePath = sourcePath;
            this.targetPath = targetPath;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            if (activity != null) {
                LoadingDialogs.showLoading(activity, "压缩中...");
            }
        }

        protected Integer doCompress(Void... variables) {
            // Runs on the background thread; AsyncTask makes this write to result visible when
            // onPostExecute reads it.
            result = FileUtils.compress(sourcePath, targetPath);
            zipFile = result;
            // The returned status is always null; only result carries the outcome.
            return null;
        }

        protected void onProgress(Integer... progress) {

        }

        protected void onCompressed(Integer status) {
            if (activity != null) {
                LoadingDialogs.dismissLoading();
            }

            // The callback must be non-null; it runs on the main thread after the dialog is
            // dismissed.
            callback.onFinished(result);
        }
    }

    public void compress(BaseActivity activity, String sourcePath, String targetPath, ZipCallback callback) {
        // A new task is made on each call because an AsyncTask instance can run only once.
        new ZipTask(activity, sourcePath, targetPath, callback).execute();
    }
}
