/*
 * Holds a VoicePrintUser and a map of extra parameters for voiceprint recognition, and is
 * Parcelable. Only the user is written to and read from a Parcel. The params map starts empty in
 * every new instance, including one rebuilt from a parcel.
 */
package com.obbetia.angel.voice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 声纹识别数据
 */
public class VoicePrint implements Parcelable {

    private VoicePrintUser mUser;

    /**
     * Created with the object, so getParams and putParams never see null; putParams replaces any
     * existing value under the same key.
     */
    private HashMap<String, Object> params = new HashMap<>();

    public VoicePrint() {
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public VoicePrintUser getmUser() {
        return mUser;
    }

    public void putParams(String key, Object obj) {
        params.put(key, obj);
    }

    public void setmUser(VoicePrintUser mUser) {
        this.mUser = mUser;
    }

    @Override
    public String toString() {
        return "VoicePrint{" +
                "mUser=" + mUser +
                ", params=" + params +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name ahead of the fields. A null user is written as a
        // marker that reads back as null.
        dest.writeParcelable(this.mUser, flags);
    }

    public VoicePrint(Parcel in) {
        // The class loader lets readParcelable resolve the class name stored ahead of the user's
        // fields.
        this.mUser = in.readParcelable(VoicePrintUser.class.getClassLoader());
    }

    public static final Creator<VoicePrint> CREATOR = new Creator<VoicePrint>() {
        @Override
        public VoicePrint createFromParcel(Parcel source) {
            return new VoicePrint(source);
        }

        @Override
        public VoicePrint[] newArray(int size) {
            return new VoicePrint[size];
        }
    };
}
