/*
 * Holds a single sound name as a Payload that round-trips through an IParcel. writeToParcel emits
 * the Payload fields and then the name, and the IParcel constructor, reached through CREATOR,
 * reads them back in the same order. equals and hashCode consider only the name, so two instances
 * with equal names but different Payload state compare equal.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class AIPSSoundScene extends Payload {

	private String soundname;

	public AIPSSoundScene() {
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		AIPSSoundScene that = (AIPSSoundScene) o;
		return Objects.equals(soundname, that.soundname);
	}

	public String getSoundname() {
		return soundname;
	}

	@Override
	public int hashCode() {
		return Objects.hash(soundname);
	}

	public void setSoundname(String soundname) {
		this.soundname = soundname;
	}

	@Override
	public String toString() {
		return "AIPSSoundScene{" +
				"soundname='" + soundname + '\'' +
				'}';
	}

	@Override
	public void writeToParcel(IParcel parcel, int i) {
		// Writing the Payload part first is required because super(parcel) consumes it before
		// soundname is read.
		super.writeToParcel(parcel, i);
		parcel.writeString(soundname);
	}

	public AIPSSoundScene(IParcel parcel) {
		super(parcel);
		soundname = parcel.readString();
	}
	public final static IParcelable.Creator<AIPSSoundScene> CREATOR = new IParcelable.Creator<AIPSSoundScene>() {
		@Override
		public AIPSSoundScene createFromParcel(IParcel parcel) {
			return new AIPSSoundScene(parcel);
		}

		@Override
		public AIPSSoundScene[] newArray(int i) {
			return new AIPSSoundScene[i];
		}
	};
}
