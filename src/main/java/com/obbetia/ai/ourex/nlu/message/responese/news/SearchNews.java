/*
 * Holds a news search result payload and the nested types it is built from, and moves each of them
 * through an IParcel. A SearchNews carries a flat list of SearchNewsItem and a list of
 * SearchNewsTypeItem, each of which groups more SearchNewsItem under a category. A SearchNewsItem
 * may hold VideoListItem entries, and each of those holds one VideoUrl and one CoverUrl. Every
 * type writes its fields in writeToParcel and reads them back in its IParcel constructor in the
 * same order, and the static CREATOR of each type is what a parent uses to rebuild the nested
 * objects recursively. equals and hashCode compare field by field, so lists compare element by
 * element down the whole tree.
 */
package com.obbetia.ai.ourex.nlu.message.responese.news;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Extends Payload, so the state of the parent class travels with every parcel and takes part in
 * equals and hashCode ahead of the fields declared here.
 */
public class SearchNews extends Payload implements IParcelable {
	private String type;
	/**
	 * Items already grouped by category, where each group carries its own SearchNewsItem list,
	 * alongside the ungrouped listItems below.
	 */
	private List<SearchNewsTypeItem> typeListItems;
	private List<SearchNewsItem> listItems;
	private String title;
	private String directiveId;
	/**
	 * Parcelled and printed like the other fields but left out of equals and hashCode, so two
	 * payloads that differ only in data compare equal and hash alike.
	 */
	private String data;

	public String getData() {
		return data;
	}

	public String getDirectiveId() {
		return directiveId;
	}

