/*
 * Holds one string payload that crosses an IParcel boundary. writeToParcel emits Payload's part
 * and then the string. The IParcel constructor, invoked through CREATOR, consumes them in the same
 * order, so the two must change together. equals and hashCode depend only on the string.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systementer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import unnamed.MessageFormatter;

public class PushToPass extends Payload implements IParcelable {
    private String pushtopass;

    public PushToPass() {}

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Equal when both strings are null or equal by String.equals; fields inherited from Payload
     * are not compared.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) return true;
        if (!(o instanceof PushToPass)) return false;

        PushToPass pushToPass = (PushToPass) o;
        if (getPushtopass() != null) {
            result = getPushtopass().equals(pushToPass.getPushtopass());
        } else {
            result = pushToPass.getPushtopass() == null;
        }

        return result;
    }

    public String getPushtopass() {
        return pushtopass;
    }

    @Override
    public int hashCode() {
        // Null yields 0 and any other value uses String.hashCode, consistent with equals.
        return getPushtopass() != null ? getPushtopass().hashCode() : 0;
    }

    public void setPushtopass(String pushtopass) {
        this.pushtopass = pushtopass;
    }

    @Override
    public String toString() {
        return MessageFormatter.concatToString(new StringBuilder("PushToPass{pushtopass='"), pushtopass, "'}");
    }

    /**
     * The string is appended after super.writeToParcel, and the reading constructor expects
     * exactly that layout.
     */
    @Override
    public void writeToParcel(IParcel dest,int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.pushtopass);
    }

    public PushToPass(IParcel in) {
        super(in);
        this.pushtopass = in.readString();
    }

    /**
     * Lets a parcel reader create PushToPass instances from an IParcel and allocate arrays of null
     * entries of the requested size.
     */
    public static final IParcelable.Creator<PushToPass> CREATOR = new IParcelable.Creator<PushToPass>() {
        @Override
        public PushToPass createFromParcel(IParcel source) {
            return new PushToPass(source);
        }

        @Override
        public PushToPass[] newArray(int size) {
            return new PushToPass[size];
        }
    };
}
