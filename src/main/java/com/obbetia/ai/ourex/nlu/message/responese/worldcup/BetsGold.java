/*
 * Holds a single long count on top of Payload and sends it through an IParcel as a long after the
 * superclass data.
 */
package com.obbetia.ai.ourex.nlu.message.responese.worldcup;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class BetsGold extends Payload {

    private long num;

    public void setNum(long num) {
        this.num = num;
    }

    public long getNum() {
        return num;
    }

    @Override
    public String toString() {
        // Prints only num, e.g. BetsGold{num=5}, without superclass text.
        return "BetsGold{" +
                "num=" + num +
                '}';
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Pairs with readLong in the IParcel constructor; both run after the superclass part.
        dest.writeLong(this.num);
    }

    public BetsGold(IParcel in) {
        super(in);
        this.num = in.readLong();
    }

    public static final IParcelable.Creator<BetsGold> CREATOR = new IParcelable.Creator<BetsGold>() {
        @Override
        public BetsGold createFromParcel(IParcel source) {
            return new BetsGold(source);
        }

        @Override
        public BetsGold[] newArray(int size) {
            return new BetsGold[size];
        }
    };

    public BetsGold() {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and accepts subclasses; super.equals is not called, so only num
        // decides equality.
        if (!(o instanceof BetsGold)) return false;

        BetsGold betsGold = (BetsGold) o;

        return getNum() == betsGold.getNum();
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 before the int cast. For num 4294967296 the shift
        // gives 1, the XOR is 4294967297 and the low 32 bits are 1; num 5 gives 5.
        return (int) (getNum() ^ (getNum() >>> 32));
    }
}
