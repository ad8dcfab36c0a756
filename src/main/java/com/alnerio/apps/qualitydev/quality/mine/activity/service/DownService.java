/*
 * Downloads each file in the attachment list carried by an intent and reports per-file progress on
 * RxBus under the "files_download_progress" tag. IntentService runs onHandleIntent on its worker
 * thread for one intent at a time. Each file's download is an observable whose progress, failure
 * and completion are each turned into a DownloadProgressEvent keyed by attachment id.
 */
package com.alnerio.apps.qualitydev.quality.mine.activity.service;

import android.app.IntentService;
import android.content.Intent;

import com.hwangjr.rxbus.RxBus;
import com.alnerio.apps.qualitydev.common.model.DownloadProgressEvent;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.RelativeFile;

import java.util.ArrayList;

import rx.functions.Action0;
import rx.functions.Action1;

public class DownService extends IntentService {
    public static final String EXTRA_NAME_FILE_LIST = "extra_name_attachment_list";
    private ArrayList<RelativeFile> mAttachments;

    public DownService() {
        super(DownService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra yields null, and the service then does nothing for that intent.
        mAttachments = intent.getParcelableArrayListExtra(EXTRA_NAME_FILE_LIST);
        if (mAttachments != null) {

            for (final RelativeFile file : mAttachments) {
                HttpRequest.downloadFile(file.getObjectKey(), file.getLocalPath())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer aLong) {
                                RxBus.get().post("files_download_progress", new DownloadProgressEvent(
                                        file.getAttachmentId(), aLong));
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A progress of -1 marks a failed download, and 100 is posted on
                                // completion, so listeners see 100 even if the last progress value
                                // was lower.
                                RxBus.get().post("files_download_progress", new DownloadProgressEvent(
                                        file.getAttachmentId(), -1));

                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                RxBus.get().post("files_download_progress", new DownloadProgressEvent(
                                        file.getAttachmentId(), 100));
                            }
                        });
            }
        }
    }
}
