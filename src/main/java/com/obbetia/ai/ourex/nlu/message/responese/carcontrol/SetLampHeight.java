/*
 * Stores one int, value, on top of the Payload fields and passes it through IParcel. writeToParcel
 * writes the base data and then the int. CREATOR builds a copy with the IParcel constructor, which
 * reads those parts in the same order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SetLampHeight extends Payload {
    /**
     * Holds 0 after the no-arg constructor until setValue is called.
     */
    private int value;

    public SetLampHeight() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SetLampHeight{" +
                "value=" + value +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // null or any unrelated type fails this instanceof test and yields false.
        if (!(o instanceof SetLampHeight)) return false;
        if (!super.equals(o)) return false;
        SetLampHeight that = (SetLampHeight) o;
        // For example, values 5 and 5 compare equal only if super.equals already returned true.
        return getValue() == that.getValue();
    }

    @Override
    public int hashCode() {
        // Mixing super.hashCode with value keeps the hash in step with equals.
        return Objects.hash(super.hashCode(), getValue());
    }

    public static final IParcelable.Creator<SetLampHeight> CREATOR = new IParcelable.Creator<SetLampHeight>() {
        @Override
        public SetLampHeight createFromParcel(IParcel source) {
            return new SetLampHeight(source);
        }

        @Override
        public SetLampHeight[] newArray(int size) {
            return new SetLampHeight[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public SetLampHeight(IParcel in) {
        super(in);
        // The int comes after the base fields in the stream, so it is read after super(in).
        this.value = in.readInt();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.value);
    }
}
