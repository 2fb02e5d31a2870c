/*
 * Has no fields of its own. It is a Payload subtype whose parcel form is just Payload's data,
 * rebuilt by CREATOR through the IParcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * <h1>返回首页</h1>
 */
public class GotoHomepage extends Payload {

    public static final IParcelable.Creator<GotoHomepage> CREATOR = new IParcelable.Creator<GotoHomepage>() {
        @Override
        public GotoHomepage createFromParcel(IParcel in) {
            return new GotoHomepage(in);
        }

        @Override
        public GotoHomepage[] newArray(int size) {
            return new GotoHomepage[size];
        }
    };

    public GotoHomepage() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        // Nothing follows Payload's data, which keeps this write in step with the constructor,
        // since it reads only through super(in).
        super.writeToParcel(out, flags);
    }

    public GotoHomepage(IParcel in) {
        super(in);
    }
}
