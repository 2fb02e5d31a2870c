/*
 * Carries two fields, an int value and a string seat, over the Payload base data and serializes
 * them through IParcel. The order is base fields, then value, then seat, in both writeToParcel and
 * the IParcel constructor that CREATOR calls. For example, value 2 with seat "x" is written as
 * base data, 2, "x" and read back in that sequence.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SetSeatHeat extends Payload {
    /**
     * 0 after the no-arg constructor.
     */
    private int value;
    /**
     * Null after the no-arg constructor until setSeat is called.
     */
    private String seat;

    public SetSeatHeat() {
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
        return "SetSeatHeat{" +
                "value=" + value +
                ", seat='" + seat + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison rather than instanceof, so a subclass instance is never equal to a
        // plain SetSeatHeat.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SetSeatHeat that = (SetSeatHeat) o;
        // Both fields must match; a null seat equals only another null seat.
        return value == that.value &&
                Objects.equals(seat, that.seat);
    }

    @Override
    public int hashCode() {
        // Hashes the base part, value and seat together, covering every field that equals
        // compares.
        return Objects.hash(super.hashCode(), value, seat);
    }


    public static final IParcelable.Creator<SetSeatHeat> CREATOR = new IParcelable.Creator<SetSeatHeat>() {
        @Override
        public SetSeatHeat createFromParcel(IParcel source) {
            return new SetSeatHeat(source);
        }

        @Override
        public SetSeatHeat[] newArray(int size) {
            return new SetSeatHeat[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public SetSeatHeat(IParcel in) {
        super(in);
        // The int is read before the string because writeToParcel writes them in that order.
        this.value = in.readInt();
        this.seat = in.readString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.value);
        dest.writeString(this.seat);
    }
}
