/*
 * Wraps one string in a Payload subclass that can travel through an IParcel. Payload writes and
 * reads its data ahead of the string in both writeToParcel and the IParcel constructor, which
 * CREATOR uses to rebuild instances. Only the string is considered in equals and hashCode.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systementer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import unnamed.MessageFormatter;

public class WipeCache extends Payload implements IParcelable {
    private String wipecache;

    public WipeCache() {}

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * A null string equals only another null string; any other value is compared with
     * String.equals, and Payload fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) return true;
        if (!(o instanceof WipeCache)) return false;

        WipeCache wipeCache = (WipeCache) o;
        if (getWipecache() != null) {
            result = getWipecache().equals(wipeCache.getWipecache());
        } else {
            result = wipeCache.getWipecache() == null;
        }

        return result;
    }

    public String getWipecache() {
        return wipecache;
    }

    @Override
    public int hashCode() {
        // Returns 0 for null so that two objects holding null, which are equal, hash alike.
        return getWipecache() != null ? getWipecache().hashCode() : 0;
    }

    public void setWipecache(String wipecache) {
        this.wipecache = wipecache;
    }

    @Override
    public String toString() {
        return MessageFormatter.concatToString(new StringBuilder("WipeCache{wipecache='"), wipecache, "'}");
    }

    /**
     * The string must be written after Payload's data, because the parcel constructor reads it in
     * that position.
     */
    @Override
    public void writeToParcel(IParcel dest,int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.wipecache);
    }

    public WipeCache(IParcel in) {
        super(in);
        this.wipecache = in.readString();
    }

    /**
     * The factory a parcel reader uses to rebuild WipeCache objects and to allocate arrays of
     * them, with every slot starting as null.
     */
    public static final IParcelable.Creator<WipeCache> CREATOR = new IParcelable.Creator<WipeCache>() {
        @Override
        public WipeCache createFromParcel(IParcel source) {
            return new WipeCache(source);
        }

        @Override
        public WipeCache[] newArray(int size) {
            return new WipeCache[size];
        }
    };
}
