/*
 * A payload with no fields of its own. Equality, hashing, serialization and the text form defer to
 * Payload. CREATOR turns an IParcel back into an instance by calling the parcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.ourex;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class InterruptRecognition extends Payload {
    public static IParcelable.Creator<InterruptRecognition> CREATOR = new IParcelable.Creator<InterruptRecognition>() {

        public InterruptRecognition createFromParcel(IParcel in) {
            return new InterruptRecognition(in);
        }

        public InterruptRecognition[] newArray(int size) {
            return new InterruptRecognition[size];
        }
    };

    public InterruptRecognition() {
    }

    /**
     * Reads only the Payload part. It stays in step with writeToParcel, which also writes just the
     * super fields.
     */
    public InterruptRecognition(IParcel parcel) {
        super(parcel);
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
        return "InterruptRecognition{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
