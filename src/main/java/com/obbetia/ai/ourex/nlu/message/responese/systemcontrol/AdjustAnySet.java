/*
 * Carries two strings, adjust and anyname, as a Payload that is written to an IParcel and restored
 * by the IParcel constructor through CREATOR. Both strings follow the Payload part in the parcel,
 * adjust before anyname, and the reads must keep that order. equals and hashCode use only these
 * two strings, not the Payload state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class AdjustAnySet extends Payload implements IParcelable {

	private String adjust;
	private String anyname;

	public AdjustAnySet() {
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// instanceof also accepts subclasses and rejects null, so no separate null check is
		// needed.
		if (!(o instanceof AdjustAnySet)) return false;
		AdjustAnySet that = (AdjustAnySet) o;
		return Objects.equals(getAdjust(), that.getAdjust()) &&
				Objects.equals(getAnyname(), that.getAnyname());
	}

	public String getAdjust() {
		return adjust;
	}

	public String getAnyname() {
		return anyname;
	}

	@Override
	public int hashCode() {
		return Objects.hash(getAdjust(), getAnyname());
	}

	public void setAdjust(String adjust) {
		this.adjust = adjust;
	}

	public void setAnyname(String anyname) {
		this.anyname = anyname;
	}

	@Override
	public String toString() {
		return "AdjustAnySet{" +
				"adjust='" + adjust + '\'' +
				", anyname='" + anyname + '\'' +
				'}';
	}

	@Override
	public void writeToParcel(IParcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeString(adjust);
		parcel.writeString(anyname);
	}

	public AdjustAnySet(IParcel parcel) {
		super(parcel);
		adjust = parcel.readString();
		anyname = parcel.readString();
	}

	/**
	 * Creator is the nested IParcelable.Creator type, which can be named without qualification
	 * because the class implements IParcelable.
	 */
	public final static Creator<AdjustAnySet> CREATOR = new Creator<AdjustAnySet>() {
		@Override
		public AdjustAnySet createFromParcel(IParcel parcel) {
			return new AdjustAnySet(parcel);
		}

		@Override
		public AdjustAnySet[] newArray(int i) {
			return new AdjustAnySet[i];
		}
	};
}
