package com.alnerio.apps.qualitydev.http.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A label (personal tag) of a tribe or an activity: its id, name and whether it is chosen
 * (choiceflag). Parcelable, since the beans that hold a label list are.
 */
public class Label implements Parcelable {
    public String id;
    public String name;
    public String choiceflag;

    public Label() {
    }

    public Label(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getChoiceflag() {
        return choiceflag;
    }

    public void setChoiceflag(String choiceflag) {
        this.choiceflag = choiceflag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(choiceflag);
    }

    protected Label(Parcel in) {
        id = in.readString();
        name = in.readString();
        choiceflag = in.readString();
    }

    public static final Creator<Label> CREATOR = new Creator<Label>() {
        @Override
        public Label createFromParcel(Parcel in) {
            return new Label(in);
        }

        @Override
        public Label[] newArray(int size) {
            return new Label[size];
        }
    };
}
