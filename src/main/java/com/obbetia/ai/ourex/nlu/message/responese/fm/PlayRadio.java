/*
 * Carries a radio-playback result: a list of station entries, each with a schedule of live
 * programs, plus a search hint string, on top of the Payload base fields. Every class writes its
 * fields to an IParcel in a fixed sequence, and its IParcel constructor reads them back in that
 * same sequence. Nested lists are rebuilt through the element type's CREATOR. PlayRadio writes the
 * Payload part before its own list and hint, so its constructor must call super(parcel) first. The
 * nested classes are also Java-serializable with a fixed serialVersionUID.
 */
package com.obbetia.ai.ourex.nlu.message.responese.fm;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class PlayRadio extends Payload {
    private List<PlayRadioItem> listItems;
    private String searchTips;

    /**
     * Factory the parcel reader calls to rebuild a PlayRadio through the parcel constructor.
     * newArray returns an array of the given length with null slots.
     */
    public static final Creator<PlayRadio> CREATOR = new Creator<PlayRadio>(){
        @Override
        public PlayRadio createFromParcel(IParcel parcel) {
            return new PlayRadio(parcel);
        }

        @Override
        public PlayRadio[] newArray(int i) {
            return new PlayRadio[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One station entry holding a name, a media id, an image, a stream URL and its list of
     * live-program slots.
     */
    public static final class PlayRadioItem implements Serializable, IParcelable {
        private static final long serialVersionUID = 1L;
        public String sShowName;
        private String mediaId;
        private String image;
        private String url;
        private List<RadioLiveStructure> liveList;

        /**
         * PlayRadio's parcel constructor passes this factory to createTypedArrayList to rebuild
         * the station list.
         */
        public static final Creator<PlayRadioItem> CREATOR = new Creator<PlayRadioItem>(){
            @Override
            public PlayRadioItem createFromParcel(IParcel parcel) {
                return new PlayRadioItem(parcel);
            }

            @Override
            public PlayRadioItem[] newArray(int i) {
                return new PlayRadioItem[i];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Compares the four string fields with Objects.equals, so a null field equals only null.
         * hashCode below hashes the same four fields, keeping equal items consistent in hashed
         * collections.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            PlayRadioItem that = (PlayRadioItem) o;
            return Objects.equals(sShowName, that.sShowName) &&
                    Objects.equals(mediaId, that.mediaId) &&
                    Objects.equals(image, that.image) &&
                    Objects.equals(url, that.url);
        }

        public String getImage() { return image; }

        public List<RadioLiveStructure> getLiveList() { return liveList; }

        public String getMediaId() { return mediaId; }

        public String getUrl() { return url; }

        public String getsShowName() { return sShowName; }

        @Override
        public int hashCode() { return Objects.hash(sShowName, mediaId, image, url); }

        public void setImage(String image) { this.image = image; }

        public void setLiveList(List<RadioLiveStructure> liveList) { this.liveList = liveList; }

        public void setMediaId(String mediaId) { this.mediaId = mediaId; }

        public void setUrl(String url) { this.url = url; }

        public void setsShowName(String sShowName) { this.sShowName = sShowName; }

        @Override
        public String toString() {
            return "PlayRadioItem{" +
                    "sShowName='" + sShowName + '\'' +
                    ", mediaId='" + mediaId + '\'' +
                    ", image='" + image + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        /**
         * Writes the four strings, then the typed schedule list, in the order the parcel
         * constructor reads them. Changing one side without the other misaligns every later read.
         */
        @Override
        public void writeToParcel(IParcel parcel, int i) {
            parcel.writeString(sShowName);
            parcel.writeString(mediaId);
            parcel.writeString(image);
            parcel.writeString(url);
            parcel.writeTypedList(liveList);
        }

        public PlayRadioItem(){

        }

        /**
         * Reads the same sequence back. The schedule list comes through
         * RadioLiveStructure.CREATOR, whose own write and read orders must also match.
         */
        public PlayRadioItem(IParcel parcel){
            sShowName = parcel.readString();
            mediaId = parcel.readString();
            image = parcel.readString();
            url = parcel.readString();
            liveList = parcel.createTypedArrayList(RadioLiveStructure.CREATOR);
        }
    }

    /**
     * One live-program slot with a name, a start, an end and a duration, all four held as strings.
     * Nothing is parsed or range-checked here, so callers get the text exactly as it was set or
     * parcelled.
     */
    public static final class RadioLiveStructure implements Serializable, IParcelable {
        private static final long serialVersionUID = 1L;
        private String sName;
        private String sStartTime;
        private String sEndTime;
        private String iDuration;

        public static final Creator<RadioLiveStructure> CREATOR = new Creator<RadioLiveStructure>(){
            @Override
            public RadioLiveStructure createFromParcel(IParcel parcel) {
                return new RadioLiveStructure(parcel);
            }

            @Override
            public RadioLiveStructure[] newArray(int i) {
                return new RadioLiveStructure[i];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * All four fields take part, mirroring hashCode.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            RadioLiveStructure that = (RadioLiveStructure) o;
            return Objects.equals(sName, that.sName) &&
                    Objects.equals(sStartTime, that.sStartTime) &&
                    Objects.equals(sEndTime, that.sEndTime) &&
                    Objects.equals(iDuration, that.iDuration);
        }

        public String getiDuration() { return iDuration; }

        public String getsEndTime() { return sEndTime; }

        public String getsName() { return sName; }

        public String getsStartTime() { return sStartTime; }

        @Override
        public int hashCode() { return Objects.hash(sName, sStartTime, sEndTime, iDuration); }

        public void setiDuration(String iDuration) { this.iDuration = iDuration; }

        public void setsEndTime(String sEndTime) { this.sEndTime = sEndTime; }

        public void setsName(String sName) { this.sName = sName; }

        public void setsStartTime(String sStartTime) { this.sStartTime = sStartTime; }

        @Override
        public String toString() {
            return "RadioLiveStructure{" +
                    "sName='" + sName + '\'' +
                    ", sStartTime='" + sStartTime + '\'' +
                    ", sEndTime='" + sEndTime + '\'' +
                    ", iDuration='" + iDuration + '\'' +
                    '}';
        }

        /**
         * Writes four strings in the order sName, sStartTime, sEndTime, iDuration, matching the
         * constructor below.
         */
        @Override
        public void writeToParcel(IParcel parcel, int i) {
            parcel.writeString(sName);
            parcel.writeString(sStartTime);
            parcel.writeString(sEndTime);
            parcel.writeString(iDuration);
        }

        public RadioLiveStructure(){

        }

        public RadioLiveStructure(IParcel parcel){
            sName = parcel.readString();
            sStartTime = parcel.readString();
            sEndTime = parcel.readString();
            iDuration = parcel.readString();
        }
    }

    public String getSearchTips() {
        return searchTips;
    }

    public List<PlayRadioItem> getListItems() { return listItems; }

    /**
     * Payload.equals runs first so the base fields count, then the station list and the hint are
     * compared. The getClass check keeps a subclass instance from equalling a plain PlayRadio.
     * Station lists compare through PlayRadioItem.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;
        PlayRadio playRadio = (PlayRadio) o;
        return Objects.equals(listItems, playRadio.listItems) &&
                Objects.equals(searchTips, playRadio.searchTips);
    }

    /**
     * Mixes the base hash in with the two own fields, consistent with equals.
     */
    @Override
    public int hashCode() { return Objects.hash(super.hashCode(), listItems, searchTips); }

    public void setListItems(List<PlayRadioItem> listItems) { this.listItems = listItems; }

    public void setSearchTips(String searchTips) { this.searchTips = searchTips; }

    @Override
    public String toString() { return "PlayRadio{" + "listItems=" + listItems + ", searchTips='" + searchTips + '\'' + "} " + super.toString(); }

    /**
     * Writes the base fields first, then the station list, then the hint. PlayRadio's parcel
     * constructor depends on this order.
     */
    @Override
    public void writeToParcel(IParcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(listItems);
        parcel.writeString(searchTips);
    }

    public PlayRadio() {
    }

    /**
     * super(parcel) reads the Payload part, leaving the parcel positioned at the station list.
     */
    public PlayRadio(IParcel parcel){
        super(parcel);
        listItems = parcel.createTypedArrayList(PlayRadioItem.CREATOR);
        searchTips = parcel.readString();
    }
}
