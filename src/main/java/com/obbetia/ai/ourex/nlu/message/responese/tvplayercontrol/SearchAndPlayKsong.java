/*
 * Holds the search terms for a song request on top of the inherited Payload state: singer and tag
 * lists plus song and album names. Setters fill it and getters return the stored list references
 * directly. writeToParcel and the parcel constructor move it across an IParcel in a fixed field
 * order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.List;
import java.util.Objects;

public class SearchAndPlayKsong extends Payload implements IParcelable {
    private List<String> singer;
    private String       song;
    private String       album;
    private List<String> tag;

    public SearchAndPlayKsong() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain
        // SearchAndPlayKsong. super.equals checks the inherited state before the four fields are
        // compared, and two nulls count as equal.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SearchAndPlayKsong that = (SearchAndPlayKsong) o;
        return Objects.equals(singer, that.singer) &&
                Objects.equals(song, that.song) &&
                Objects.equals(album, that.album) &&
                Objects.equals(tag, that.tag);
    }

    public String getAlbum() {
        return album;
    }

    public List<String> getSinger() {
        return singer;
    }

    public String getSong() {
        return song;
    }

    public List<String> getTag() {
        return tag;
    }

    @Override
    public int hashCode() {
        // Folds super.hashCode into the field hash so that objects equal under equals, which also
        // consults super, hash alike.
        return Objects.hash(super.hashCode(), singer, song, album, tag);
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setSinger(List<String> singer) {
        this.singer = singer;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "SearchAndPlayKsong{" +
                "singer=" + singer +
                ", song='" + song + '\'' +
                ", album='" + album + '\'' +
                ", tag=" + tag +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Base fields go first, then singer, song, album and tag. The parcel constructor must read
        // in exactly this order, or values land in the wrong fields.
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.singer);
        dest.writeString(this.song);
        dest.writeString(this.album);
        dest.writeStringList(this.tag);
    }

    public SearchAndPlayKsong(IParcel in) {
        super(in);
        // Mirrors writeToParcel: inherited state through super, then the lists and strings in the
        // order they were written.
        this.singer = in.createStringArrayList();
        this.song = in.readString();
        this.album = in.readString();
        this.tag = in.createStringArrayList();
    }

    public static final Creator<SearchAndPlayKsong> CREATOR = new Creator<SearchAndPlayKsong>() {
        @Override
        public SearchAndPlayKsong createFromParcel(IParcel source) {
            return new SearchAndPlayKsong(source);
        }

        @Override
        public SearchAndPlayKsong[] newArray(int size) {
            return new SearchAndPlayKsong[size];
        }
    };
}
