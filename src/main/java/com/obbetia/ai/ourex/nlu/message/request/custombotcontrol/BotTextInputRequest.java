/*
 * Adds no fields to TextInputPayload, so construction, parcel layout and equality all come from
 * the parent chain. CREATOR and the IParcel constructor make parcel reads yield this type instead
 * of the parent. toString only prefixes the class name to the parent's text.
 */
package com.obbetia.ai.ourex.nlu.message.request.custombotcontrol;

import com.obbetia.ai.ourex.nlu.message.request.textinput.TextInputPayload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class BotTextInputRequest extends TextInputPayload {

    public BotTextInputRequest() { }

    public BotTextInputRequest(String text) {
        super(text);
    }

    public BotTextInputRequest(IParcel in) {
        super(in);
    }

    public static final IParcelable.Creator<BotTextInputRequest> CREATOR = new IParcelable.Creator<BotTextInputRequest>() {
        @Override
        public BotTextInputRequest createFromParcel(IParcel in) {
            return new BotTextInputRequest(in);
        }

        @Override
        public BotTextInputRequest[] newArray(int size) {
            return new BotTextInputRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        return "BotTextInputRequest{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Writes nothing of its own, which is why the IParcel constructor reads nothing beyond
        // super(in).
        super.writeToParcel(dest, flags);
    }
}
