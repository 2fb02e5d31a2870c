/*
 * Declares no state of its own beyond BaseResource. Writing to and reading from an IParcel are
 * left entirely to BaseResource, and CREATOR builds instances through the IParcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.thirdparty;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class WaterGameBotResource extends BaseResource {


    public WaterGameBotResource() {

    }


    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Only BaseResource's data is written here, so the IParcel constructor reads nothing after
        // super(in).
        super.writeToParcel(dest, flags);

    }

    public WaterGameBotResource(IParcel in) {
        super(in);
    }


    public static final IParcelable.Creator<WaterGameBotResource> CREATOR = new IParcelable.Creator<WaterGameBotResource>() {
        @Override
        public WaterGameBotResource createFromParcel(IParcel source) {
            return new WaterGameBotResource(source);
        }

        @Override
        public WaterGameBotResource[] newArray(int size) {
            return new WaterGameBotResource[size];
        }
    };
}
