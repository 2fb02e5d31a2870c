/*
 * Holds an artist and a play URL as a deprecated Payload subtype. Both strings follow Payload's
 * data in the parcel and are read back in the same order by the IParcel constructor. equals and
 * hashCode consider only these two fields, not inherited state. CREATOR rebuilds instances from a
 * parcel.
 */
package com.obbetia.ai.ourex.nlu.message.responese.thirdparty;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

@Deprecated
public class Storytell extends Payload {

    private String artist;
    private String playUrl;

    public Storytell() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Storytell)) return false;

        Storytell crosstalk = (Storytell) o;

        // Artist is compared null-safely first; a mismatch returns false before playUrl is
        // checked. Two nulls count as equal.
        if (getArtist() != null ? !getArtist().equals(crosstalk.getArtist()) : crosstalk.getArtist() != null)
            return false;
        return getPlayUrl() != null ? getPlayUrl().equals(crosstalk.getPlayUrl()) : crosstalk.getPlayUrl() == null;

    }

    public String getArtist() {
        return artist;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    @Override
    public int hashCode() {
        // Artist null and playUrl "a" give 0*31+97 = 97. The reverse gives 97*31+0 = 3007, so
        // field order changes the value.
        int result = getArtist() != null ? getArtist().hashCode() : 0;
        result = 31 * result + (getPlayUrl() != null ? getPlayUrl().hashCode() : 0);
        return result;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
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
        // Payload's data must precede the two strings, because the constructor reads with
        // super(in) first.
        super.writeToParcel(dest, flags);
        dest.writeString(this.artist);
        dest.writeString(this.playUrl);
    }

    public Storytell(IParcel in) {
        super(in);
        // Reads artist and then playUrl, matching writeToParcel. Changing the order on only one
        // side would swap the two values.
        this.artist = in.readString();
        this.playUrl = in.readString();
    }

    public static final IParcelable.Creator<Storytell> CREATOR = new IParcelable.Creator<Storytell>() {
        @Override
        public Storytell createFromParcel(IParcel source) {
            return new Storytell(source);
        }

        @Override
        public Storytell[] newArray(int size) {
            return new Storytell[size];
        }
    };
}
