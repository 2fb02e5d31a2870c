/*
 * Carries one string, playdemofilm, as a parcelable Payload. The inherited Payload fields are
 * written first and the string after. The IParcel constructor reads them back in that order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.video;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class PlayFilm extends Payload implements IParcelable {

    public static final Creator<PlayFilm> CREATOR = new Creator<PlayFilm>() {
        @Override
        public PlayFilm createFromParcel(IParcel in) {
            return new PlayFilm(in);
        }

        @Override
        public PlayFilm[] newArray(int size) {
            return new PlayFilm[size];
        }
    };
    private String playdemofilm;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Only playdemofilm decides equality here; the inherited Payload fields are not compared.
        PlayFilm that = (PlayFilm) o;
        return playdemofilm != null ? playdemofilm.equals(that.playdemofilm) : that.playdemofilm == null;
    }

    public String getPlaydemofilm() {
        return playdemofilm;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, and a null value gives 0.
        return playdemofilm != null ? playdemofilm.hashCode() : 0;
    }

    public void setPlaydemofilm(String playdemofilm) {
        this.playdemofilm = playdemofilm;
    }

    @Override
    public String toString() {
        return "OpenplaydemofilmRecognition{" + "playdemofilm='" + playdemofilm + '\'' + '}';
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        // Base fields must precede playdemofilm, because the IParcel constructor calls super(in)
        // before reading the string.
        super.writeToParcel(out, flags);

        out.writeString(playdemofilm);
    }

    public PlayFilm() {
    }

    public PlayFilm(IParcel in) {
        super(in);
        playdemofilm = in.readString();
    }

}
