/*
 * Carries an artist name and a play address on top of the Payload base, and is marked deprecated.
 * The two strings are parceled after the base state, artist first. CREATOR rebuilds instances
 * through the IParcel constructor, which must read them in that same order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.thirdparty;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

@Deprecated
public class Crosstalk extends Payload {
    private String artist;
    private String playUrl;

    /**
     * Matches on artist and playUrl through the getters. instanceof lets subclass instances
     * compare equal, and null matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Crosstalk)) return false;
        Crosstalk crosstalk = (Crosstalk) o;
        if (getArtist() != null ? !getArtist().equals(crosstalk.getArtist()) : crosstalk.getArtist() != null)
            return false;
        return getPlayUrl() != null ? getPlayUrl().equals(crosstalk.getPlayUrl()) : crosstalk.getPlayUrl() == null;
    }

    /**
     * Example: artist null and playUrl "a" give 31 * 0 + 97 = 97.
     */
    @Override
    public int hashCode() {
        int result = getArtist() != null ? getArtist().hashCode() : 0;
        result = 31 * result + (getPlayUrl() != null ? getPlayUrl().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Crosstalk{" +
                "artist='" + artist + '\'' +
                ", playUrl='" + playUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.artist);
        dest.writeString(this.playUrl);
    }

    /**
     * Reads artist before playUrl to mirror writeToParcel. Reversing one side alone would swap the
     * two values on every round trip.
     */
    public Crosstalk(IParcel in) {
        super(in);
        this.artist = in.readString();
        this.playUrl = in.readString();
    }

    public static final IParcelable.Creator<Crosstalk> CREATOR = new IParcelable.Creator<Crosstalk>() {
        @Override
        public Crosstalk createFromParcel(IParcel in) {
            return new Crosstalk(in);
        }

        @Override
        public Crosstalk[] newArray(int size) {
            return new Crosstalk[size];
        }
    };

    public Crosstalk() {
    }

    public String getArtist() {
        return artist;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
