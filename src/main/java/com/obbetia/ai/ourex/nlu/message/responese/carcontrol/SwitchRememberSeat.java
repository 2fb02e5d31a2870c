/*
 * Stores one int, value, on top of Payload and serializes it through IParcel. writeToParcel writes
 * the base data followed by the int. CREATOR rebuilds an object with the IParcel constructor,
 * which reads the same two parts in the same order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SwitchRememberSeat extends Payload {
    /**
     * 0 after the no-arg constructor until set.
     */
    private int value;

    public SwitchRememberSeat() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SwitchRememberSeat{" +
                "value=" + value +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Rejects null and unrelated types by way of instanceof.
        if (!(o instanceof SwitchRememberSeat)) return false;
        if (!super.equals(o)) return false;
        SwitchRememberSeat that = (SwitchRememberSeat) o;
        // For example, 0 and 0 compare equal when the base parts agree, so an unset value equals
        // another unset value.
        return getValue() == that.getValue();
    }

    @Override
    public int hashCode() {
        // Base hash and value together keep the hash consistent with equals.
        return Objects.hash(super.hashCode(), getValue());
    }

    public static final IParcelable.Creator<SwitchRememberSeat> CREATOR = new IParcelable.Creator<SwitchRememberSeat>() {
        @Override
        public SwitchRememberSeat createFromParcel(IParcel source) {
            return new SwitchRememberSeat(source);
        }

        @Override
        public SwitchRememberSeat[] newArray(int size) {
            return new SwitchRememberSeat[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public SwitchRememberSeat(IParcel in) {
        super(in);
        // The int follows the base fields in the stream, so it is read after super(in).
        this.value = in.readInt();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.value);
    }
}
