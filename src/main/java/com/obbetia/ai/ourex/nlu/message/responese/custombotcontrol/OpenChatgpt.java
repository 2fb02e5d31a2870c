/*
 * Adds no fields of its own to Payload. The IParcel constructor and writeToParcel both only
 * delegate to Payload, and CREATOR rebuilds instances through that constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class OpenChatgpt extends Payload {


    public OpenChatgpt() {
    }

    public static final IParcelable.Creator<OpenChatgpt>CREATOR=new IParcelable.Creator<OpenChatgpt>() {
        @Override
        public OpenChatgpt createFromParcel(IParcel in) {
            return new OpenChatgpt(in);
        }

        @Override
        public OpenChatgpt[] newArray(int size) {
            return new OpenChatgpt[size];
        }
    };

    /**
     * Reads only what Payload wrote, since writeToParcel adds nothing after the Payload part.
     */
    public OpenChatgpt(IParcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        // Puts an empty field list in front of Payload's own string form.
        return "OpenChatgpt{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
