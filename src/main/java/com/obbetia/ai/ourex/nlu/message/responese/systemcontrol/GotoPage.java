/*
 * Carries one long, value, on top of Payload's data. writeToParcel appends it, and the IParcel
 * constructor used by CREATOR reads it back after Payload's part.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * <h1>去指定页面</h1>
 */
public class GotoPage extends Payload implements IParcelable {

    public static final IParcelable.Creator<GotoPage> CREATOR = new IParcelable.Creator<GotoPage>() {

        @Override
        public GotoPage createFromParcel(IParcel in) {
            return new GotoPage(in);
        }

        @Override
        public GotoPage[] newArray(int size) {
            return new GotoPage[size];
        }
    };

    /**
     * 值域：页码
     */
    private long value;

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public GotoPage() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is required, and value alone decides equality; Payload's state does not
        // count.
        if (o == null || getClass() != o.getClass()) return false;

        GotoPage gotoPage = (GotoPage) o;
        return value == gotoPage.value;
    }

    @Override
    public int hashCode() {
        // XORs the high and low 32-bit halves of value. A non-negative value below 2^31 has a zero
        // high half and hashes to itself, so 12 gives 12.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return "GotoPage{" +
                "value=" + value +
                '}';
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeLong(this.value);
    }

    /**
     * value is read after super(in) to keep step with writeToParcel.
     */
    public GotoPage(IParcel in) {
        super(in);
        this.value = in.readLong();
    }

}
