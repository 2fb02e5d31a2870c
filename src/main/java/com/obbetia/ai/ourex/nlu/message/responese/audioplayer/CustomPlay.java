/*
 * Carries a list of custom media entries on top of the common Payload fields. Each CustomPlayItem
 * holds five strings (title, image, text, url, media id) and writes them to an IParcel in a fixed
 * order. CustomPlay writes the Payload part first and then the item list. Its parcel constructor
 * reads them back in that order and uses CustomPlayItem.CREATOR to rebuild each entry. Equality
 * and hashing combine the Payload result with the item list, and comparing the ArrayList in turn
 * relies on CustomPlayItem.equals.
 */
package com.obbetia.ai.ourex.nlu.message.responese.audioplayer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class CustomPlay extends Payload
{
	private static final long serialVersionUID = 1L;

	/**
	 * Null until it is set or read from a parcel; getListItems hands out this same list, so a
	 * caller's changes to it show up here.
	 */
	private ArrayList<CustomPlayItem> listItems = null;

	public static final IParcelable.Creator<CustomPlay> CREATOR = new IParcelable.Creator<CustomPlay>() {
		@Override
		public CustomPlay createFromParcel(IParcel input) {
			return new CustomPlay(input);
		}

		@Override
		public CustomPlay[] newArray(int size) {
			return new CustomPlay[size];
		}
	};

	/**
	 * One entry of the list, parceled on its own apart from the outer Payload so that it can be
	 * written through writeTypedList.
	 */
	public static final class CustomPlayItem implements Serializable, IParcelable
	{
		private static final long serialVersionUID = 1L;

		public static final IParcelable.Creator<CustomPlayItem> CREATOR = new IParcelable.Creator<CustomPlayItem>() {
			@Override
			public CustomPlayItem createFromParcel(IParcel input) {
				return new CustomPlayItem(input);
			}

			@Override
			public CustomPlayItem[] newArray(int size) {
				return new CustomPlayItem[size];
			}
		};

		private String title = null;
		private String image = null;
		private String textContent = null;
		private String url = null;
		private String mediaId = null;

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(IParcel parcel, int flags)
		{
			// The five strings go out in this order, and the IParcel constructor below must read
			// them in the same order or the values land in the wrong fields.
			parcel.writeString(title);
			parcel.writeString(image);
			parcel.writeString(textContent);
			parcel.writeString(url);
			parcel.writeString(mediaId);
		}

		public CustomPlayItem(IParcel parcel)
		{
			this.title = parcel.readString();
			this.image = parcel.readString();
			this.textContent = parcel.readString();
			this.url = parcel.readString();
			this.mediaId = parcel.readString();
		}

		public CustomPlayItem()
		{

		}

		public String getTitle()
		{
			return title;
		}

		public void setTitle(String title)
		{
			this.title = title;
		}

		public String getImage()
		{
			return image;
		}

		public void setImage(String image)
		{
			this.image = image;
		}

		public String getTextContent()
		{
			return textContent;
		}

		public void setTextContent(String textContent)
		{
			this.textContent = textContent;
		}

		public String getUrl()
		{
			return url;
		}

		public void setUrl(String url)
		{
			this.url = url;
		}

		public String getMediaId()
		{
			return mediaId;
		}

		public void setMediaId(String mediaId)
		{
			this.mediaId = mediaId;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			// Only an exact CustomPlayItem matches; each field is then compared with
			// Objects.equals, so two nulls count as equal.
			if (o == null || o.getClass() != com.obbetia.ai.ourex.nlu.message.responese
					.audioplayer.CustomPlay.CustomPlayItem.class) return false;

			com.obbetia.ai.ourex.nlu.message.responese.audioplayer.CustomPlay.CustomPlayItem customPlayItem = (com.obbetia.ai.ourex.nlu.message.responese.audioplayer.CustomPlay.CustomPlayItem) o;
			return Objects.equals(title, customPlayItem.title)
					&& Objects.equals(image, customPlayItem.image)
					&& Objects.equals(textContent, customPlayItem.textContent)
					&& Objects.equals(url, customPlayItem.url)
					&& Objects.equals(mediaId, customPlayItem.mediaId);
		}

		@Override
		public int hashCode() {
			return Objects.hash(title, image, textContent, url, mediaId);
		}

		@Override
		public String toString() {
			return "CustomPlayItem{" +
					"title='" + title + '\'' +
					", image='" + image + '\'' +
					", textContent='" + textContent + '\'' +
					", url='" + url + '\'' +
					", mediaId='" + mediaId + '\'' +
					'}';
		}
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Accepts CustomPlay or any subclass, then requires the Payload fields to match before it
		// compares the lists.
		if (!(o instanceof com.obbetia.ai.ourex.nlu.message.responese.audioplayer.CustomPlay)) return false;
		if (!super.equals(o)) return false;
		com.obbetia.ai.ourex.nlu.message.responese.audioplayer.CustomPlay that = (com.obbetia.ai.ourex.nlu.message.responese.audioplayer.CustomPlay) o;
		return Objects.equals(getListItems(), that.getListItems());
	}

	@Override
	public int hashCode() {
		// Mixes the Payload hash with the list hash, so objects that are equal by equals above
		// hash the same.
		return Objects.hash(super.hashCode(), getListItems());
	}

	@Override
	public String toString() {
		return "CustomPlay{" +
				"listItems=" + listItems +
				'}';
	}

	@Override
	public void writeToParcel(IParcel parcel, int flags)
	{
		// Payload fields are written first because the parcel constructor calls super(parcel)
		// before it reads the list.
		super.writeToParcel(parcel, flags);
		parcel.writeTypedList(listItems);
	}

	public CustomPlay(IParcel parcel)
	{
		super(parcel);
		// Builds a new ArrayList, with each entry made by CustomPlayItem.CREATOR.
		this.listItems = parcel.createTypedArrayList(CustomPlayItem.CREATOR);
	}

	public CustomPlay()
	{

	}

	public ArrayList<CustomPlayItem> getListItems()
	{
		return listItems;
	}

	public void setListItems(ArrayList<CustomPlayItem> listItems)
	{
		this.listItems = listItems;
	}
}
