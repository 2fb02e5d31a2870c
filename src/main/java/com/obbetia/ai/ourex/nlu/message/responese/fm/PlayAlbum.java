/*
 * Carries an album-playback result: a list of album entries, each with its own list of media
 * tracks, plus a search hint string, on top of the fields the Payload base holds. Every level can
 * be flattened into an IParcel and rebuilt from one. writeToParcel emits fields in a fixed
 * sequence, and the IParcel constructor reads them back in that same sequence, rebuilding each
 * nested list through the element type's CREATOR. PlayAlbum writes the Payload part first, then
 * the album list, then the hint, so the base constructor must consume its fields before the nested
 * reads start. Equality and hashing cover every field, and nested lists compare through the item
 * classes' own equals.
 */
package com.obbetia.ai.ourex.nlu.message.responese.fm;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class PlayAlbum extends Payload {
    private List<PlayAlbumItem> listItems;
    private String searchTips;

    /**
     * Factory the parcel reader uses to rebuild a PlayAlbum. createFromParcel delegates to the
     * parcel constructor, and newArray only allocates an array of the requested length with null
     * slots.
     */
    public static final Creator<PlayAlbum> CREATOR = new Creator<PlayAlbum>(){
        @Override
        public PlayAlbum createFromParcel(IParcel parcel) {
            return new PlayAlbum(parcel);
        }

        @Override
        public PlayAlbum[] newArray(int i) {
            return new PlayAlbum[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One album entry holding identifiers, an anchor name, a show count, an image and its media
     * list. It is both Java-serializable and parcelable, and the fixed serialVersionUID stops Java
     * deserialization from rejecting streams because of a computed class hash.
     */
    public static final class PlayAlbumItem implements Serializable, IParcelable {
        private static final long serialVersionUID = 1L;
        private String sAlbum;
        private String sAlbumId;
        private String sAnchor;
        private int    iShowNum;
        private String image;
        private List<MediaStructure>    mediaList;

        /**
         * PlayAlbum's parcel constructor hands this factory to createTypedArrayList to rebuild the
         * album list.
         */
        public static final Creator<PlayAlbumItem> CREATOR = new Creator<PlayAlbumItem>(){
            @Override
            public PlayAlbumItem createFromParcel(IParcel parcel) {
                return new PlayAlbumItem(parcel);
            }

            @Override
            public PlayAlbumItem[] newArray(int i) {
                return new PlayAlbumItem[i];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Compares every field: iShowNum by value, the strings with Objects.equals so null matches
         * only null, and mediaList through List.equals, which relies on MediaStructure.equals.
         * hashCode below hashes the same six fields, so equal items hash alike.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            PlayAlbumItem that = (PlayAlbumItem) o;
            return iShowNum == that.iShowNum &&
                    Objects.equals(sAlbum, that.sAlbum) &&
                    Objects.equals(sAlbumId, that.sAlbumId) &&
                    Objects.equals(sAnchor, that.sAnchor) &&
                    Objects.equals(image, that.image) &&
                    Objects.equals(mediaList, that.mediaList);
        }

        public String getImage() { return image; }

        public List<MediaStructure> getMediaList() { return mediaList; }

        public int getiShowNum() { return iShowNum; }

        public String getsAlbum() { return sAlbum; }

        public String getsAlbumId() { return sAlbumId; }

        public String getsAnchor() { return sAnchor; }

        @Override
        public int hashCode() { return Objects.hash(sAlbum, sAlbumId, sAnchor, iShowNum, image, mediaList); }

        public void setImage(String image) { this.image = image; }

        public void setMediaList(List<MediaStructure> mediaList) { this.mediaList = mediaList; }

        public void setiShowNum(int iShowNum) { this.iShowNum = iShowNum; }

        public void setsAlbum(String sAlbum) { this.sAlbum = sAlbum; }

        public void setsAlbumId(String sAlbumId) { this.sAlbumId = sAlbumId; }

        public void setsAnchor(String sAnchor) { this.sAnchor = sAnchor; }

        @Override
        public String toString() {
            return "PlayAlbumItem{" +
                    "sAlbum='" + sAlbum + '\'' +
                    ", sAlbumId='" + sAlbumId + '\'' +
                    ", sAnchor='" + sAnchor + '\'' +
                    ", iShowNum=" + iShowNum +
                    ", image='" + image + '\'' +
                    ", mediaList=" + mediaList +
                    '}';
        }

        /**
         * Field order here is the wire format: three strings, then iShowNum, then image, then the
         * typed media list. The parcel constructor must read in exactly this order or every later
         * field shifts. The flags argument is not used.
         */
        @Override
        public void writeToParcel(IParcel parcel, int i) {
            parcel.writeString(sAlbum);
            parcel.writeString(sAlbumId);
            parcel.writeString(sAnchor);
            parcel.writeInt(iShowNum);
            parcel.writeString(image);
            parcel.writeTypedList(mediaList);
        }

        public PlayAlbumItem(){

        }

        /**
         * Reads back what writeToParcel wrote, in the same order. The media list is rebuilt
         * through MediaStructure.CREATOR, so that class's write and read orders must also agree.
         */
        public PlayAlbumItem(IParcel parcel){
            sAlbum=parcel.readString();
            sAlbumId=parcel.readString();
            sAnchor=parcel.readString();
            iShowNum=parcel.readInt();
            image=parcel.readString();
            mediaList = parcel.createTypedArrayList(MediaStructure.CREATOR);
        }
    }

    /**
     * One track of an album, holding an id, a display name, a URL and an integer line value. It is
     * parcelled as three strings followed by one int.
     */
    public static final class MediaStructure implements Serializable, IParcelable {
        private static final long serialVersionUID = 1L;
        private String mediaId;
        private String sShowName;
        private String url;
        private int    iLine;

        public static final Creator<MediaStructure> CREATOR = new Creator<MediaStructure>(){
            @Override
            public MediaStructure createFromParcel(IParcel parcel) {
                return new MediaStructure(parcel);
            }

            @Override
            public MediaStructure[] newArray(int i) {
                return new MediaStructure[i];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * All four fields take part, matching hashCode, so MediaStructure lists inside
         * PlayAlbumItem compare by content.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            MediaStructure that = (MediaStructure) o;
            return iLine == that.iLine &&
                    Objects.equals(mediaId, that.mediaId) &&
                    Objects.equals(sShowName, that.sShowName) &&
                    Objects.equals(url, that.url);
        }

        public String getMediaId() { return mediaId; }

        public String getUrl() { return url; }

        public int getiLine() { return iLine; }

        public String getsShowName() { return sShowName; }

        @Override
        public int hashCode() { return Objects.hash(mediaId, sShowName, url, iLine); }

        public void setMediaId(String mediaId) { this.mediaId = mediaId; }

        public void setUrl(String url) { this.url = url; }

        public void setiLine(int iLine) { this.iLine = iLine; }

        public void setsShowName(String sShowName) { this.sShowName = sShowName; }

        @Override
        public String toString() {
            return "MediaStructure{" +
                    "mediaId='" + mediaId + '\'' +
                    ", sShowName='" + sShowName + '\'' +
                    ", url='" + url + '\'' +
                    ", iLine=" + iLine +
                    '}';
        }

        /**
         * The order mediaId, sShowName, url, iLine must match the parcel constructor below.
         */
        @Override
        public void writeToParcel(IParcel parcel, int i) {
            parcel.writeString(mediaId);
            parcel.writeString(sShowName);
            parcel.writeString(url);
            parcel.writeInt(iLine);
        }

        public MediaStructure(){ }

        public MediaStructure(IParcel parcel){
            mediaId = parcel.readString();
            sShowName = parcel.readString();
            url = parcel.readString();
            iLine = parcel.readInt();
        }
    }

    public List<PlayAlbumItem> getListItems() { return listItems; }

    public String getSearchTips() { return searchTips; }

    /**
     * Delegates to Payload.equals first so the base fields count too, then compares the album list
     * and the hint. Using getClass rather than instanceof means an instance of a subclass never
     * equals a plain PlayAlbum.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;
        PlayAlbum playAlbum = (PlayAlbum) o;
        return Objects.equals(listItems, playAlbum.listItems) &&
                Objects.equals(searchTips, playAlbum.searchTips);
    }

    /**
     * Folds the base hash in alongside the two own fields, consistent with equals.
     */
    @Override
    public int hashCode() { return Objects.hash(super.hashCode(), listItems, searchTips); }

    public void setListItems(List<PlayAlbumItem> listItems) { this.listItems = listItems; }

    public void setSearchTips(String searchTips) { this.searchTips = searchTips; }

    @Override
    public String toString() { return "PlayAlbum{" + "listItems=" + listItems + ", searchTips='" + searchTips + '\'' + "} " + super.toString(); }

    /**
     * Base fields go first so the reading side can call super(parcel) before its own reads. The
     * album list and the hint follow.
     */
    @Override
    public void writeToParcel(IParcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(listItems);
        parcel.writeString(searchTips);
    }

    public PlayAlbum() {
    }

    /**
     * super(parcel) consumes the Payload fields, leaving the parcel at the album list that
     * writeToParcel wrote next.
     */
    public PlayAlbum(IParcel parcel){
        super(parcel);
        listItems = parcel.createTypedArrayList(PlayAlbumItem.CREATOR);
        searchTips = parcel.readString();
    }
}
