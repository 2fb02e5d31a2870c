/*
 * Carries one string as a Payload subclass and serializes it through an IParcel, with the Payload
 * data written before the string and read back in that order by the parcel constructor that
 * CREATOR calls. Its field has the same name as the one in KidsMode, but the two are separate
 * types.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systementer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import unnamed.MessageFormatter;

public class KidsModeClose extends Payload implements IParcelable {
    private String kidsmode;

    public KidsModeClose() {}

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) return true;
        // The instanceof check rejects a KidsMode even if it holds the same text, because
        // KidsModeClose is a distinct Payload subclass.
        if (!(o instanceof KidsModeClose)) return false;

        KidsModeClose kidsModeClose = (KidsModeClose) o;
        // Null-safe comparison: null matches only null, and Payload state is ignored.
        if (getKidsmode() != null) {
            result = getKidsmode().equals(kidsModeClose.getKidsmode());
        } else {
            result = kidsModeClose.getKidsmode() == null;
        }

        return result;
    }

    public String getKidsmode() {
        return kidsmode;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null string, matching the null case in equals.
        return getKidsmode() != null ? getKidsmode().hashCode() : 0;
    }

    public void setKidsmode(String kidsmode) {
        this.kidsmode = kidsmode;
    }

    @Override
    public String toString() {
        return MessageFormatter.concatToString(new StringBuilder("KidsModeClose{kidsmode='"), kidsmode, "'}");
    }

    @Override
    public void writeToParcel(IParcel dest,int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.kidsmode);
    }

    /**
     * Reads the Payload portion first and the string second, the exact reverse of nothing else: it
     * must track writeToParcel's order.
     */
    public KidsModeClose(IParcel in) {
        super(in);
        this.kidsmode = in.readString();
    }

    public static final IParcelable.Creator<KidsModeClose> CREATOR = new IParcelable.Creator<KidsModeClose>() {
        @Override
        public KidsModeClose createFromParcel(IParcel source) {
            return new KidsModeClose(source);
        }

        @Override
        public KidsModeClose[] newArray(int size) {
            return new KidsModeClose[size];
        }
    };
}
