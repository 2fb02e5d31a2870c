/*
 * Gives a bot resource its own type with no state beyond BaseResource. It parcels only the
 * inherited content and token, and its CREATOR rebuilds a CustomBotResource rather than a plain
 * BaseResource.
 */
package com.obbetia.ai.ourex.nlu.message.responese.thirdparty;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class CustomBotResource extends BaseResource {

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public CustomBotResource(IParcel in) {
        super(in);
    }

    public static final IParcelable.Creator<CustomBotResource> CREATOR = new IParcelable.Creator<CustomBotResource>() {
        @Override
        public CustomBotResource createFromParcel(IParcel in) {
            return new CustomBotResource(in);
        }

        @Override
        public CustomBotResource[] newArray(int size) {
            return new CustomBotResource[size];
        }
    };

    public CustomBotResource() {
    }
}
