/*
 * Payload describing a brightness change: an int value type, an absolute long value, a float
 * percentage and a module name string. They are written after the base Payload data in the order
 * int, long, float, string, and the parcel constructor reads them back in that same order.
 * Equality, hashing and toString include the superclass state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SetBrightness extends Payload implements IParcelable {
    public static final Creator<SetBrightness> CREATOR = new Creator<SetBrightness>() {
        @Override
        public SetBrightness createFromParcel(IParcel in) {
            return new SetBrightness(in);
        }

        @Override
        public SetBrightness[] newArray(int size) {
            return new SetBrightness[size];
        }
    };
    /**
     * Both value and valuePercent are always serialized and compared; nothing in this class
     * decides which one applies for a given valueType.
     */
    private int valueType;
    private long value;
    private float valuePercent;
    private String moduleName;

    public SetBrightness() {
    }

    /**
     * Read order must mirror writeToParcel: after the Payload data come the int, then the long,
     * the float and the string.
     */
    public SetBrightness(IParcel in) {
        super(in);
        valueType = in.readInt();
        value = in.readLong();
        valuePercent = in.readFloat();
        moduleName = in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(valueType);
        dest.writeLong(value);
        dest.writeFloat(valuePercent);
        dest.writeString(moduleName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SetBrightness that = (SetBrightness) o;
        return valueType == that.valueType &&
                value == that.value &&
                Float.compare(that.valuePercent, valuePercent) == 0 &&
                Objects.equals(moduleName, that.moduleName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), valueType, value, valuePercent, moduleName);
    }

    @Override
    public String toString() {
        return "SetBrightness{" +
                "valueType=" + valueType +
                ", value=" + value +
                ", valuePercent=" + valuePercent +
                ", moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    public String getModuleName() {
        return moduleName;
    }

    public long getValue() {
        return value;
    }

    public float getValuePercent() {
        return valuePercent;
    }

    public int getValueType() {
        return valueType;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setValuePercent(float valuePercent) {
        this.valuePercent = valuePercent;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }
}
