/*
 * Holds a single image name as a Payload that can be written into an IParcel and rebuilt from one.
 * writeToParcel emits the Payload fields and then the name, and the IParcel constructor reads them
 * back in that order. CREATOR wraps that constructor for code that rebuilds instances, and equals
 * and hashCode use only the name.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class AIPSImageScene extends Payload {

	private String imagename;

	public AIPSImageScene() {
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Using getClass() rather than instanceof means an instance of a subclass never equals an
		// AIPSImageScene.
		if (o == null || getClass() != o.getClass()) return false;
		AIPSImageScene that = (AIPSImageScene) o;
		return Objects.equals(imagename, that.imagename);
	}

	public String getImagename() {
		return imagename;
	}

	@Override
	public int hashCode() {
		return Objects.hash(imagename);
	}

	public void setImagename(String imagename) {
		this.imagename = imagename;
	}

	@Override
	public String toString() {
		return "AIPSImageScene{" +
				"imagename='" + imagename + '\'' +
				'}';
	}

	@Override
	public void writeToParcel(IParcel parcel, int i) {
		// The Payload part goes first because the IParcel constructor consumes it through
		// super(parcel) before it reads imagename.
		super.writeToParcel(parcel, i);
		parcel.writeString(imagename);
	}

	public AIPSImageScene(IParcel parcel) {
		super(parcel);
		this.imagename = parcel.readString();
	}

	public final static IParcelable.Creator<AIPSImageScene> CREATOR = new IParcelable.Creator<AIPSImageScene>() {
		@Override
		public AIPSImageScene createFromParcel(IParcel parcel) {
			return new AIPSImageScene(parcel);
		}

		@Override
		public AIPSImageScene[] newArray(int i) {
			return new AIPSImageScene[i];
		}
	};
}
