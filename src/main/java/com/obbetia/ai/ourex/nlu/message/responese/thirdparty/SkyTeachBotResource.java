/*
 * Adds no fields to BaseResource. Parcel writing and reading both just delegate to BaseResource,
 * and CREATOR rebuilds instances through the IParcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.thirdparty;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SkyTeachBotResource extends BaseResource {


    public SkyTeachBotResource() {

    }


    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Nothing is appended after the BaseResource data, so the IParcel constructor reads
        // nothing beyond super(in).
        super.writeToParcel(dest, flags);

    }

    public SkyTeachBotResource(IParcel in) {
        super(in);
    }


    public static final IParcelable.Creator<SkyTeachBotResource> CREATOR = new IParcelable.Creator<SkyTeachBotResource>() {
        @Override
        public SkyTeachBotResource createFromParcel(IParcel source) {
            return new SkyTeachBotResource(source);
        }

        @Override
        public SkyTeachBotResource[] newArray(int size) {
            return new SkyTeachBotResource[size];
        }
    };
}
