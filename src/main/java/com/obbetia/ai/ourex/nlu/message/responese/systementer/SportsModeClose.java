/*
 * Holds one string in a Payload subclass and round-trips it through an IParcel. Payload's data is
 * written before the string and read back in that order by the parcel constructor that CREATOR
 * calls. Its field shares its name with the one in SportsMode, but this class is a separate type.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systementer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import unnamed.MessageFormatter;

public class SportsModeClose extends Payload implements IParcelable {
    private String sportsmode;

    public SportsModeClose() {}

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) return true;
        // A SportsMode holding the same text fails this instanceof test, so the two types never
        // compare equal to each other.
        if (!(o instanceof SportsModeClose)) return false;

        SportsModeClose sportsModeClose = (SportsModeClose) o;
        // Null matches only null; otherwise String.equals decides, and Payload state is not
        // compared.
        if (getSportsmode() != null) {
            result = getSportsmode().equals(sportsModeClose.getSportsmode());
        } else {
            result = sportsModeClose.getSportsmode() == null;
        }

        return result;
    }

    public String getSportsmode() {
        return sportsmode;
    }

    @Override
    public int hashCode() {
        // Gives 0 for null, which agrees with the null branch of equals.
        return getSportsmode() != null ? getSportsmode().hashCode() : 0;
    }

    public void setSportsmode(String sportsmode) {
        this.sportsmode = sportsmode;
    }

    @Override
    public String toString() {
        return MessageFormatter.concatToString(new StringBuilder("SportsModeClose{sportsmode='"), sportsmode, "'}");
    }

    /**
     * The string follows Payload's data, and the IParcel constructor reads it from that position.
     */
    @Override
    public void writeToParcel(IParcel dest,int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sportsmode);
    }

    public SportsModeClose(IParcel in) {
        super(in);
        this.sportsmode = in.readString();
    }

    public static final IParcelable.Creator<SportsModeClose> CREATOR = new IParcelable.Creator<SportsModeClose>() {
        @Override
        public SportsModeClose createFromParcel(IParcel source) {
            return new SportsModeClose(source);
        }

        @Override
        public SportsModeClose[] newArray(int size) {
            return new SportsModeClose[size];
        }
    };
}
