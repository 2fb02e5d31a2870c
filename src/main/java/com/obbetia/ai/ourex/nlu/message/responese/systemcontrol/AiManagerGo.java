/*
 * Carries one name string as a Payload that round-trips through an IParcel, with the Payload part
 * written and read before the name and CREATOR wrapping the IParcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class AiManagerGo extends Payload {

	private String name;

	public AiManagerGo() {
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AiManagerGo)) return false;

		AiManagerGo aiManagerGo = (AiManagerGo) o;

		// Compares names in a null-safe way: two null names are equal, a null and a non-null name
		// are not, and otherwise String.equals decides. Payload state is not compared.
		return !(getName() != null ? !getName().equals(aiManagerGo.getName()) : aiManagerGo.getName() != null);
	}

	public String getName() {
		return name;
	}

	@Override
	public int hashCode() {
		// A null name hashes to 0, which matches equals treating all null-named instances as
		// equal.
		return getName() != null ? getName().hashCode() : 0;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "AiManagerGo{" +
				"name='" + name + '\'' +
				'}';
	}

	@Override
	public void writeToParcel(IParcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeString(name);
	}

	public AiManagerGo(IParcel parcel) {
		super(parcel);
		name = parcel.readString();
	}
	public final static IParcelable.Creator<AiManagerGo> CREATOR = new IParcelable.Creator<AiManagerGo>() {
		@Override
		public AiManagerGo createFromParcel(IParcel parcel) {
			return new AiManagerGo(parcel);
		}

		@Override
		public AiManagerGo[] newArray(int i) {
			return new AiManagerGo[i];
		}
	};
}
