/*
 * Has no state beyond Payload. The constructors, equality, hash, text form and writeToParcel all
 * hand off to Payload. CREATOR rebuilds instances from an IParcel through the parcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.ourex;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class ShortPressVoiceKey extends Payload {
    public static IParcelable.Creator<ShortPressVoiceKey> CREATOR = new IParcelable.Creator<ShortPressVoiceKey>() {

        public ShortPressVoiceKey createFromParcel(IParcel in) {
            return new ShortPressVoiceKey(in);
        }

        public ShortPressVoiceKey[] newArray(int size) {
            return new ShortPressVoiceKey[size];
        }
    };

    public ShortPressVoiceKey() {
    }

    /**
     * Reads only Payload's fields, matching writeToParcel, which adds nothing after the super
     * call.
     */
    public ShortPressVoiceKey(IParcel parcel) {
        super(parcel);
    }


    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "ShortPressVoiceKey{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
