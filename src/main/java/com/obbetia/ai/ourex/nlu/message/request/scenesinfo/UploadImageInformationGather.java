/*
 * Adds a distinctId string to the image upload payload. The parcel layout is the full parent
 * layout followed by distinctId, and the IParcel constructor reads it back in the same order.
 * Equality and hashing combine the parent's result with distinctId.
 */
package com.obbetia.ai.ourex.nlu.message.request.scenesinfo;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class UploadImageInformationGather extends UploadImageRecognition {

    public static final IParcelable.Creator<UploadImageInformationGather> CREATOR = new IParcelable.Creator<UploadImageInformationGather>() {
        @Override
        public UploadImageInformationGather createFromParcel(IParcel p) {
            return new UploadImageInformationGather(p);
        }

        @Override
        public UploadImageInformationGather[] newArray(int size) {
            return new UploadImageInformationGather[size];
        }
    };

    private String distinctId;

    public UploadImageInformationGather() {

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
        if (o == null || getClass() != o.getClass()) {
            // Because the class check is exact, an UploadImageInformationGather never equals
            // another UploadImageRecognition subclass, even when every shared field matches.
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UploadImageInformationGather that = (UploadImageInformationGather) o;
        return Objects.equals(distinctId, that.distinctId);
    }

    public String getDistinctId() {
        return distinctId;
    }

    @Override
    public int hashCode() {
        // Folds in super.hashCode, so a change to any inherited field, such as the image bytes,
        // also changes the hash.
        return Objects.hash(super.hashCode(), distinctId);
    }

    public void setDistinctId(String distinctId) {
        this.distinctId = distinctId;
    }

    @Override
    public String toString() {
        return "UploadImageInformationGather{" +
                "distinctId='" + distinctId + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after every parent field, and the IParcel constructor reads it last for the same
        // reason.
        dest.writeString(distinctId);
    }

    public UploadImageInformationGather(IParcel in) {
        super(in);
        distinctId = in.readString();
    }
}
