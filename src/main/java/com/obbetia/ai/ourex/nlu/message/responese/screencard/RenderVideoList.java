/*
 * Represents a video list screen card as a Payload. It holds paging data (a token, a title, a
 * behavior string, a long size, and previous and next page URLs) plus a list of VideoItemStructure
 * entries. Each entry describes one video with its identifiers, an ImageStructure, several URLs, a
 * length and two subtitle strings. Both types rebuild themselves from an IParcel through their
 * CREATOR objects. The outer writeToParcel writes the Payload part, then its own fields, then
 * passes the item list to writeTypedList; reading consumes the same sequence and rebuilds the
 * items with VideoItemStructure.CREATOR. equals and hashCode on both types use only the fields
 * declared in them.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.nlu.message.ImageStructure;
import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class RenderVideoList extends Payload {
    private String token;
    private String title;
    private String behavior;
    /**
     * The only primitive on the outer card. It is parceled with writeLong and checked first in
     * equals.
     */
    private long size;
    private String previousPageUrl;
    private String nextPageUrl;
    /**
     * May be null. It is stored and parceled as a list, so item order matters for equality.
     */
    private List<VideoItemStructure> videoItems;

    /**
     * One video entry, holding two long fields, ten strings and an ImageStructure. It is parceled
     * field by field, with the image written as a nested parcelable.
     */
    public static final class VideoItemStructure implements Serializable, IParcelable {
        /**
         * Fixed so that Java serialization of items stays compatible across builds that keep the
         * same fields.
         */
        private static final long serialVersionUID = 1L;
        private long numeration;
        private String videoItemId;
        private String title;
        /**
         * The only non-string reference field. It goes through writeParcelable and readParcelable
         * rather than writeString.
         */
        private ImageStructure image;
        private String url;
        private String favoriteUrl;
        private long mediaLengthInMilliseconds;
        private String resourceType;
        private String titleSubtext1;
        private String titleSubtext2;
        private String unfavoriteUrl;
        private String videoUrl;

        public VideoItemStructure() {
        }

        public long getNumeration() {
            return this.numeration;
        }

        public String getVideoItemId() {
            return this.videoItemId;
        }

        public String getTitle() {
            return this.title;
        }

        public ImageStructure getImage() {
            return this.image;
        }

        public String getUrl() {
            return this.url;
        }

        public String getFavoriteUrl() {
            return this.favoriteUrl;
        }

        public long getMediaLengthInMilliseconds() {
            return this.mediaLengthInMilliseconds;
        }

        public String getResourceType() {
            return this.resourceType;
        }

        public String getTitleSubtext1() {
            return this.titleSubtext1;
        }

        public String getTitleSubtext2() {
            return this.titleSubtext2;
        }

        public String getUnfavoriteUrl() {
            return this.unfavoriteUrl;
        }

        public String getVideoUrl() {
            return this.videoUrl;
        }

        public void setNumeration(long numeration) {
            this.numeration = numeration;
        }

        public void setVideoItemId(String videoItemId) {
            this.videoItemId = videoItemId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImage(ImageStructure image) {
            this.image = image;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setFavoriteUrl(String favoriteUrl) {
            this.favoriteUrl = favoriteUrl;
        }

        public void setMediaLengthInMilliseconds(long mediaLengthInMilliseconds) {
            this.mediaLengthInMilliseconds = mediaLengthInMilliseconds;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public void setTitleSubtext1(String titleSubtext1) {
            this.titleSubtext1 = titleSubtext1;
        }

        public void setTitleSubtext2(String titleSubtext2) {
            this.titleSubtext2 = titleSubtext2;
        }

        public void setUnfavoriteUrl(String unfavoriteUrl) {
            this.unfavoriteUrl = unfavoriteUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Accepts only the exact VideoItemStructure class. The two longs are compared first, then
         * each reference field in turn with Objects.equals, which treats two nulls as equal and
         * otherwise calls the left value's equals. The nested ternaries return false at the first
         * mismatch and reach the videoUrl comparison only when every earlier field matched.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && RenderVideoList.VideoItemStructure.class == o.getClass()) {
                RenderVideoList.VideoItemStructure that = (RenderVideoList.VideoItemStructure)o;
                return this.numeration != that.numeration ? false : (this.mediaLengthInMilliseconds != that.mediaLengthInMilliseconds ? false : (!Objects.equals(this.videoItemId, that.videoItemId) ? false : (!Objects.equals(this.title, that.title) ? false : (!Objects.equals(this.image, that.image) ? false : (!Objects.equals(this.url, that.url) ? false : (!Objects.equals(this.favoriteUrl, that.favoriteUrl) ? false : (!Objects.equals(this.resourceType, that.resourceType) ? false : (!Objects.equals(this.titleSubtext1, that.titleSubtext1) ? false : (!Objects.equals(this.titleSubtext2, that.titleSubtext2) ? false : (!Objects.equals(this.unfavoriteUrl, that.unfavoriteUrl) ? false : Objects.equals(this.videoUrl, that.videoUrl)))))))))));
            } else {
                return false;
            }
        }

        /**
         * Boxes both longs and hashes all twelve fields through Objects.hash. This is the same set
         * of fields that equals checks, so equal items hash alike even though the field order here
         * differs from equals.
         */
        public int hashCode() {
            return Objects.hash(new Object[]{Long.valueOf(this.numeration), this.videoItemId, this.title, this.image, this.url, this.favoriteUrl, Long.valueOf(this.mediaLengthInMilliseconds), this.resourceType, this.titleSubtext1, this.titleSubtext2, this.unfavoriteUrl, this.videoUrl});
        }

        public String toString() {
            return "VideoItemStructure{numeration=" + this.numeration + ", videoItemId='" + this.videoItemId + '\'' + ", title='" + this.title + '\'' + ", image=" + this.image + ", url='" + this.url + '\'' + ", favoriteUrl='" + this.favoriteUrl + '\'' + ", mediaLengthInMilliseconds=" + this.mediaLengthInMilliseconds + ", resourceType='" + this.resourceType + '\'' + ", titleSubtext1='" + this.titleSubtext1 + '\'' + ", titleSubtext2='" + this.titleSubtext2 + '\'' + ", unfavoriteUrl='" + this.unfavoriteUrl + '\'' + ", videoUrl='" + this.videoUrl + '\'' + '}';
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes numeration, then the strings, image and media length, and finally the remaining
         * strings. The constructor below must read in exactly this sequence: the longs sit at the
         * first and seventh positions and the image at the fourth.
         */
        public void writeToParcel(IParcel dest, int flags) {
            dest.writeLong(this.numeration);
            dest.writeString(this.videoItemId);
            dest.writeString(this.title);
            // Passes the caller's flags on to the image's own parceling.
            dest.writeParcelable(this.image, flags);
            dest.writeString(this.url);
            dest.writeString(this.favoriteUrl);
            dest.writeLong(this.mediaLengthInMilliseconds);
            dest.writeString(this.resourceType);
            dest.writeString(this.titleSubtext1);
            dest.writeString(this.titleSubtext2);
            dest.writeString(this.unfavoriteUrl);
            dest.writeString(this.videoUrl);
        }

        public VideoItemStructure(IParcel in) {
            this.numeration = in.readLong();
            this.videoItemId = in.readString();
            this.title = in.readString();
            // Reads with ImageStructure's class loader and casts the result, matching the
            // writeParcelable call in writeToParcel.
            this.image = (ImageStructure) in.readParcelable(ImageStructure.class.getClassLoader());
            this.url = in.readString();
            this.favoriteUrl = in.readString();
            this.mediaLengthInMilliseconds = in.readLong();
            this.resourceType = in.readString();
            this.titleSubtext1 = in.readString();
            this.titleSubtext2 = in.readString();
            this.unfavoriteUrl = in.readString();
            this.videoUrl = in.readString();
        }

        /**
         * Used by the outer card's IParcel constructor to rebuild each item of the list.
         */
        public static final IParcelable.Creator<RenderVideoList.VideoItemStructure> CREATOR = new IParcelable.Creator<RenderVideoList.VideoItemStructure>() {
            public RenderVideoList.VideoItemStructure createFromParcel(IParcel source) {
                return new RenderVideoList.VideoItemStructure(source);
            }

            public RenderVideoList.VideoItemStructure[] newArray(int size) {
                return new RenderVideoList.VideoItemStructure[size];
            }
        };
    }

    public RenderVideoList() {
    }

    public String getToken() {
        return this.token;
    }

    public String getTitle() {
        return this.title;
    }

    public String getBehavior() {
        return this.behavior;
    }

    public long getSize() {
        return this.size;
    }

    public String getPreviousPageUrl() {
        return this.previousPageUrl;
    }

    public String getNextPageUrl() {
        return this.nextPageUrl;
    }

    public List<RenderVideoList.VideoItemStructure> getVideoItems() {
        return this.videoItems;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setPreviousPageUrl(String previousPageUrl) {
        this.previousPageUrl = previousPageUrl;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setVideoItems(List<RenderVideoList.VideoItemStructure> videoItems) {
        this.videoItems = videoItems;
    }

    public String toString() {
        return "RenderVideoList{token='" + this.token + '\'' + ", title='" + this.title + '\'' + ", behavior='" + this.behavior + '\'' + ", size=" + this.size + ", previousPageUrl='" + this.previousPageUrl + '\'' + ", nextPageUrl='" + this.nextPageUrl + '\'' + ", videoItems=" + this.videoItems + '}';
    }

    /**
     * Delegates to Payload, so the flags come from the parent part.
     */
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Writes the Payload part, then token, title and behavior, then size as a long, then the two
     * page URLs, and finally the item list. The IParcel constructor mirrors this order.
     */
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.token);
        dest.writeString(this.title);
        dest.writeString(this.behavior);
        dest.writeLong(this.size);
        dest.writeString(this.previousPageUrl);
        dest.writeString(this.nextPageUrl);
        dest.writeTypedList(this.videoItems);
    }

    /**
     * The instanceof check lets any RenderVideoList subclass pass the type test, and fields are
     * read through getters rather than directly. size is compared first, then each string
     * null-safely, and finally the item lists element by element in order.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof RenderVideoList)) {
            return false;
        } else {
            RenderVideoList that = (RenderVideoList)o;
            if (this.getSize() != that.getSize()) {
                return false;
            }
            if (this.getToken() != null ? !this.getToken().equals(that.getToken()) : that.getToken() != null) {
                return false;
            }
            if (this.getTitle() != null ? !this.getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            if (this.getBehavior() != null ? !this.getBehavior().equals(that.getBehavior()) : that.getBehavior() != null) {
                return false;
            }
            if (this.getPreviousPageUrl() != null ? !this.getPreviousPageUrl().equals(that.getPreviousPageUrl()) : that.getPreviousPageUrl() != null) {
                return false;
            }
            if (this.getNextPageUrl() != null ? !this.getNextPageUrl().equals(that.getNextPageUrl()) : that.getNextPageUrl() != null) {
                return false;
            }
            return this.getVideoItems() != null ? this.getVideoItems().equals(that.getVideoItems()) : that.getVideoItems() == null;
        }
    }

    /**
     * Folds the same seven fields as equals with multiplier 31. size is reduced to an int by
     * XOR-ing its high and low halves. For example, size 5 gives 5, and size 4294967296 (2 to the
     * 32nd power) gives 1 after the cast to int.
     */
    public int hashCode() {
        int result = this.getToken() != null ? this.getToken().hashCode() : 0;
        result = 31 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
        result = 31 * result + (this.getBehavior() != null ? this.getBehavior().hashCode() : 0);
        result = 31 * result + (int)(this.getSize() ^ this.getSize() >>> 32);
        result = 31 * result + (this.getPreviousPageUrl() != null ? this.getPreviousPageUrl().hashCode() : 0);
        result = 31 * result + (this.getNextPageUrl() != null ? this.getNextPageUrl().hashCode() : 0);
        result = 31 * result + (this.getVideoItems() != null ? this.getVideoItems().hashCode() : 0);
        return result;
    }

    /**
     * super(in) must come first so that the reads below start right after the Payload part.
     */
    public RenderVideoList(IParcel in) {
        super(in);
        this.token = in.readString();
        this.title = in.readString();
        this.behavior = in.readString();
        this.size = in.readLong();
        this.previousPageUrl = in.readString();
        this.nextPageUrl = in.readString();
        // Rebuilds the items with VideoItemStructure.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        this.videoItems = in.createTypedArrayList(RenderVideoList.VideoItemStructure.CREATOR);
    }

    public static final IParcelable.Creator<RenderVideoList> CREATOR = new IParcelable.Creator<RenderVideoList>() {
        public RenderVideoList createFromParcel(IParcel source) {
            return new RenderVideoList(source);
        }

        public RenderVideoList[] newArray(int size) {
            return new RenderVideoList[size];
        }
    };
}
