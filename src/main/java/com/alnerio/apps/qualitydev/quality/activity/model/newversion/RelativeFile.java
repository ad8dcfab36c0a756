/*
 * Describes one attachment by its server data (id, name, logo, download flag, storage key, URL,
 * mime type and select flag) and its local download state (status, progress, local name and path,
 * and selected). It implements Parcelable by hand. writeToParcel writes the thirteen fields in a
 * fixed order, the Parcel constructor reads them back in that same order, and CREATOR exposes that
 * constructor to the platform. Any field that is added, removed or moved must change both methods
 * in step, or every later field is read from the wrong position.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相关附件；status 为本地下载状态："0" 未下载，"1" 下载中，"2" 已下载。
 * 以 Parcelable 列表交给 DownService 下载
 */
public class RelativeFile implements Parcelable {
    private String attachmentId; // 附件id
    private String name; // 文件名
    private String logo; // 文件类型图标
    private boolean canDownload; // 是否可下载
    private String objectKey; // 文件存储key
    private String downloadUrl; // 下载地址
    private String mimeType; // 文件类型
    /**
     * A string flag, unlike the boolean selected. Both are stored and written to the parcel
     * separately, and nothing here converts one into the other.
     */
    private String selectflag; // 是否选中 "1"/"true"

    private String status; // 下载状态
    /**
     * An int that starts at 0. This class puts no bounds on it.
     */
    private int progress; // 下载进度
    private String localName; // 本地文件名
    private String localPath; // 本地路径
    private boolean selected; // 是否选择下载

    /**
     * Leaves all strings null, both booleans false and progress at 0.
     */
    public RelativeFile() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A read out of step would
     * put, for example, the name into attachmentId.
     */
    protected RelativeFile(Parcel in) {
        attachmentId = in.readString();
        name = in.readString();
        logo = in.readString();
        // Booleans travel as one byte. Any nonzero byte reads back as true, which matches the 1
        // written for true.
        canDownload = in.readByte() != 0;
        objectKey = in.readString();
        downloadUrl = in.readString();
        mimeType = in.readString();
        selectflag = in.readString();
        status = in.readString();
        // This readInt must line up with the single writeInt in writeToParcel, since progress is
        // the only int in the sequence.
        progress = in.readInt();
        localName = in.readString();
        localPath = in.readString();
        selected = in.readByte() != 0;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isCanDownload() {
        return canDownload;
    }

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getSelectflag() {
        return selectflag;
    }

    public void setSelectflag(String selectflag) {
        this.selectflag = selectflag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attachmentId);
        dest.writeString(name);
        dest.writeString(logo);
        // Writes the boolean as byte 1 or 0, which the constructor turns back into true or false.
        dest.writeByte((byte) (canDownload ? 1 : 0));
        dest.writeString(objectKey);
        dest.writeString(downloadUrl);
        dest.writeString(mimeType);
        dest.writeString(selectflag);
        dest.writeString(status);
        dest.writeInt(progress);
        dest.writeString(localName);
        dest.writeString(localPath);
        // The last value written, so it must also stay the last value read in the constructor.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * The platform looks up this static field by name to rebuild objects, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<RelativeFile> CREATOR = new Creator<RelativeFile>() {
        @Override
        public RelativeFile createFromParcel(Parcel in) {
            return new RelativeFile(in);
        }

        @Override
        public RelativeFile[] newArray(int size) {
            // Returns an array of nulls of the requested size, which is then filled when an array
            // or list of these is read.
            return new RelativeFile[size];
        }
    };
}
