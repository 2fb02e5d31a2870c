/*
 * Describes a brightness adjustment with a type code, an absolute long value, a float percentage
 * and a module name, layered on a Payload. writeToParcel writes the Payload part and then an int,
 * a long, a float and a string in that order. The IParcel constructor reads the same sequence, so
 * each field's type and position must match on both sides. Equality and hashing cover all four
 * fields plus the Payload state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class AdjustBrightness extends Payload implements IParcelable {

	private int valueType;
	private long value;
	private float valuePercent;
	private String moduleName;


	public AdjustBrightness() {
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		AdjustBrightness that = (AdjustBrightness) o;
		return valueType == that.valueType &&
				value == that.value &&
				Float.compare(that.valuePercent, valuePercent) == 0 &&
				Objects.equals(moduleName, that.moduleName);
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

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), valueType, value, valuePercent, moduleName);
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

	@Override
	public String toString() {
		return "AdjustBrightness{" +
				"valueType=" + valueType +
				", value=" + value +
				", valuePercent=" + valuePercent +
				", moduleName='" + moduleName + '\'' +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(IParcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeInt(valueType);
		parcel.writeLong(value);
		parcel.writeFloat(valuePercent);
		parcel.writeString(moduleName);
	}

	public AdjustBrightness(IParcel parcel) {
		super(parcel);
		// Each read must use the same width as its write; reading value as an int, for example,
		// would misplace every later field.
		this.valueType = parcel.readInt();
		this.value = parcel.readLong();
		this.valuePercent = parcel.readFloat();
		this.moduleName = parcel.readString();
	}

	public final static Creator<AdjustBrightness> CREATOR = new Creator<AdjustBrightness>() {
		@Override
		public AdjustBrightness createFromParcel(IParcel parcel) {
			return new AdjustBrightness(parcel);
		}

		@Override
		public AdjustBrightness[] newArray(int i) {
			return new AdjustBrightness[i];
		}
	};
}
