/*
 * Carries one action string as a Payload that is written to and rebuilt from an IParcel, with the
 * Payload part first and the action after it. CREATOR supplies the constructor used for
 * rebuilding, and equals and hashCode combine the Payload comparison with the action.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class ActionCmd extends Payload {

	private String action;

	public ActionCmd() {
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Requires exactly the same class, then defers to Payload before comparing action.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		ActionCmd actionCmd = (ActionCmd) o;
		return Objects.equals(action, actionCmd.action);
	}

	public String getAction() {
		return action;
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), action);
	}

	public void setAction(String action) {
		this.action = action;
	}

	@Override
	public String toString() {
		return "ActionCmd{" +
				"action='" + action + '\'' +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(IParcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeString(action);
	}

	public ActionCmd(IParcel parcel) {
		super(parcel);
		// Read after super(parcel) to mirror the order in writeToParcel.
		action = parcel.readString();
	}
	public final static IParcelable.Creator<ActionCmd> CREATOR = new IParcelable.Creator<ActionCmd>() {
		@Override
		public ActionCmd createFromParcel(IParcel parcel) {
			return new ActionCmd(parcel);
		}

		@Override
		public ActionCmd[] newArray(int i) {
			return new ActionCmd[i];
		}
	};
}
