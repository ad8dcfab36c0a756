/*
 * Carries a string key and value across Intent or Bundle boundaries. writeToParcel writes the key
 * then the value, the Parcel constructor reads them back in that same order, and CREATOR is the
 * hook Android uses to rebuild instances.
 */
package com.alnerio.apps.qualitydev.common.other;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可放入 Intent/Bundle 的一对键值（请求参数）
 */
public class ParcelUnit implements Parcelable {

    private String key;
    private String value;

    public ParcelUnit(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The read order must match writeToParcel exactly; swapping it would silently swap key and
     * value.
     */
    protected ParcelUnit(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    /**
     * Android locates this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ParcelUnit> CREATOR = new Creator<ParcelUnit>() {
        @Override
        public ParcelUnit createFromParcel(Parcel in) {
            return new ParcelUnit(in);
        }

        @Override
        public ParcelUnit[] newArray(int size) {
            return new ParcelUnit[size];
        }
    };
}
