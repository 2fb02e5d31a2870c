/*
 * Describes a play directive: a Payload extended with a PlayBehavior enum and an AudioItem. The
 * enum is parceled as its ordinal, with -1 standing for null, and the audio item follows as a
 * nested parcelable. The IParcel constructor reads both back in that order, after the Payload
 * part.
 */
package com.obbetia.ai.ourex.nlu.message.responese.audioplayer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

public class Play extends Payload implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final IParcelable.Creator<Play> CREATOR = new IParcelable.Creator<Play>() {
		@Override
		public Play createFromParcel(IParcel input) {
			return new Play(input);
		}

		@Override
		public Play[] newArray(int size) {
			return new Play[size];
		}
	};
	
	/**
	 * Parcels store these constants by position, so reordering them or inserting new ones changes
	 * how already parceled data is read.
	 */
	public enum PlayBehavior {
		REPLACE_ALL, ENQUEUE, REPLACE_ENQUEUED
	}

	private PlayBehavior playBehavior;
	@Getter
	@Setter
	private AudioItem audioItem;

	public PlayBehavior getPlayBehavior() {
		return playBehavior;
	}

	public void setPlayBehavior(PlayBehavior playBehavior) {
		this.playBehavior = playBehavior;
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public void writeToParcel(IParcel parcel, int flags) {
		super.writeToParcel(parcel, flags);

		// For example, ENQUEUE is written as 1 and null as -1.
		parcel.writeInt(playBehavior == null ?-1 :playBehavior.ordinal());
		parcel.writeParcelable(audioItem, flags);
	}

	public Play(IParcel parcel) {
		super(parcel);

		int i = parcel.readInt();
		// Any other value indexes values(), so 2 becomes REPLACE_ENQUEUED, while -1 leaves the
		// field null.
		if (i != -1)
			this.playBehavior = PlayBehavior.values()[i];

		this.audioItem = parcel.readParcelable(AudioItem.class.getClassLoader());
	}

	public Play() { }

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Play play = (Play) o;

		// Compares only playBehavior and audioItem; enum constants are singletons, so == is
		// enough.
		if (playBehavior != play.playBehavior) return false;
		return audioItem != null ?audioItem.equals(play.audioItem) :play.audioItem == null;
	}

	@Override
	public int hashCode() {
		int result = playBehavior != null ?playBehavior.hashCode() :0;
		result = 31 * result + (audioItem != null ?audioItem.hashCode() :0);
		return result;
	}

	@Override
	public String toString() {
		return "Play{" +
				"playBehavior=" + playBehavior +
				", audioItem=" + audioItem +
				'}';
	}
}
