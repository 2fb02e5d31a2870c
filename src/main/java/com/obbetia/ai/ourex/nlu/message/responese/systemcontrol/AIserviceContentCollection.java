/*
 * Bundles extra_info, name, tvIndexNumber and startDate on top of a Payload and moves them through
 * an IParcel. writeToParcel writes the Payload part and then the four fields in a fixed order. The
 * IParcel constructor, called from CREATOR, must read them in exactly that order, since only their
 * position tells them apart. Equality and hashing include the Payload state through super.equals
 * and super.hashCode.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class AIserviceContentCollection extends Payload {

	private String extra_info;
	private String name;
	private long tvIndexNumber;
	private String startDate;

	public AIserviceContentCollection() {
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// instanceof lets subclass instances pass this check, and super.equals then has to agree
		// as well.
		if (!(o instanceof AIserviceContentCollection)) return false;
		if (!super.equals(o)) return false;
		AIserviceContentCollection that = (AIserviceContentCollection) o;
		// The long index is compared with ==, and the strings with Objects.equals so that two
		// nulls match.
		return getTvIndexNumber() == that.getTvIndexNumber() &&
				Objects.equals(getExtra_info(), that.getExtra_info()) &&
				Objects.equals(getName(), that.getName()) &&
				Objects.equals(getStartDate(), that.getStartDate());
	}

	public String getExtra_info() {
		return extra_info;
	}

	public String getName() {
		return name;
	}

	public String getStartDate() {
		return startDate;
	}

	public long getTvIndexNumber() {
		return tvIndexNumber;
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, including the Payload hash, so equal
		// objects get equal hashes.
		return Objects.hash(super.hashCode(), getExtra_info(), getName(), getTvIndexNumber(), getStartDate());
	}

	public void setExtra_info(String extra_info) {
		this.extra_info = extra_info;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setTvIndexNumber(long tvIndexNumber) {
		this.tvIndexNumber = tvIndexNumber;
	}

	@Override
	public String toString() {
		return "AIserviceContentCollection{" +
				"extra_info='" + extra_info + '\'' +
				", name='" + name + '\'' +
				", tvIndexNumber=" + tvIndexNumber +
				", startDate='" + startDate + '\'' +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(IParcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeString(extra_info);
		parcel.writeString(name);
		// writeLong here pairs with readLong in the constructor, and changing the type on only one
		// side would shift startDate.
		parcel.writeLong(tvIndexNumber);
		parcel.writeString(startDate);
	}

	public AIserviceContentCollection(IParcel parcel) {
		super(parcel);
		this.extra_info = parcel.readString();
		this.name = parcel.readString();
		this.tvIndexNumber = parcel.readLong();
		this.startDate = parcel.readString();
	}
	public final static IParcelable.Creator<AIserviceContentCollection> CREATOR = new IParcelable.Creator<AIserviceContentCollection>() {
		@Override
		public AIserviceContentCollection createFromParcel(IParcel parcel) {
			return new AIserviceContentCollection(parcel);
		}

		@Override
		public AIserviceContentCollection[] newArray(int i) {
			return new AIserviceContentCollection[i];
		}
	};
}
