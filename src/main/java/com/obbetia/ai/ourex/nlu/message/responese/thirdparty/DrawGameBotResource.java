/*
 * Adds a distinct type over BaseResource with no extra fields. Parceling covers only the inherited
 * content and token, and its CREATOR returns DrawGameBotResource instances and arrays from a
 * parcel.
 */
package com.obbetia.ai.ourex.nlu.message.responese.thirdparty;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class DrawGameBotResource extends BaseResource {

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public DrawGameBotResource(IParcel in) {
        super(in);
    }

    public static final IParcelable.Creator<DrawGameBotResource> CREATOR = new IParcelable.Creator<DrawGameBotResource>() {
        @Override
        public DrawGameBotResource createFromParcel(IParcel in) {
            return new DrawGameBotResource(in);
        }

        @Override
        public DrawGameBotResource[] newArray(int size) {
            return new DrawGameBotResource[size];
        }
    };

    public DrawGameBotResource() {
    }
}
