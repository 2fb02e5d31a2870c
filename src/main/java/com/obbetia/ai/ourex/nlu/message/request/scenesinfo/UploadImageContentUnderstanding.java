/*
 * Extends the image upload payload with a videoInfo string and a from string. Every inherited
 * field is written and read first by the superclass, and then these two fields follow, videoInfo
 * before from. equals, hashCode and toString each combine the parent's result with the two added
 * fields.
 */
package com.obbetia.ai.ourex.nlu.message.request.scenesinfo;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class UploadImageContentUnderstanding extends UploadImageRecognition {

    public static final IParcelable.Creator<UploadImageContentUnderstanding> CREATOR = new IParcelable.Creator<UploadImageContentUnderstanding>() {
        @Override
        public UploadImageContentUnderstanding createFromParcel(IParcel p) {
            return new UploadImageContentUnderstanding(p);
        }

        @Override
        public UploadImageContentUnderstanding[] newArray(int size) {
            return new UploadImageContentUnderstanding[size];
        }
    };

    private String videoInfo;
    private String from;

    public UploadImageContentUnderstanding() {

    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check comes before super.equals, so the parent never compares this type
        // with a different subclass.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Delegates the inherited fields, including the image bytes, to the parent, so two objects
        // are equal only if those fields match as well.
        if (!super.equals(o)) {
            return false;
        }
        UploadImageContentUnderstanding that = (UploadImageContentUnderstanding) o;
        return Objects.equals(videoInfo, that.videoInfo) &&
                Objects.equals(from, that.from);
    }

    public String getFrom() {
        return from;
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    @Override
    public int hashCode() {
        // Builds on super.hashCode so objects that are equal under the combined equals also get
        // the same hash.
        return Objects.hash(super.hashCode(), videoInfo, from);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    @Override
    public String toString() {
        return "UploadImageContentUnderstanding{" +
                "videoInfo='" + videoInfo + '\'' +
                ", from='" + from + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // The parent's whole layout comes first, then videoInfo and then from, and the IParcel
        // constructor reads them in exactly this order.
        super.writeToParcel(dest, flags);
        dest.writeString(videoInfo);
        dest.writeString(from);
    }

    public UploadImageContentUnderstanding(IParcel in) {
        super(in);
        videoInfo = in.readString();
        from = in.readString();
    }
}
