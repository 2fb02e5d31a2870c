/*
 * Wraps a single long contrast value in a Payload that round-trips through an IParcel.
 * writeToParcel appends the value after the Payload part, and the IParcel constructor, used by
 * CREATOR, reads it back in that order. Equality and hashing depend only on the value.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class AdjustContrast extends Payload implements IParcelable {

	private long value;


	public AdjustContrast() {
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		AdjustContrast that = (AdjustContrast) o;
		return value == that.value;
	}

	public long getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		// XORs the upper and lower halves of the long. A value that fits in 32 bits, such as 5,
		// hashes to itself, while -1L hashes to 0xFFFFFFFF ^ 0xFFFFFFFF = 0.
		return (int) (value ^ (value >>> 32));
	}

	public void setValue(long value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "AdjustContrast{" +
				"value=" + value +
				'}';
	}

	@Override
	public void writeToParcel(IParcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeLong(value);
	}

	public AdjustContrast(IParcel parcel) {
		super(parcel);
		value = parcel.readLong();
	}
	public final static Creator<AdjustContrast> CREATOR = new Creator<AdjustContrast>() {
		@Override
		public AdjustContrast createFromParcel(IParcel parcel) {
			return new AdjustContrast(parcel);
		}

		@Override
		public AdjustContrast[] newArray(int i) {
			return new AdjustContrast[i];
		}
	};
}
