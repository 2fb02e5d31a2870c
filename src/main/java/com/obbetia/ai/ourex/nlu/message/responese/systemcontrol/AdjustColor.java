/*
 * Wraps a single long colour value in a Payload that is written to and restored from an IParcel,
 * with the Payload part first and the value after it. equals and hashCode look only at the value.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class AdjustColor extends Payload implements IParcelable {

	private long value;

	public AdjustColor() {
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		AdjustColor that = (AdjustColor) o;
		return value == that.value;
	}

	public long getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		// Folds the high 32 bits into the low 32 bits with XOR, the same result as Long.hashCode;
		// for example, 0x100000001L gives 1 ^ 1 = 0.
		return (int) (value ^ (value >>> 32));
	}

	public void setValue(long value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "AdjustColor{" +
				"value=" + value +
				'}';
	}

	@Override
	public void writeToParcel(IParcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeLong(value);
	}

	public AdjustColor(IParcel parcel) {
		super(parcel);
		value = parcel.readLong();
	}
	public final static Creator<AdjustColor> CREATOR = new Creator<AdjustColor>() {
		@Override
		public AdjustColor createFromParcel(IParcel parcel) {
			return new AdjustColor(parcel);
		}

		@Override
		public AdjustColor[] newArray(int i) {
			return new AdjustColor[i];
		}
	};
}
