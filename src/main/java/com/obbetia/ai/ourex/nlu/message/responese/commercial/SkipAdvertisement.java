/*
 * Holds one flag saying whether an advertisement may be skipped, and serializes it after the base
 * Payload state as a single byte. Equality and hashing look only at that flag.
 */
package com.obbetia.ai.ourex.nlu.message.responese.commercial;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SkipAdvertisement extends Payload {

    /**
     * 是否可跳过
     */
    private boolean isAllowedSkip;


    /**
     * The flag defaults to false.
     */
    public SkipAdvertisement() {
    }

    @Override
    public boolean equals (
            Object o
            ) {
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses, and null fails this test, so no separate null check
        // is needed.
        if (!(o instanceof SkipAdvertisement)) {
            return false;
        }
        final SkipAdvertisement that = ( SkipAdvertisement ) o;
        return isAllowedSkip() == that.isAllowedSkip();
    }

    @Override
    public int hashCode () {
        // Returns 1 for true and 0 for false, which matches the flag-only equals.
        return (isAllowedSkip() ? 1 : 0);
    }

    public boolean isAllowedSkip () {
        return isAllowedSkip;
    }

    public void setIsAllowedSkip (
            boolean isAllowedSkip
            ) {
        this.isAllowedSkip = isAllowedSkip;
    }

    @Override
    public String toString () {
        return "SkipAdvertisement{" + "isAllowedSkip=" + isAllowedSkip + '}';
    }

    @Override
    public void writeToParcel (
            IParcel dest,
            int flags
            ) {
        super.writeToParcel(dest, flags);
        // The boolean is stored as one byte, 1 or 0; the reading constructor treats any nonzero
        // byte as true.
        dest.writeByte(( byte ) (this.isAllowedSkip ? 1 : 0));
    }

    public SkipAdvertisement (
            IParcel in
            ) {
        // Reads the base part first, mirroring writeToParcel.
        super(in);
        this.isAllowedSkip = in.readByte() != 0;
    }

    public static final IParcelable.Creator<SkipAdvertisement> CREATOR = new IParcelable.Creator<SkipAdvertisement>() {

        @Override
        public SkipAdvertisement createFromParcel (
                IParcel source
                ) {
            return new SkipAdvertisement(source);
        }

        @Override
        public SkipAdvertisement[] newArray (
                int size
                ) {
            return new SkipAdvertisement[size];
        }
    };
}
