/*
 * Carries an error code, an error message and a videoData string over Payload, and serializes them
 * through an IParcel. The write path puts Payload's fields first, then errorCode, errorMsg and
 * videoData, and the IParcel constructor calls super(in) and then reads the same three values in
 * the same order. equals, hashCode and toString each fold in the Payload part through super, so
 * equals and hashCode stay consistent with each other.
 */
package com.obbetia.ai.ourex.nlu.message.responese.custom;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class CollectionVideoList extends Payload {

    public static final IParcelable.Creator<CollectionVideoList> CREATOR =
            new IParcelable.Creator<CollectionVideoList>() {
                @Override
                public CollectionVideoList createFromParcel(IParcel in) {
                    return new CollectionVideoList(in);
                }

                @Override
                public CollectionVideoList[] newArray(int size) {
                    return new CollectionVideoList[size];
                }
            };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CollectionVideoList that = (CollectionVideoList) o;
        return errorCode == that.errorCode
                && Objects.equals(errorMsg, that.errorMsg)
                && Objects.equals(videoData, that.videoData);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getVideoData() {
        return videoData;
    }

    @Override
    public int hashCode() {
        // Objects.hash folds each value as 31 times the running result plus its hash, starting
        // from 1; with a super hash of 7, errorCode 0 and both strings null this gives
        // 31*(31*(31*(31+7)+0)+0)+0 = 1132058.
        return Objects.hash(super.hashCode(), errorCode, errorMsg, videoData);
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setVideoData(String videoData) {
        this.videoData = videoData;
    }

    @Override
    public String toString() {
        return "CollectionVideoList{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", videoData='" + videoData + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMsg);
        dest.writeString(this.videoData);
    }

    private int errorCode;

    private String errorMsg;

    private String videoData;

    public CollectionVideoList() {
    }

    public CollectionVideoList(IParcel in) {
        // super(in) must run first because Payload's fields were written first; reading errorCode
        // before it would consume Payload's data instead.
        super(in);
        this.errorCode = in.readInt();
        this.errorMsg = in.readString();
        this.videoData = in.readString();
    }
}
