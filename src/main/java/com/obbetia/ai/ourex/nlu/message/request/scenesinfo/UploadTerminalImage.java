/*
 * Adds a botStateId to the image upload payload and overrides the inherited botStateId accessors
 * so they use this class's field. The parcel layout is the parent's full layout followed by
 * botStateId, and the IParcel constructor reads it in the same order. Equality and hashing combine
 * the parent's result with botStateId.
 */
package com.obbetia.ai.ourex.nlu.message.request.scenesinfo;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class UploadTerminalImage extends UploadImageRecognition {

    public static final IParcelable.Creator<UploadTerminalImage> CREATOR = new IParcelable.Creator<UploadTerminalImage>() {
        @Override
        public UploadTerminalImage createFromParcel(IParcel p) {
            return new UploadTerminalImage(p);
        }

        @Override
        public UploadTerminalImage[] newArray(int size) {
            return new UploadTerminalImage[size];
        }
    };

    private String botStateId;

    public UploadTerminalImage() {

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
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UploadTerminalImage that = (UploadTerminalImage) o;
        // Only this class's botStateId is compared here, and the inherited fields were already
        // checked by super.equals.
        return Objects.equals(botStateId, that.botStateId);
    }

    /**
     * Overrides an accessor declared higher in the hierarchy, so a call through a parent type on
     * this object returns this class's field.
     */
    @Override
    public String getBotStateId() {
        return botStateId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), botStateId);
    }

    /**
     * Because this overrides the inherited setter, a call through a parent type stores the value
     * in this class's field.
     */
    @Override
    public void setBotStateId(String botStateId) {
        this.botStateId = botStateId;
    }

    @Override
    public String toString() {
        return "UploadTerminalImage{" +
                "botStateId='" + botStateId + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last, after every inherited field, to match the final read in the IParcel
        // constructor.
        dest.writeString(botStateId);
    }

    public UploadTerminalImage(IParcel in) {
        super(in);
        botStateId = in.readString();
    }
}
