/*
 * Payload holding one long color value, parcelled after the base Payload data and read back in the
 * same order. equals, hashCode and toString look only at that value.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SetColor extends Payload implements IParcelable {
    public static final Creator<SetColor> CREATOR = new Creator<SetColor>() {
        @Override
        public SetColor createFromParcel(IParcel in) {
            return new SetColor(in);
        }

        @Override
        public SetColor[] newArray(int size) {
            return new SetColor[size];
        }
    };
    private long value;

    public SetColor() {
    }

    public SetColor(IParcel in) {
        super(in);
        value = in.readLong();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SetColor setColor = (SetColor) o;
        // Base Payload state takes no part here, so two instances with the same value are equal
        // whatever their superclass fields hold.
        return value == setColor.value;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32, as Long.hashCode does. For value 2^32+2 the high
        // word 1 XOR the low word 2 gives 3; for -1 the two halves cancel to 0.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return "SetColor{" +
                "value=" + value +
                '}';
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
