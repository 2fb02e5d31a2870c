/*
 * Defines a response payload that adds one int value to Payload's data, written with writeInt
 * after Payload's fields and read back in the same order by the IParcel constructor that CREATOR
 * calls.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class ScreenAlbum extends Payload {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ScreenAlbum{" +
                "value=" + value +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Accepts subclasses too; the values are compared as plain ints once Payload's equality
        // holds.
        if (obj instanceof ScreenAlbum) {
            if (super.equals(obj)) {
                ScreenAlbum rhs = (ScreenAlbum) obj;
                return getValue() == rhs.getValue();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the value in by hand as the super hash times 31 plus the value, wrapping on int
        // overflow; a Payload hash of 2 and a value of 5 give 67.
        return super.hashCode() * 31 + getValue();
    }

    public ScreenAlbum() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.value);
    }

    public ScreenAlbum(IParcel in) {
        super(in);
        // Read after super(in), matching the write order.
        this.value = in.readInt();
    }

    public static final IParcelable.Creator<ScreenAlbum> CREATOR = new IParcelable.Creator<ScreenAlbum>() {
        @Override
        public ScreenAlbum createFromParcel(IParcel source) {
            return new ScreenAlbum(source);
        }

        @Override
        public ScreenAlbum[] newArray(int size) {
            return new ScreenAlbum[size];
        }
    };
}
