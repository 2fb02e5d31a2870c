/*
 * Carries one long, number, on top of Payload's data, and round-trips through an IParcel.
 * writeToParcel appends it last, and the IParcel constructor used by CREATOR reads it last.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * <h1>开启工厂模式</h1>
 */
public class FactoryOpen extends Payload {
    public static final IParcelable.Creator<FactoryOpen> CREATOR = new IParcelable.Creator<FactoryOpen>() {
        @Override
        public FactoryOpen createFromParcel(IParcel in) {
            return new FactoryOpen(in);
        }

        @Override
        public FactoryOpen[] newArray(int size) {
            return new FactoryOpen[size];
        }
    };

    private long number;

    public FactoryOpen() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality depends on number only; Payload's state is ignored. Null fails the instanceof
        // test, and subclass instances can match.
        if (!(o instanceof FactoryOpen)) return false;
        FactoryOpen that = (FactoryOpen) o;
        return getNumber() == that.getNumber();
    }

    public long getNumber() {
        return number;
    }

    @Override
    public int hashCode() {
        // Folds 64 bits to 32 by XORing the two halves; number = 4294967296 (high half 1, low half
        // 0) hashes to 1.
        return (int) (getNumber() ^ (getNumber() >>> 32));
    }

    public void setNumber(long number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "FactoryOpen{" +
                "number=" + number +
                '}';
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeLong(this.number);
    }

    /**
     * The read order must match writeToParcel: Payload first through super(in), then number.
     */
    public FactoryOpen(IParcel in) {
        super(in);
        this.number = in.readLong();
    }

}
