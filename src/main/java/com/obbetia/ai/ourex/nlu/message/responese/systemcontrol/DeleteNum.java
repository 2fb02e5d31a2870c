/*
 * Carries one long, num, as a Payload that round-trips through an IParcel, written and read after
 * Payload's data.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class DeleteNum extends Payload {

    public static final IParcelable.Creator<DeleteNum> CREATOR = new IParcelable.Creator<DeleteNum>() {

        @Override
        public DeleteNum createFromParcel(IParcel in) {
            return new DeleteNum(in);
        }

        @Override
        public DeleteNum[] newArray(int size) {
            return new DeleteNum[size];
        }
    };

    private long num;

    public DeleteNum() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality and hashCode use num alone; Payload's state is not compared. The instanceof
        // test accepts subclasses and rejects null.
        if (!(o instanceof DeleteNum)) return false;
        DeleteNum deleteNum = (DeleteNum) o;
        return getNum() == deleteNum.getNum();
    }

    public long getNum() {
        return num;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit value into an int by XORing its high half into its low half. For num =
        // 4294967298 (high word 1, low word 2) the hash is 3.
        return (int) (getNum() ^ (getNum() >>> 32));
    }

    public void setNum(long num) {
        this.num = num;
    }

    @Override
    public String toString() {
        return "DeleteNum{" +
                "num=" + num +
                '}';
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeLong(this.num);
    }

    /**
     * The long is read after super(in) to match writeToParcel.
     */
    public DeleteNum(IParcel in) {
        super(in);
        this.num = in.readLong();
    }

}
