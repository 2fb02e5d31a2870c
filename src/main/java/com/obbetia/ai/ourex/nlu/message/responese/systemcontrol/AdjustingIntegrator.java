/*
 * Carries one string, adjact, as a Payload that is written to an IParcel after the Payload part
 * and read back in the same order by the IParcel constructor that CREATOR calls. equals and
 * hashCode use only adjact, while toString also appends the Payload's own text.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class AdjustingIntegrator extends Payload {

	private String adjact;

	public AdjustingIntegrator() {
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// instanceof handles null and accepts subclasses, and Payload fields take no part in the
		// comparison.
		if (!(o instanceof AdjustingIntegrator)) return false;
		AdjustingIntegrator that = (AdjustingIntegrator) o;
		return Objects.equals(getAdjact(), that.getAdjact());
	}

	public String getAdjact() {
		return adjact;
	}

	@Override
	public int hashCode() {
		return Objects.hash(getAdjact());
	}

	public void setAdjact(String adjact) {
		this.adjact = adjact;
	}

	@Override
	public String toString() {
		return "AdjustingIntegrator{" +
				"adjact='" + adjact + '\'' +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(IParcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeString(adjact);
	}

	public AdjustingIntegrator(IParcel parcel) {
		super(parcel);
		// Must follow super(parcel) so the string is read from where writeToParcel put it.
		adjact = parcel.readString();
	}
	public final static IParcelable.Creator<AdjustingIntegrator> CREATOR = new IParcelable.Creator<AdjustingIntegrator>() {
		@Override
		public AdjustingIntegrator createFromParcel(IParcel parcel) {
			return new AdjustingIntegrator(parcel);
		}

		@Override
		public AdjustingIntegrator[] newArray(int i) {
			return new AdjustingIntegrator[i];
		}
	};
}
