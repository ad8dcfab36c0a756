/*
 * Carries one PDF download as a Parcel-backed key/value pair from ParcelUnit. getId and
 * getLocalPath only rename the inherited getKey and getValue.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model;

import android.os.Parcel;

import com.alnerio.apps.qualitydev.common.other.ParcelUnit;

/**
 * 要下载的 PDF，放在启动 DownloadPdfService 的 intent 里：key 是 OSS 上的对象 id，value 是保存到本地的路径
 */
public class DownloadPdf extends ParcelUnit {

    protected DownloadPdf(Parcel in) {
        super(in);
    }

    public String getId() {
        return getKey();
    }

    public String getLocalPath() {
        return getValue();
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor, so unparceling yields a
     * DownloadPdf rather than a plain ParcelUnit.
     */
    public static final Creator<DownloadPdf> CREATOR = new Creator<DownloadPdf>() {
        @Override
        public DownloadPdf createFromParcel(Parcel in) {
            return new DownloadPdf(in);
        }

        @Override
        public DownloadPdf[] newArray(int size) {
            return new DownloadPdf[size];
        }
    };
}
