/*
 * Carries an action plus a reply and its content as three strings on top of a Payload.
 * writeToParcel appends action, reply and replyContent after the Payload part, and the IParcel
 * constructor, invoked through CREATOR, reads them back in that same sequence. Reordering either
 * side would swap values between fields. equals and hashCode include the Payload state as well as
 * all three strings.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class AiManagerAction extends Payload {

	private String action;
	private String reply;
	private String replyContent;

	public AiManagerAction() {
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AiManagerAction)) return false;
		// Checked before the fields, so a mismatch in Payload state ends the comparison early.
		if (!super.equals(o)) return false;
		AiManagerAction that = (AiManagerAction) o;
		return Objects.equals(getAction(), that.getAction()) &&
				Objects.equals(getReply(), that.getReply()) &&
				Objects.equals(getReplyContent(), that.getReplyContent());
	}

	public String getAction() {
		return action;
	}

	public String getReply() {
		return reply;
	}

	public String getReplyContent() {
		return replyContent;
	}

	@Override
	public int hashCode() {
		// Combines the Payload hash with the three strings, mirroring the fields that equals
		// checks.
		return Objects.hash(super.hashCode(), getAction(), getReply(), getReplyContent());
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	@Override
	public String toString() {
		return "AiManagerAction{" +
				"action='" + action + '\'' +
				", reply='" + reply + '\'' +
				", replyContent='" + replyContent + '\'' +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(IParcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeString(action);
		parcel.writeString(reply);
		parcel.writeString(replyContent);
	}

	public AiManagerAction(IParcel parcel) {
		super(parcel);
		this.action = parcel.readString();
		this.reply = parcel.readString();
		this.replyContent = parcel.readString();
	}

	/**
	 * newArray returns an array of i null slots, and createFromParcel builds one instance per
	 * call.
	 */
	public final static IParcelable.Creator<AiManagerAction> CREATOR = new IParcelable.Creator<AiManagerAction>() {
		@Override
		public AiManagerAction createFromParcel(IParcel parcel) {
			return new AiManagerAction(parcel);
		}

		@Override
		public AiManagerAction[] newArray(int i) {
			return new AiManagerAction[i];
		}
	};
}
