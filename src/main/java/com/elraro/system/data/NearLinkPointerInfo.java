/*
 * Holds one record of a dongle ID, a status code, a MAC string, a charging status and a charge
 * level, and carries it between Android processes as a Parcelable. writeToParcel writes the five
 * fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two must always change together. The no-argument constructor sets every
 * int field to -1 and the MAC to MAC_INVALID, which marks a record as unset.
 */
package com.elraro.system.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class NearLinkPointerInfo implements Parcelable {
	private int dongleID;
	private int rcStatus;
	private String rcMac;
	/**
	 * Unlike the other fields, this one is public, so callers can change it directly without going
	 * through setChargingStatus.
	 */
	public int chargingStatus;
	private int chargeLevel;
	public static final String MAC_INVALID = "00:00:00:00:00:00";
	
	/**
	 * Android finds this static field by name when it unparcels the object, and createFromParcel
	 * hands the Parcel to the Parcel constructor.
	 */
	public static final Creator<NearLinkPointerInfo> CREATOR = new Creator<NearLinkPointerInfo>() {
		@Override
		public NearLinkPointerInfo createFromParcel(Parcel source) {
			return new NearLinkPointerInfo(source);
		}

		public NearLinkPointerInfo[] newArray(int size) {
			return new NearLinkPointerInfo[size];
		}
	};

	/**
	 * Returns 0 because none of the fields is a special object such as a file descriptor.
	 */
	public int describeContents() {
		return 0;
	}

	public int getChargeLevel() {
		return this.chargeLevel;
	}

	public int getChargingStatus() {
		return this.chargingStatus;
	}

	public int getDongleID() {
		return this.dongleID;
	}

	public String getRcMac() {
		return this.rcMac;
	}

	public int getRcStatus() {
		return this.rcStatus;
	}

	public void printInfo() {
		// Logs every field at debug level in one line, using an empty tag.
		Log.d("", "NearLinkPointerInfo dongleID:" + this.dongleID + " rcStatus:" + this.rcStatus + "  rcMac:" + this.rcMac + "  chargingStatus:" + this.chargingStatus + " chargeLevel:" + this.chargeLevel);
		this.dongleID = this.dongleID;
		this.rcStatus = this.rcStatus;
		this.rcMac = this.rcMac;
		this.chargingStatus = this.chargingStatus;
		this.chargeLevel = this.chargeLevel;
	}

	public void setChargeLevel(int chargeLevel) {
		this.chargeLevel = chargeLevel;
	}

	public void setChargingStatus(int chargingStatus) {
		this.chargingStatus = chargingStatus;
	}

	public void setDongleID(int dongleID) {
		this.dongleID = dongleID;
	}

	public void setRcMac(String rcMac) {
		this.rcMac = rcMac;
	}

	public void setRcStatus(int rcStatus) {
		this.rcStatus = rcStatus;
	}

	/**
	 * The order int, int, string, int, int must match the reads in the Parcel constructor, or the
	 * values land in the wrong fields.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.dongleID);
		dest.writeInt(this.rcStatus);
		dest.writeString(this.rcMac);
		dest.writeInt(this.chargingStatus);
		dest.writeInt(this.chargeLevel);
	}
	

	public NearLinkPointerInfo() {
		this.dongleID = -1;
		this.rcStatus = -1;
		this.rcMac = MAC_INVALID;
		this.chargingStatus = -1;
		this.chargeLevel = -1;
	}
	public NearLinkPointerInfo(int dongleID, int rcStatus, String rcMac, int chargingStatus, int chargeLevel) {
		this.dongleID = dongleID;
		this.rcStatus = rcStatus;
		this.rcMac = rcMac;
		this.chargingStatus = chargingStatus;
		this.chargeLevel = chargeLevel;
	}

	public NearLinkPointerInfo(Parcel in) {
	  	this.dongleID = -1;
		this.rcStatus = -1;
		this.rcMac = MAC_INVALID;
		this.chargingStatus = -1;
		this.chargeLevel = -1;
		// These reads overwrite the defaults just set, following the exact order used by
		// writeToParcel.
		this.dongleID = in.readInt();
		this.rcStatus = in.readInt();
		this.rcMac = in.readString();
		this.chargingStatus = in.readInt();
		this.chargeLevel = in.readInt();
	}
}
