/*
 * Adds a string value to the Payload base data and serializes it through IParcel. writeToParcel
 * writes the base fields, then the string. CREATOR's IParcel constructor reads them back in the
 * same order. equals demands an exact class match.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class ToneSet extends Payload {
    /**
     * Null until setValue is called.
     */
    private String value;

    public ToneSet() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ToneSet{" +
                "value='" + value + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass equality, so a subclass instance never equals a ToneSet and null returns false.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ToneSet toneSet = (ToneSet) o;
        // Null-safe comparison of the string values.
        return Objects.equals(value, toneSet.value);
    }

    @Override
    public int hashCode() {
        // Covers the base hash and value, which are the same data that equals checks.
        return Objects.hash(super.hashCode(), value);
    }


    public static final IParcelable.Creator<ToneSet> CREATOR = new IParcelable.Creator<ToneSet>() {
        @Override
        public ToneSet createFromParcel(IParcel source) {
            return new ToneSet(source);
        }

        @Override
        public ToneSet[] newArray(int size) {
            return new ToneSet[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public ToneSet(IParcel in) {
        super(in);
        // Read after super(in), since the string was written after the base fields.
        this.value = in.readString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.value);
    }
}
