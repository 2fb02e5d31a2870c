/*
 * Payload holding one long channel number, written after the base Payload data and read back in
 * that order. equals and hashCode look only at the number, through getNum.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SwitchChannel extends Payload {
    public static final IParcelable.Creator<SwitchChannel> CREATOR = new IParcelable.Creator<SwitchChannel>() {
        @Override
        public SwitchChannel createFromParcel(IParcel in) {
            return new SwitchChannel(in);
        }

        @Override
        public SwitchChannel[] newArray(int size) {
            return new SwitchChannel[size];
        }
    };
    private long num;

    public SwitchChannel() {
    }

    /**
     * The long must be read after super(p), matching the write order.
     */
    public SwitchChannel(IParcel p) {
        super(p);
        num = p.readLong();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(num);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SwitchChannel)) return false;
        SwitchChannel that = (SwitchChannel) o;
        // instanceof admits subclasses and rejects null; Payload fields are not compared.
        return getNum() == that.getNum();
    }

    @Override
    public int hashCode() {
        // Folds the high word of num into its low word: channel 7 hashes to 7, and 2^32+7 hashes
        // to 1 XOR 7 = 6.
        return (int) (getNum() ^ (getNum() >>> 32));
    }

    @Override
    public String toString() {
        return "SwitchChannel{" +
                "num=" + num +
                '}';
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }
}
