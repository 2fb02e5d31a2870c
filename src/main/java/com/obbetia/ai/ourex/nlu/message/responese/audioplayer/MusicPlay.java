/*
 * Extends Payload with an array of strings and parcels the array after the Payload fields. The
 * IParcel constructor that CREATOR calls reads them back in the same order. Equality, hashing and
 * toString work on the array's contents through java.util.Arrays, so two instances holding
 * separate but equal arrays compare equal.
 */
package com.obbetia.ai.ourex.nlu.message.responese.audioplayer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Arrays;

public class MusicPlay extends Payload
{
	private static final long serialVersionUID = 1L;

	private String[] listItems = null;

	public static final IParcelable.Creator<MusicPlay> CREATOR = new IParcelable.Creator<MusicPlay>() {
		@Override
		public MusicPlay createFromParcel(IParcel input) {
			return new MusicPlay(input);
		}

		@Override
		public MusicPlay[] newArray(int size) {
			return new MusicPlay[size];
		}
	};

	@Override
	public void writeToParcel(IParcel parcel, int flags)
	{
		super.writeToParcel(parcel, flags);
		// Must stay after the Payload write, because the constructor reads the array only after
		// super(parcel) has consumed the Payload part.
		parcel.writeStringArray(listItems);
	}

	public MusicPlay(IParcel parcel)
	{
		super(parcel);
		listItems = parcel.createStringArray();
	}

	public MusicPlay() { }

	public String[] getListItems()
	{
		return listItems;
	}

	public void setListItems(String[] listItems)
	{
		this.listItems = listItems;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		
		MusicPlay musicPlay = (MusicPlay) o;
		return Arrays.equals(listItems, musicPlay.listItems);
	}

	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		// Arrays.hashCode returns 0 for a null array, which fits with Arrays.equals treating two
		// null arrays as equal.
		result = 31 * result + Arrays.hashCode(listItems);
		return result;
	}

	@Override
	public String toString() {
		return "MusicPlay{" +
				"listItems=" + Arrays.toString(listItems) +
				"} " + super.toString();
	}
}
