/*
 * Wraps a single data string in a Payload subtype with value equality, hashing, a readable form
 * and IParcel support. The string is written after the base fields and read back after super(in)
 * consumes them, and CREATOR builds instances from a parcel through that constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.scenesinfo;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class ImageContentUnderstandingResult extends Payload implements IParcelable {

    /**
     * data : 开始识别
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Adds nothing of its own and returns whatever Payload reports.
     */
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a subclass instance never compares equal, and null
        // gives false.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ImageContentUnderstandingResult that = (ImageContentUnderstandingResult) o;
        return Objects.equals(data, that.data);
    }

    @Override
    public String toString() {
        return "ImageContentUnderstandingResult{" +
                "data='" + data + '\'' +
                "} " + super.toString();
    }

    @Override
    public int hashCode() {

        // Folds the base hash into the result, which keeps hashCode consistent with equals, since
        // equals also checks super.equals.
        return Objects.hash(super.hashCode(), data);
    }

    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(data);
    }

    public ImageContentUnderstandingResult(IParcel in) {
        super(in);
        data = in.readString();
    }

    public ImageContentUnderstandingResult() {
    }

    public static final IParcelable.Creator<ImageContentUnderstandingResult> CREATOR =
            new IParcelable.Creator<ImageContentUnderstandingResult>() {
                @Override
                public ImageContentUnderstandingResult createFromParcel(IParcel in) {
                    return new ImageContentUnderstandingResult(in);
                }

                @Override
                public ImageContentUnderstandingResult[] newArray(int size) {
                    // Returns an array of the requested length whose slots are all null until
                    // filled.
                    return new ImageContentUnderstandingResult[size];
                }
            };
}
