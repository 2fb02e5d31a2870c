/*
 * Holds one playable audio entry, an id string plus a Stream taken from the video player's Play
 * type, and moves it through an IParcel or Java serialization. writeToParcel writes the id and
 * then the stream. The IParcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must change together. equals and hashCode both use the id and the stream, and
 * a null field counts as equal to another null.
 */
package com.obbetia.ai.ourex.nlu.message.responese.audioplayer;

import com.obbetia.ai.ourex.nlu.message.responese.vedioplayer.Play.Stream;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

public class AudioItem implements Serializable, IParcelable  {
	private static final long serialVersionUID = 1L;

	/**
	 * Rebuilds instances from a parcel by delegating to the IParcel constructor.
	 */
	public static final IParcelable.Creator<AudioItem> CREATOR = new IParcelable.Creator<AudioItem>() {
		@Override
		public AudioItem createFromParcel(IParcel input) {
			return new AudioItem(input);
		}

		@Override
		public AudioItem[] newArray(int size) {
			return new AudioItem[size];
		}
	};
	
	
	private String audioItemId;
	@Getter
	@Setter
	private Stream stream;
	
	public String getAudioItemId() {
		return audioItemId;
	}
	public void setAudioItemId(String audioItemId) {
		this.audioItemId = audioItemId;
	}
	@Override
	public int describeContents() {
		
		return 0;
	}
	
	@Override
	public void writeToParcel(IParcel parcel, int flags) {
		parcel.writeString(audioItemId);
		parcel.writeParcelable(stream, flags);
	}
	
	public AudioItem(IParcel parcel) {
		super();
		this.audioItemId = parcel.readString();
		// Stream's class loader is handed to readParcelable so it can rebuild the nested object.
		this.stream = parcel.readParcelable(Stream.class.getClassLoader());
	}
	public AudioItem() { }
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		
		AudioItem audioItem = (AudioItem) o;
		
		if (audioItemId != null ?!audioItemId.equals(audioItem.audioItemId) :audioItem.audioItemId != null) return false;
		return stream != null ?stream.equals(audioItem.stream) :audioItem.stream == null;
	}
	
	@Override
	public int hashCode() {
		int result = audioItemId != null ?audioItemId.hashCode() :0;
		result = 31 * result + (stream != null ?stream.hashCode() :0);
		return result;
	}

	@Override
	public String toString() {
		return "AudioItem{" +
				"audioItemId='" + audioItemId + '\'' +
				", stream=" + stream +
				'}';
	}
}
