/*
 * Carries one long, number, as a Payload. writeToParcel writes it after Payload's data, and the
 * IParcel constructor, reached through CREATOR, reads it back in that order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * <h1>关闭工厂模式</h1>
 */
public class FactoryClose extends Payload {
    public static final IParcelable.Creator<FactoryClose> CREATOR = new IParcelable.Creator<FactoryClose>() {
        @Override
        public FactoryClose createFromParcel(IParcel in) {
            return new FactoryClose(in);
        }

        @Override
        public FactoryClose[] newArray(int size) {
            return new FactoryClose[size];
        }
    };

    private long number;

    public FactoryClose() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares number alone; Payload's fields play no part. The instanceof test rejects null
        // and accepts subclasses.
        if (!(o instanceof FactoryClose)) return false;
        FactoryClose that = (FactoryClose) o;
        return getNumber() == that.getNumber();
    }

    public long getNumber() {
        return number;
    }

    @Override
    public int hashCode() {
        // XOR-folds the two 32-bit halves of number. number = 5 has a zero high half, so its hash
        // is 5. For -1, the all-ones value XOR its shifted copy leaves a zero low half, so the
        // hash is 0.
        return (int) (getNumber() ^ (getNumber() >>> 32));
    }

    public void setNumber(long number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "FactoryClose{" +
                "number=" + number +
                '}';
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeLong(this.number);
    }

    /**
     * number is read after Payload's data, mirroring writeToParcel.
     */
    public FactoryClose(IParcel in) {
        super(in);
        this.number = in.readLong();
    }

}
