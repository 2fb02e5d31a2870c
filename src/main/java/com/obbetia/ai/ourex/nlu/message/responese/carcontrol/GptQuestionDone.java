/*
 * Parcelable payload with no fields of its own. It overrides neither equals nor hashCode, so both
 * come from Payload, and parceling delegates to Payload as well.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class GptQuestionDone extends Payload {
    /**
     * Rebuilds from a parcel via the IParcel constructor. newArray's slots start null.
     */
    public static final IParcelable.Creator<GptQuestionDone> CREATOR = new IParcelable.Creator<GptQuestionDone>() {
        @Override
        public GptQuestionDone createFromParcel(IParcel source) {
            return new GptQuestionDone(source);
        }

        @Override
        public GptQuestionDone[] newArray(int size) {
            return new GptQuestionDone[size];
        }
    };

    public GptQuestionDone() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        // Empty braces precede Payload's text because no fields are added.
        return "GptQuestionDone{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public GptQuestionDone(IParcel in) {
        super(in);
    }
}
