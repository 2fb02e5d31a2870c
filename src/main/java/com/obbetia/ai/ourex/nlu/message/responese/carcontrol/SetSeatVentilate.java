/*
 * Pairs an int value with a string seat on top of the Payload base data and moves them through
 * IParcel. writeToParcel writes the base fields, then value, then seat. The IParcel constructor
 * used by CREATOR reads them in exactly that sequence, so reordering either method alone would
 * shift the later reads.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SetSeatVentilate extends Payload {
    /**
     * Left at 0 until setValue is called.
     */
    private int value;
    /**
     * Left null until setSeat is called.
     */
    private String seat;

    public SetSeatVentilate() {
    }

    public int getValue() {
        return value;
    }

    public String getSeat() {
        return seat;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    @Override
    public String toString() {
        return "SetSeatVentilate{" +
                "value=" + value +
                ", seat='" + seat + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match: null, other types and subclasses all return false here.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SetSeatVentilate that = (SetSeatVentilate) o;
        // For example, value 1 with seat "a" equals value 1 with seat "a", provided the base
        // fields also match.
        return value == that.value &&
                Objects.equals(seat, that.seat);
    }

    @Override
    public int hashCode() {
        // Hashes every field that equals compares, plus the base hash.
        return Objects.hash(super.hashCode(), value, seat);
    }


    public static final IParcelable.Creator<SetSeatVentilate> CREATOR = new IParcelable.Creator<SetSeatVentilate>() {
        @Override
        public SetSeatVentilate createFromParcel(IParcel source) {
            return new SetSeatVentilate(source);
        }

        @Override
        public SetSeatVentilate[] newArray(int size) {
            return new SetSeatVentilate[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public SetSeatVentilate(IParcel in) {
        super(in);
        // value comes first and seat second, mirroring writeToParcel.
        this.value = in.readInt();
        this.seat = in.readString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.value);
        // Must remain after writeInt so that it lines up with readString in the constructor.
        dest.writeString(this.seat);
    }
}
