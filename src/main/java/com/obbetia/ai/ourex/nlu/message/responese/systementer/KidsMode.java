/*
 * Represents a Payload that carries one string and can round-trip through an IParcel.
 * writeToParcel delegates the inherited part to Payload before writing the string. The parcel
 * constructor mirrors that order when CREATOR rebuilds an instance. The string alone decides
 * equality and hash.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systementer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import unnamed.MessageFormatter;

public class KidsMode extends Payload implements IParcelable {
    private String kidsmode;

    public KidsMode() {}

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Both-null counts as equal; otherwise the strings are compared with String.equals, and
     * Payload fields are not consulted.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) return true;
        if (!(o instanceof KidsMode)) return false;

        KidsMode kidsMode = (KidsMode) o;
        if (getKidsmode() != null) {
            result = getKidsmode().equals(kidsMode.getKidsmode());
        } else {
            result = kidsMode.getKidsmode() == null;
        }

        return result;
    }

    public String getKidsmode() {
        return kidsmode;
    }

    @Override
    public int hashCode() {
        return getKidsmode() != null ? getKidsmode().hashCode() : 0;
    }

    public void setKidsmode(String kidsmode) {
        this.kidsmode = kidsmode;
    }

    @Override
    public String toString() {
        return MessageFormatter.concatToString(new StringBuilder("KidsMode{kidsmode='"), kidsmode, "'}");
    }

    /**
     * The single string is written after Payload's data, and the IParcel constructor relies on
     * that position when reading it back.
     */
    @Override
    public void writeToParcel(IParcel dest,int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.kidsmode);
    }

    public KidsMode(IParcel in) {
        super(in);
        this.kidsmode = in.readString();
    }

    /**
     * The factory a parcel reader uses to rebuild KidsMode objects and to allocate arrays of them;
     * newArray returns an array whose slots are all null.
     */
    public static final IParcelable.Creator<KidsMode> CREATOR = new IParcelable.Creator<KidsMode>() {
        @Override
        public KidsMode createFromParcel(IParcel source) {
            return new KidsMode(source);
        }

        @Override
        public KidsMode[] newArray(int size) {
            return new KidsMode[size];
        }
    };
}
