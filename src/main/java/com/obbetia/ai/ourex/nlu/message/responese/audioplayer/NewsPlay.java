/*
 * Extends Payload with a list of news entries, an append flag and a title, and moves them through
 * an IParcel or Java serialization. Each NewsPlayItem writes six strings in a fixed order and
 * reads them back in that order. NewsPlay writes the Payload part, then the item list, then the
 * flag as one byte, then the title. Its parcel constructor, reached through CREATOR, consumes them
 * in exactly that sequence. Equality requires the exact same class, equal Payload fields and equal
 * list, flag and title, and hashCode mixes the same values.
 */
package com.obbetia.ai.ourex.nlu.message.responese.audioplayer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class NewsPlay extends Payload
{
	private static final long serialVersionUID = 1L;

	/**
	 * Starts null; getListItems returns this reference, so edits made through it change this
	 * payload.
	 */
	private List<NewsPlayItem> listItems = null;
	/**
	 * Defaults to false, both here and when the parcel byte reads back as 0.
	 */
	private boolean append = false;
	private String title = null;

	public static final IParcelable.Creator<NewsPlay> CREATOR = new IParcelable.Creator<NewsPlay>() {
		@Override
		public NewsPlay createFromParcel(IParcel input) {
			return new NewsPlay(input);
		}

		@Override
		public NewsPlay[] newArray(int size) {
			return new NewsPlay[size];
		}
	};

	/**
	 * A single news entry, like CustomPlayItem but with an extra type string written between url
	 * and mediaId.
	 */
	public static final class NewsPlayItem implements Serializable, IParcelable
	{
		private static final long serialVersionUID = 1L;

		public static final IParcelable.Creator<NewsPlayItem> CREATOR = new IParcelable.Creator<NewsPlayItem>() {
			@Override
			public NewsPlayItem createFromParcel(IParcel input) {
				return new NewsPlayItem(input);
			}

			@Override
			public NewsPlayItem[] newArray(int size) {
				return new NewsPlayItem[size];
			}
		};

		private String title = null;
		private String image = null;
		private String textContent = null;
		private String url = null;
		private String type = null;
		private String mediaId = null;

		@Override
		public int describeContents() {
			return 0;
		}

        @Override
		public void writeToParcel(IParcel parcel, int flags)
		{
			parcel.writeString(title);
			parcel.writeString(image);
			parcel.writeString(textContent);
			parcel.writeString(url);
			// type sits fifth in the stream and the constructor reads it at the same position, so
			// inserting a field here needs a matching read there.
			parcel.writeString(type);
			parcel.writeString(mediaId);
		}

		public NewsPlayItem(IParcel parcel)
		{
			this.title = parcel.readString();
			this.image = parcel.readString();
			this.textContent = parcel.readString();
			this.url = parcel.readString();
			this.type = parcel.readString();
			this.mediaId = parcel.readString();
		}

		public NewsPlayItem()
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

		public String getType()
		{
			return type;
		}

		public void setType(String type)
		{
			this.type = type;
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
			// Matches only an exact NewsPlayItem, then compares all six fields in a null-safe way.
			if (o == null || o.getClass() != com.obbetia.ai.ourex.nlu.message.responese
					.audioplayer.NewsPlay.NewsPlayItem.class) return false;

			com.obbetia.ai.ourex.nlu.message.responese
					.audioplayer.NewsPlay.NewsPlayItem newsPlayItem = (com.obbetia.ai.ourex.nlu.message.responese
					.audioplayer.NewsPlay.NewsPlayItem) o;
			return Objects.equals(title, newsPlayItem.title)
					&& Objects.equals(image, newsPlayItem.image)
					&& Objects.equals(textContent, newsPlayItem.textContent)
					&& Objects.equals(url, newsPlayItem.url)
					&& Objects.equals(type, newsPlayItem.type)
					&& Objects.equals(mediaId, newsPlayItem.mediaId);
		}

		@Override
		public int hashCode() {
			return Objects.hash(title, image, textContent, url, type, mediaId);
		}

		@Override
		public String toString() {
			return "NewsPlayItem{" +
					"title='" + title + '\'' +
					", image='" + image + '\'' +
					", textContent='" + textContent + '\'' +
					", url='" + url + '\'' +
					", type='" + type + '\'' +
					", mediaId='" + mediaId + '\'' +
					'}';
		}
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		com.obbetia.ai.ourex.nlu.message.responese.audioplayer.NewsPlay newsPlay = (com.obbetia.ai.ourex.nlu.message.responese.audioplayer.NewsPlay) o;
		return append == newsPlay.append &&
				Objects.equals(listItems, newsPlay.listItems) &&
				Objects.equals(title, newsPlay.title);
	}

	@Override
	public int hashCode() {
		// Hashes the same four values that equals compares, so equal instances hash alike.
		return Objects.hash(super.hashCode(), listItems, append, title);
	}

	@Override
	public String toString() {
		return "NewsPlay{" +
				"listItems=" + listItems +
				", append=" + append +
				", title='" + title + '\'' +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(IParcel parcel, int flags)
	{
		super.writeToParcel(parcel, flags);
		parcel.writeTypedList(listItems);
		// The boolean travels as one byte, 1 for true and 0 for false; the constructor treats any
		// nonzero byte as true.
		parcel.writeByte((byte) (append ? 1 : 0));
		parcel.writeString(title);
	}

	public NewsPlay(IParcel parcel)
	{
		super(parcel);
		// Rebuilds each entry with NewsPlayItem.CREATOR into a new list before reading the flag
		// and title, mirroring the write order.
		this.listItems = parcel.createTypedArrayList(NewsPlayItem.CREATOR);
		this.append = parcel.readByte() != 0;
		this.title = parcel.readString();
	}

    public NewsPlay() { }

	public List<NewsPlayItem> getListItems()
	{
		return listItems;
	}

	/**
	 * Stores the given list itself, not a copy.
	 */
	public void setListItems(List<NewsPlayItem> listItems)
	{
		this.listItems = listItems;
	}

	public boolean isAppend()
	{
		return append;
	}

	public void setAppend(boolean append)
	{
		this.append = append;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
}
