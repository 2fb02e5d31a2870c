package com.obbetia.ai.ourex.nlu.message.responese.mapnavigation;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

/** A distance as its value and its unit, both as the text received. */
public class DistanceStructure implements Serializable, IParcelable {
    private static final long serialVersionUID = 1L;
    private String value;
    private String unit;

    public DistanceStructure() {
    }

    public DistanceStructure(IParcel in) {
        this.value = in.readString();
        this.unit = in.readString();
    }

    public static final IParcelable.Creator<DistanceStructure> CREATOR = new IParcelable.Creator<DistanceStructure>() {
        @Override
        public DistanceStructure createFromParcel(IParcel in) {
            return new DistanceStructure(in);
        }

        @Override
        public DistanceStructure[] newArray(int size) {
            return new DistanceStructure[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(unit);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DistanceStructure that = (DistanceStructure) o;
        return Objects.equals(value, that.value) &&
                Objects.equals(unit, that.unit);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, unit);
    }

    @Override
    public String toString() {
        return "DistanceStructure{" +
                "value=" + value +
                ", unit=" + unit +
                "}";
    }
}
