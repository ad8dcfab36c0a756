/*
 * Runs a PDF download on the IntentService worker thread. It reads a DownloadPdf from the intent
 * extra and starts HttpRequest.downloadFile with its id and local path. Each emitted progress
 * value, any error and the completion are posted as a DownloadProgressEvent under the
 * "pdf_download_progress" RxBus tag, keyed by the download id. An intent without the extra posts
 * nothing.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.service;

import android.app.IntentService;
import android.content.Intent;

import com.hwangjr.rxbus.RxBus;
import com.alnerio.apps.qualitydev.common.model.DownloadProgressEvent;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.DownloadPdf;

import rx.functions.Action0;
import rx.functions.Action1;

public class DownloadPdfService extends IntentService {
    public static final String EXTRA_NAME_PDF = "extra_name_pdf";
    private DownloadPdf pdf;

    public DownloadPdfService() {
        super(DownloadPdfService.class.getName());
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // The extra is kept in a field so the anonymous callbacks below can read its id.
        pdf = intent.getParcelableExtra(EXTRA_NAME_PDF);
        if (pdf != null) {
            // Progress, failure (-1) and completion (100) are broadcast on the same bus channel
            HttpRequest.downloadFile(pdf.getId(), pdf.getLocalPath())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            RxBus.get().post("pdf_download_progress", new DownloadProgressEvent(pdf.getId(), integer.intValue()));
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The throwable itself is not forwarded, so listeners learn only which
                            // download failed, not why.
                            RxBus.get().post("pdf_download_progress", new DownloadProgressEvent(pdf.getId(), -1));
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            RxBus.get().post("pdf_download_progress", new DownloadProgressEvent(pdf.getId(), 100));
                        }
                    });
        }
    }

}
