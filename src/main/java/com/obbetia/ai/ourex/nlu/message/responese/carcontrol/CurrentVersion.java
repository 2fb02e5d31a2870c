/*
 * Defines a payload type with no fields of its own: describeContents, equals, hashCode and
 * parceling defer to Payload, and toString prefixes "CurrentVersion{} " to Payload's text.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class CurrentVersion extends Payload {

    @Override
    public int describeContents() {
        return super.describeContents();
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
        return "CurrentVersion{} " + super.toString();
    }


    public CurrentVersion() {
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public CurrentVersion(IParcel in) {
        super(in);
    }

    /**
     * createFromParcel rebuilds through CurrentVersion(IParcel), which reads only Payload's
     * fields; newArray returns an array with every slot null.
     */
    public static final IParcelable.Creator<CurrentVersion> CREATOR = new IParcelable.Creator<CurrentVersion>() {
        @Override
        public CurrentVersion createFromParcel(IParcel source) {
            return new CurrentVersion(source);
        }

        @Override
        public CurrentVersion[] newArray(int size) {
            return new CurrentVersion[size];
        }
    };
}
