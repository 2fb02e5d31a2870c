/*
 * Holds three longs, rowIndex, colIndex and index, as a Payload that travels through an IParcel.
 * writeToParcel writes Payload's data and then the three longs in the order row, column, index.
 * The IParcel constructor called by CREATOR reads them in that same order, so the two must change
 * together.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * <h1>去指定位置</h1>
 */
public class GotoItem extends Payload implements IParcelable {

    public static final IParcelable.Creator<GotoItem> CREATOR = new IParcelable.Creator<GotoItem>() {

        @Override
        public GotoItem createFromParcel(IParcel in) {
            return new GotoItem(in);
        }
        @Override
        public GotoItem[] newArray(int size) {
            return new GotoItem[size];
        }
    };

    private long rowIndex;
    private long colIndex;
    private long index;

    public long getColIndex() {
        return colIndex;
    }

    public void setColIndex(long colIndex) {
        this.colIndex = colIndex;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public long getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(long rowIndex) {
        this.rowIndex = rowIndex;
    }

    public GotoItem() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is required and all three longs must match; Payload's state is not
        // compared.
        if (o == null || getClass() != o.getClass()) return false;

        GotoItem gotoItem = (GotoItem) o;
        return rowIndex == gotoItem.rowIndex
                && colIndex == gotoItem.colIndex
                && index == gotoItem.index;
    }

    @Override
    public int hashCode() {
        // Each long is XOR-folded to an int and combined with multiplier 31. For rowIndex 1,
        // colIndex 2 and index 3, this gives 1, then 31*1+2 = 33, then 31*33+3 = 1026.
        int result = (int) (rowIndex ^ (rowIndex >>> 32));
        result = 31 * result + (int) (colIndex ^ (colIndex >>> 32));
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "GotoItem{" +
                "rowIndex=" + rowIndex +
                ", colIndex=" + colIndex +
                ", index=" + index +
                '}';
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeLong(this.rowIndex);
        out.writeLong(this.colIndex);
        out.writeLong(this.index);
    }

    /**
     * The three reads share one type, so reordering them would swap values without any failure.
     * Keep row, column, index in writeToParcel's order.
     */
    public GotoItem(IParcel in) {
        super(in);
        this.rowIndex = in.readLong();
        this.colIndex = in.readLong();
        this.index = in.readLong();
    }

}
