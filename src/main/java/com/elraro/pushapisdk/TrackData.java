package com.elraro.pushapisdk;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackData implements Parcelable {
    public static final Creator<TrackData> CREATOR = new Creator<TrackData>() {
        @Override
        public TrackData createFromParcel(Parcel source) {
            return new TrackData(source);
        }

        @Override
        public TrackData[] newArray(int size) {
            return new TrackData[size];
        }
    };
    public static final int TYPE_MSG_CLICK = 40;
    public static final int TYPE_MSG_FLOAT_SHOW = 30;
    public static final int TYPE_MSG_HANDLE = 20;
    public static final int TYPE_MSG_RECEIVE = 10;
    public static final int TYPE_PUSH_ID = 1;
    private String data;
    private int dataType;
    private int sdkVersion = 1;

    private TrackData(Parcel in) {
        this.dataType = -1;
        this.data = "";
        this.sdkVersion = in.readInt();
        this.dataType = in.readInt();
        this.data = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TrackData(int type) {
        this.data = "";
        this.dataType = type;
    }

    public int getSdkVersion() {
        return this.sdkVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public int getDataType() {
        return this.dataType;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sdkVersion);
        dest.writeInt(this.dataType);
        dest.writeString(this.data);
    }
}
