/*
 * Defines a field-less response payload whose describeContents, equals, hashCode and parcel
 * writing defer wholly to Payload, with toString adding only the type name in front of Payload's
 * text.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class NewestVersion extends Payload {
    public NewestVersion() {
    }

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
        return "NewestVersion{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
    }

    /**
     * Rebuilds an instance by letting Payload consume its own data; no extra fields follow, so
     * this stays in step with writeToParcel.
     */
    public NewestVersion(IParcel in) {
        super(in);
    }


    public static final IParcelable.Creator<NewestVersion> CREATOR = new IParcelable.Creator<NewestVersion>() {
        @Override
        public NewestVersion createFromParcel(IParcel source) {
            return new NewestVersion(source);
        }

        // Returns an array of the requested size whose slots are all null.
        @Override
        public NewestVersion[] newArray(int size) {
            return new NewestVersion[size];
        }
    };
}
