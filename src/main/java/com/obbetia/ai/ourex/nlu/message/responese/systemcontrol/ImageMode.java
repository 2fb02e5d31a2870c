/*
 * A payload that carries one string value on top of its inherited state. writeToParcel writes the
 * inherited part first and then value. The parcel constructor reads them back in that same order,
 * and CREATOR builds instances through that constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class ImageMode extends com.obbetia.ai.ourex.nlu.message.Payload {

    private String value;

    public ImageMode() {
    }


    public int describeContents()
    {
        return super.describeContents();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check lets a subclass instance compare equal to an ImageMode, and it
        // rejects null. super.equals must also pass, so the inherited state counts as well.
        if (!(o instanceof ImageMode)) return false;
        if (!super.equals(o)) return false;
        ImageMode that = (ImageMode) o;
        return Objects.equals(getValue(), that.getValue());
    }

    public java.lang.String getValue() {
        return value;
    }

    public int hashCode() {
        // Mixes the inherited hash with value, covering the same state that equals compares, so
        // equal objects hash alike.
        return Objects.hash(super.hashCode(), getValue());
    }

    public void setValue(java.lang.String value) {
        this.value = value;
    }

    public String toString() {
        return "ImageMode{" +
                "value='" + value + '\'' +
                "} " + super.toString();
    }

    public void writeToParcel(IParcel out, int flags)
    {
        super.writeToParcel(out,flags);
        // Written after the inherited state, so ImageMode(IParcel) must read it at this same
        // position.
        out.writeString(value);
    }

    public ImageMode(IParcel in)
    {
        super(in);
        // Runs after super(in) has consumed the inherited fields, which mirrors the write order.
        value = in.readString();
    }

    public static final IParcelable.Creator<ImageMode> CREATOR = new IParcelable.Creator<ImageMode>() {

        public ImageMode createFromParcel(IParcel parcel)
        {
            return new ImageMode(parcel);
        }

        public ImageMode[] newArray(int size)
        {
            return new ImageMode[size];
        }
    };
}
