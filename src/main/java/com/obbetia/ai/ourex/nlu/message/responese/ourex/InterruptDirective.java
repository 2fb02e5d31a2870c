/*
 * Adds no fields to Payload. Reading, writing, equality, hashing and the text form all go to
 * Payload, so two instances compare and serialize as their Payload parts do. CREATOR rebuilds an
 * instance from an IParcel through the parcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.ourex;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

// 指令已中断
public class InterruptDirective extends Payload {
    public static IParcelable.Creator<InterruptDirective> CREATOR = new IParcelable.Creator<InterruptDirective>() {

        public InterruptDirective createFromParcel(IParcel in) {
            return new InterruptDirective(in);
        }

        public InterruptDirective[] newArray(int size) {
            return new InterruptDirective[size];
        }
    };

    public InterruptDirective() {
    }

    /**
     * Reads only what Payload's constructor reads. This matches writeToParcel, which writes
     * nothing beyond the super call.
     */
    public InterruptDirective(IParcel parcel) {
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
        return "InterruptDirective{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
