/*
 * Carries a request to pick up the call that is currently ringing, holding an optional call type
 * on top of Payload's fields. CREATOR and the IParcel constructor rebuild it from a parcel written
 * by writeToParcel. That parcel stores Payload's part first and the call type after it, and both
 * sides must keep that order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.videocall;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * This payload is used to request for picking up the current ringing call.
 */
public class PickUpCall extends Payload {
    
    private String callType;

    public PickUpCall() {}

    /**
     * Two instances are equal when their call types match, two nulls included. Payload's fields
     * play no part, and hashCode uses the same single field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (! (o instanceof PickUpCall))
            return false;
        PickUpCall that = (PickUpCall) o;
        return getCallType() != null ? getCallType().equals(that.getCallType()) : that.getCallType() == null;
    }

    
    /**
     * Communication channel type.
     */
    public String getCallType() {
        return callType;
    }

    @Override
    public int hashCode() {
        return getCallType() != null ? getCallType().hashCode() : 0;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    @Override
    public String toString() {
        return "PickUpCall{" +
                "callType='" + callType + '\'' +
                '}';
    }

    // Marshalling
    public static final IParcelable.Creator<PickUpCall> CREATOR = new IParcelable.Creator<PickUpCall>() {
        @Override
        public PickUpCall[] newArray(int size) {
            return new PickUpCall[size];
        }

        @Override
        public PickUpCall createFromParcel(IParcel source) {
            return new PickUpCall(source);
        }
    };

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.callType);
    }

    /**
     * super(in) consumes Payload's data before the call type is read, mirroring writeToParcel.
     */
    public PickUpCall(IParcel in) {
        super(in);
        this.callType = in.readString();
    }
}
