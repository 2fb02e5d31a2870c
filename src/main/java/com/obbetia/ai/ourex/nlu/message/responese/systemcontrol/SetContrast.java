/*
 * Payload carrying a single long contrast value, written after the base Payload data and restored
 * in that order by the parcel constructor. equals, hashCode and toString use only that value.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SetContrast extends Payload implements IParcelable {
    public static final Creator<SetContrast> CREATOR = new Creator<SetContrast>() {
        @Override
        public SetContrast createFromParcel(IParcel in) {
            return new SetContrast(in);
        }

        @Override
        public SetContrast[] newArray(int size) {
            return new SetContrast[size];
        }
    };
    private long value;

    public SetContrast() {
    }

    /**
     * super(in) consumes the base fields before the long is read, matching the write order.
     */
    public SetContrast(IParcel in) {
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
        SetContrast that = (SetContrast) o;
        // Superclass fields are ignored in this comparison.
        return value == that.value;
    }

    @Override
    public int hashCode() {
        // Same XOR fold as Long.hashCode: value 5 has a zero high word and hashes to 5, while
        // value 2^32 hashes to 1.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return "SetContrast{" +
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