	public List<SearchNewsItem> getListItems() {
		return listItems;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public List<SearchNewsTypeItem> getTypeListItems() {
		return typeListItems;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setDirectiveId(String directiveId) {
		this.directiveId = directiveId;
	}

	public void setListItems(List<SearchNewsItem> listItems) {
		this.listItems = listItems;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypeListItems(List<SearchNewsTypeItem> typeListItems) {
		this.typeListItems = typeListItems;
	}

	@Override
	public String toString() {
		return "SearchNews{"
				+ "type='"
				+ type
				+ '\''
				+ ", typeListItems="
				+ typeListItems
				+ ", listItems="
				+ listItems
				+ ", title='"
				+ title
				+ '\''
				+ ", directiveId='"
				+ directiveId
				+ '\''
				+ ", data='"
				+ data
				+ '\''
				+ '}'
				+ " "
				+ super.toString();
	}

	/**
	 * Reads Payload's fields first, then type, the two lists, title, directiveId and data,
	 * matching writeToParcel one for one. Swapping any two reads, for example title and
	 * directiveId, silently puts each string into the other field, because nothing in the stream
	 * names the fields.
	 */
	public SearchNews(IParcel in) {
		// Must come before the reads below, because writeToParcel writes the Payload fields ahead
		// of this class's own fields.
		super(in);
		type = in.readString();
		// Each element is rebuilt through SearchNewsTypeItem.CREATOR, which in turn rebuilds its
		// inner SearchNewsItem list, so the whole nested tree is read here.
		typeListItems = in.createTypedArrayList(SearchNewsTypeItem.CREATOR);
		listItems = in.createTypedArrayList(SearchNewsItem.CREATOR);
		title = in.readString();
		directiveId = in.readString();
		data = in.readString();
	}

	@Override
	public void writeToParcel(IParcel dest, int flags) {
		// Writing the parent's fields first mirrors the super(in) call in the IParcel constructor;
		// moving it would misalign every later read.
		super.writeToParcel(dest, flags);
		dest.writeString(type);
		dest.writeTypedList(typeListItems);
		dest.writeTypedList(listItems);
		dest.writeString(title);
		dest.writeString(directiveId);
		dest.writeString(data);
	}

	/**
	 * Leaves every field null, so callers fill the object through the setters before it is used or
	 * parcelled.
	 */
	public SearchNews() {
		super();
	}

	@Override
	public int describeContents() {
		// Reports whatever Payload reports, because this class adds only strings and typed lists
		// of its own.
		return super.describeContents();
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, without data, so objects that are equal
		// always produce the same hash.
		return Objects.hash(
				super.hashCode(), type, typeListItems, listItems, title, directiveId);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// The getClass comparison means a subclass instance is never equal to a plain SearchNews,
		// even when every field matches.
		if (o == null || getClass() != o.getClass())
			return false;
		// Delegates the comparison of the inherited Payload fields before the local fields are
		// checked.
		if (!super.equals(o))
			return false;
		SearchNews that = (SearchNews) o;
		return Objects.equals(type, that.type)
				&& Objects.equals(typeListItems, that.typeListItems)
				&& Objects.equals(listItems, that.listItems)
				&& Objects.equals(title, that.title)
				&& Objects.equals(directiveId, that.directiveId);
	}

	/**
	 * Used by any code that rebuilds a SearchNews from a parcel; newArray only allocates an array
	 * of nulls of the requested size.
	 */
	public static final Creator<SearchNews> CREATOR =
			new Creator<SearchNews>() {
				@Override
				public SearchNews createFromParcel(IParcel in) {
					return new SearchNews(in);
				}

				@Override
				public SearchNews[] newArray(int size) {
					return new SearchNews[size];
				}
			};

	/**
	 * One news entry. It is both Serializable and parcelable, so it can travel by Java
	 * serialization or by IParcel, and its lists appear in both SearchNews and SearchNewsTypeItem.
	 */
	public static class SearchNewsItem
			implements Serializable, IParcelable {
		/**
		 * Changing this value makes previously serialized instances fail to deserialize with
		 * InvalidClassException.
		 */
		private static final long serialVersionUID = 1L;
		private List<String> pictureList;
		private String category;
		private String summary;
		private String newsType;
		private String id;
		private String stime;
		private String expandParameters;
		private List<VideoListItem> videoList;
		private String title;
		private String content;
		private List<String> contentList;
		private String author;
		private String categoryName;

		public List<String> getPictureList() {
			return pictureList;
		}

		public String getCategory() {
			return category;
		}

		public String getSummary() {
			return summary;
		}

		public String getNewsType() {
			return newsType;
		}

		public String getId() {
			return id;
		}

		public String getStime() {
			return stime;
		}

		public String getExpandParameters() {
			return expandParameters;
		}

		public List<VideoListItem> getVideoList() {
			return videoList;
		}

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public List<String> getContentList() {
			return contentList;
		}

		public String getAuthor() {
			return author;
		}

		public String getCategoryName() {
			return categoryName;
		}

		public void setPictureList(List<String> pictureList) {
			this.pictureList = pictureList;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public void setNewsType(String newsType) {
			this.newsType = newsType;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setStime(String stime) {
			this.stime = stime;
		}

		public void setExpandParameters(String expandParameters) {
			this.expandParameters = expandParameters;
		}

		public void setVideoList(List<VideoListItem> videoList) {
			this.videoList = videoList;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setContentList(List<String> contentList) {
			this.contentList = contentList;
		}

		public void setAuthor(String author) {
			this.author = author;
		}

		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}

		@Override
		public String toString() {
			return "SearchNewsItem{"
					+ "pictureList="
					+ pictureList
					+ ", summary='"
					+ summary
					+ '\''
					+ ", stime='"
					+ stime
					+ '\''
					+ ", author='"
					+ author
					+ '\''
					+ ", id='"
					+ id
					+ '\''
					+ ", title='"
					+ title
					+ '\''
					+ ", category='"
					+ category
					+ '\''
					+ ", categoryName='"
					+ categoryName
					+ '\''
					+ ", content='"
					+ content
					+ '\''
					+ ", contentList="
					+ contentList
					+ ", videoList="
					+ videoList
					+ ", newsType='"
					+ newsType
					+ '\''
					+ ", expandParameters='"
					+ expandParameters
					+ '\''
					+ '}';
		}

		public static final IParcelable.Creator<SearchNewsItem> CREATOR =
				new IParcelable.Creator<SearchNewsItem>() {
					@Override
					public SearchNewsItem createFromParcel(IParcel in) {
						return new SearchNewsItem(in);
					}

					@Override
					public SearchNewsItem[] newArray(int size) {
						return new SearchNewsItem[size];
					}
				};

		public SearchNewsItem() {}

		/**
		 * The parcel order here (pictureList, summary, stime, author, id, title, category,
		 * categoryName, content, contentList, videoList, newsType, expandParameters) differs from
		 * the declaration order. It must stay identical to writeToParcel, and the declaration
		 * order has no effect on it.
		 */
		public SearchNewsItem(IParcel in) {
			// Pairs with writeStringList in writeToParcel; the two string lists sit at the first
			// and tenth positions of the stream.
			pictureList = in.createStringArrayList();
			summary = in.readString();
			stime = in.readString();
			author = in.readString();
			id = in.readString();
			title = in.readString();
			category = in.readString();
			categoryName = in.readString();
			content = in.readString();
			contentList = in.createStringArrayList();
			// Each video entry is rebuilt by VideoListItem.CREATOR, which reads its own cover and
			// video objects before its strings.
			videoList = in.createTypedArrayList(VideoListItem.CREATOR);
			newsType = in.readString();
			expandParameters = in.readString();
		}

		@Override
		public int describeContents() {
			// Returns no special content flags, since only strings, string lists and typed lists
			// are written.
			return 0;
		}

		@Override
		public void writeToParcel(IParcel dest, int flags) {
			// Must follow the same sequence as the IParcel constructor, so a field added here also
			// needs a read at the matching position there.
			dest.writeStringList(pictureList);
			dest.writeString(summary);
			dest.writeString(stime);
			dest.writeString(author);
			dest.writeString(id);
			dest.writeString(title);
			dest.writeString(category);
			dest.writeString(categoryName);
			dest.writeString(content);
			dest.writeStringList(contentList);
			dest.writeTypedList(videoList);
			dest.writeString(newsType);
			dest.writeString(expandParameters);
		}

		@Override
		public int hashCode() {
			// Covers all thirteen fields, the same set equals compares, so equal items always hash
			// equally.
			return Objects.hash(
					pictureList,
					summary,
					stime,
					author,
					id,
					title,
					category,
					categoryName,
					content,
					contentList,
					videoList,
					newsType,
					expandParameters);
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;
			SearchNewsItem that = (SearchNewsItem) o;
			return Objects.equals(pictureList, that.pictureList)
					&& Objects.equals(summary, that.summary)
					&& Objects.equals(stime, that.stime)
					&& Objects.equals(author, that.author)
					&& Objects.equals(id, that.id)
					&& Objects.equals(title, that.title)
					&& Objects.equals(category, that.category)
					&& Objects.equals(categoryName, that.categoryName)
					&& Objects.equals(content, that.content)
					&& Objects.equals(contentList, that.contentList)
					&& Objects.equals(videoList, that.videoList)
					&& Objects.equals(newsType, that.newsType)
					&& Objects.equals(expandParameters, that.expandParameters);
		}
	}

	/**
	 * A category group: category and categoryName label a list of SearchNewsItem, which are
	 * parcelled recursively through their own CREATOR.
	 */
	public static class SearchNewsTypeItem
			implements Serializable, IParcelable {
		private static final long serialVersionUID = 1L;
		private List<SearchNewsItem> list;
		private String category;
		private String categoryName;

		public List<SearchNewsItem> getList() {
			return list;
		}

		public String getCategory() {
			return category;
		}

		public String getCategoryName() {
			return categoryName;
		}

		public void setList(List<SearchNewsItem> list) {
			this.list = list;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}

		@Override
		public String toString() {
			return "SearchNewsTypeItem{"
					+ "category='"
					+ category
					+ '\''
					+ ", categoryName='"
					+ categoryName
					+ '\''
					+ ", list="
					+ list
					+ '}';
		}

		public static final IParcelable.Creator<SearchNewsTypeItem> CREATOR =
				new IParcelable.Creator<SearchNewsTypeItem>() {
					@Override
					public SearchNewsTypeItem createFromParcel(IParcel in) {
						return new SearchNewsTypeItem(in);
					}

					@Override
					public SearchNewsTypeItem[] newArray(int size) {
						return new SearchNewsTypeItem[size];
					}
				};

		public SearchNewsTypeItem() {}

		/**
		 * Reads the two strings and then the typed list, the same order writeToParcel uses; the
		 * list read consumes every nested SearchNewsItem before returning.
		 */
		public SearchNewsTypeItem(IParcel in) {
			category = in.readString();
			categoryName = in.readString();
			list = in.createTypedArrayList(SearchNewsItem.CREATOR);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(IParcel dest, int flags) {
			dest.writeString(category);
			dest.writeString(categoryName);
			dest.writeTypedList(list);
		}

		@Override
		public int hashCode() {
			// Includes the nested list, so hashing a group walks and hashes every item inside it.
			return Objects.hash(category, categoryName, list);
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;
			SearchNewsTypeItem that = (SearchNewsTypeItem) o;
			return Objects.equals(category, that.category)
					&& Objects.equals(categoryName, that.categoryName)
					&& Objects.equals(list, that.list);
		}
	}

	/**
	 * One video entry inside a SearchNewsItem, with two nested parcelable objects for the playable
	 * stream and the cover image plus its plain string fields.
	 */
	public static class VideoListItem implements Serializable, IParcelable {
		private static final long serialVersionUID = 1L;
		private VideoUrl videoUrl;
		private String stime;
		private CoverUrl coverUrl;
		private String newsType;
		private String id;
		private String url;
		private String title;

		public VideoUrl getVideoUrl() {
			return videoUrl;
		}

		public CoverUrl getCoverUrl() {
			return coverUrl;
		}

		public String getStime() {
			return stime;
		}

		public void setStime(String stime) {
			this.stime = stime;
		}

		public void setVideoUrl(VideoUrl videoUrl) {
			this.videoUrl = videoUrl;
		}

		public String getNewsType() {
			return newsType;
		}

		public String getId() {
			return id;
		}

		public String getUrl() {
			return url;
		}

		public String getTitle() {
			return title;
		}

		public void setCoverUrl(CoverUrl coverUrl) {
			this.coverUrl = coverUrl;
		}

		public void setNewsType(String newsType) {
			this.newsType = newsType;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		@Override
		public String toString() {
			return "videoListItem{"
					+ "coverUrl="
					+ coverUrl
					+ ", videoUrl="
					+ videoUrl
					+ ", stime='"
					+ stime
					+ '\''
					+ ", id='"
					+ id
					+ '\''
					+ ", title='"
					+ title
					+ '\''
					+ ", newsType='"
					+ newsType
					+ '\''
					+ ", url='"
					+ url
					+ '\''
					+ '}';
		}

		public static final IParcelable.Creator<VideoListItem> CREATOR =
				new IParcelable.Creator<VideoListItem>() {
					@Override
					public VideoListItem createFromParcel(IParcel in) {
						return new VideoListItem(in);
					}

					@Override
					public VideoListItem[] newArray(int size) {
						return new VideoListItem[size];
					}
				};

		public VideoListItem() {}

		public VideoListItem(IParcel in) {
			// The cast assumes a CoverUrl was written at this position, and writeToParcel writes
			// coverUrl before videoUrl to keep that true. The class loader of the target type is
			// passed so the reader can resolve the nested class.
			coverUrl = (CoverUrl) in.readParcelable(CoverUrl.class.getClassLoader());
			// Second nested object in the stream; reading it before the cover would cast a
			// CoverUrl to VideoUrl and fail.
			videoUrl = (VideoUrl) in.readParcelable(VideoUrl.class.getClassLoader());
			stime = in.readString();
			id = in.readString();
			title = in.readString();
			newsType = in.readString();
			url = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(IParcel dest, int flags) {
			// Passes the caller's flags through to the nested objects.
			dest.writeParcelable(coverUrl, flags);
			dest.writeParcelable(videoUrl, flags);
			dest.writeString(stime);
			dest.writeString(id);
			dest.writeString(title);
			dest.writeString(newsType);
			dest.writeString(url);
		}

		@Override
		public int hashCode() {
			// Hashes every field, including both nested objects, through their own hashCode
			// methods.
			return Objects.hash(coverUrl, videoUrl, stime, id, title, newsType, url);
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;
			VideoListItem that = (VideoListItem) o;
			return Objects.equals(coverUrl, that.coverUrl)
					&& Objects.equals(videoUrl, that.videoUrl)
					&& Objects.equals(stime, that.stime)
					&& Objects.equals(id, that.id)
					&& Objects.equals(title, that.title)
					&& Objects.equals(newsType, that.newsType)
					&& Objects.equals(url, that.url);
		}
	}

	/**
	 * Describes a playable stream by duration, width, height and url, all of which take part in
	 * parcelling, equality and hashing.
	 */
	public static class VideoUrl implements Serializable, IParcelable {
		private static final long serialVersionUID = 1L;
		private long duration;
		private int width;
		private String url;
		private int height;

		public long getDuration() {
			return duration;
		}

		public int getHeight() {
			return height;
		}

		public String getUrl() {
			return url;
		}

		public int getWidth() {
			return width;
		}

		public void setDuration(long duration) {
			this.duration = duration;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		@Override
		public String toString() {
			return "VideoUrl{"
					+ "duration="
					+ duration
					+ ", width="
					+ width
					+ ", url='"
					+ url
					+ '\''
					+ ", height="
					+ height
					+ '}';
		}

		public static final IParcelable.Creator<VideoUrl> CREATOR =
				new IParcelable.Creator<VideoUrl>() {
					@Override
					public VideoUrl createFromParcel(IParcel in) {
						return new VideoUrl(in);
					}

					@Override
					public VideoUrl[] newArray(int size) {
						return new VideoUrl[size];
					}
				};

		public VideoUrl() {}

		/**
		 * Reads a long, an int, a string and an int in that order. The primitive kinds must match
		 * writeToParcel, because reading duration with readInt instead of readLong would misalign
		 * width, url and height.
		 */
		public VideoUrl(IParcel in) {
			duration = in.readLong();
			width = in.readInt();
			url = in.readString();
			height = in.readInt();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(IParcel dest, int flags) {
			// Same sequence as the IParcel constructor: duration, width, url, height.
			dest.writeLong(duration);
			dest.writeInt(width);
			dest.writeString(url);
			dest.writeInt(height);
		}

		@Override
		public int hashCode() {
			// The primitives are boxed into Long and Integer for Objects.hash, so equal values
			// always hash the same.
			return Objects.hash(duration, width, url, height);
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;
			VideoUrl videoUrl = (VideoUrl) o;
			// Primitives compare with ==, and url with Objects.equals, so two null urls count as
			// equal instead of throwing.
			return duration == videoUrl.duration
					&& width == videoUrl.width
					&& height == videoUrl.height
					&& Objects.equals(url, videoUrl.url);
		}
	}

	/**
	 * Describes a cover image by width, height and url; it has the same layout as VideoUrl but
	 * without a duration.
	 */
	public static class CoverUrl implements Serializable, IParcelable {
		private static final long serialVersionUID = 1L;
		private int width;
		private String url;
		private int height;

		public int getWidth() {
			return width;
		}

		public String getUrl() {
			return url;
		}

		public int getHeight() {
			return height;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		@Override
		public String toString() {
			return "CoverUrl{"
					+ "width="
					+ width
					+ ", url='"
					+ url
					+ '\''
					+ ", height="
					+ height
					+ '}';
		}

		public static final IParcelable.Creator<CoverUrl> CREATOR =
				new IParcelable.Creator<CoverUrl>() {
					@Override
					public CoverUrl createFromParcel(IParcel in) {
						return new CoverUrl(in);
					}

					@Override
					public CoverUrl[] newArray(int size) {
						return new CoverUrl[size];
					}
				};

		public CoverUrl() {}

		/**
		 * Reads int, string, int, matching the writeInt, writeString, writeInt sequence in
		 * writeToParcel.
		 */
		public CoverUrl(IParcel in) {
			width = in.readInt();
			url = in.readString();
			height = in.readInt();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(IParcel dest, int flags) {
			dest.writeInt(width);
			dest.writeString(url);
			dest.writeInt(height);
		}

		@Override
		public int hashCode() {
			return Objects.hash(width, url, height);
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;
			CoverUrl coverUrl = (CoverUrl) o;
			// Compares the dimensions directly and url with Objects.equals, the same three fields
			// that hashCode uses.
			return width == coverUrl.width
					&& height == coverUrl.height
					&& Objects.equals(url, coverUrl.url);
		}
	}
}
