package com.obbetia.ai.ourex.nlu.message.responese.thirdparty;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * Introduces no fields over BaseResource. Both parcel directions delegate to BaseResource, and
 * CREATOR reconstructs instances from a parcel through the IParcel constructor.
 */
public class WebResource extends BaseResource {


    public WebResource() {

    }


    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Writes nothing beyond BaseResource's data, matching the constructor, which reads only
        // through super(in).
        super.writeToParcel(dest, flags);

    }

    public WebResource(IParcel in) {
        super(in);
    }


    public static final IParcelable.Creator<WebResource> CREATOR = new IParcelable.Creator<WebResource>() {
        @Override
        public WebResource createFromParcel(IParcel source) {
            return new WebResource(source);
        }

        @Override
        public WebResource[] newArray(int size) {
            return new WebResource[size];
        }
    };
}
