/*
 * Stores a single string as a Payload subclass and moves it through an IParcel. Payload writes and
 * reads its data before this class handles the string, in both writeToParcel and the IParcel
 * constructor that CREATOR calls. Equality and hashing use the string alone.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systementer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import unnamed.MessageFormatter;

public class SportsMode extends Payload implements IParcelable {
    private String sportsmode;

    public SportsMode() {}

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Only the string is compared: null equals only null, and other values use String.equals;
     * Payload's own data is not examined.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) return true;
        if (!(o instanceof SportsMode)) return false;

        SportsMode sportsMode = (SportsMode) o;
        if (getSportsmode() != null) {
            result = getSportsmode().equals(sportsMode.getSportsmode());
        } else {
            result = sportsMode.getSportsmode() == null;
        }

        return result;
    }

    public String getSportsmode() {
        return sportsmode;
    }

    @Override
    public int hashCode() {
        // Maps null to 0 so that equal objects, including two null ones, give the same hash.
        return getSportsmode() != null ? getSportsmode().hashCode() : 0;
    }

    public void setSportsmode(String sportsmode) {
        this.sportsmode = sportsmode;
    }

    @Override
    public String toString() {
        return MessageFormatter.concatToString(new StringBuilder("SportsMode{sportsmode='"), sportsmode, "'}");
    }

    @Override
    public void writeToParcel(IParcel dest,int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sportsmode);
    }

    /**
     * Must stay in step with writeToParcel: super(in) consumes the Payload part, and only then is
     * the string read.
     */
    public SportsMode(IParcel in) {
        super(in);
        this.sportsmode = in.readString();
    }

    public static final IParcelable.Creator<SportsMode> CREATOR = new IParcelable.Creator<SportsMode>() {
        @Override
        public SportsMode createFromParcel(IParcel source) {
            return new SportsMode(source);
        }

        @Override
        public SportsMode[] newArray(int size) {
            return new SportsMode[size];
        }
    };
}
