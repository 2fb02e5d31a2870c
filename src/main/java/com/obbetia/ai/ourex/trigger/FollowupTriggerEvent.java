/*
 * Marks a trigger event as a follow-up. It adds no fields, so parceling, equality and every
 * constructor defer to TriggerEvent, and CREATOR rebuilds instances through the IParcel
 * constructor.
 */
package com.obbetia.ai.ourex.trigger;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class FollowupTriggerEvent extends TriggerEvent {

    /**
     * Lets parcel readers restore this exact subclass, not the base type. newArray leaves every
     * slot null.
     */
    public static final IParcelable.Creator<FollowupTriggerEvent> CREATOR = new IParcelable.Creator<FollowupTriggerEvent>() {
        @Override
        public FollowupTriggerEvent createFromParcel(IParcel source) {
            return new FollowupTriggerEvent(source);
        }

        @Override
        public FollowupTriggerEvent[] newArray(int size) {
            return new FollowupTriggerEvent[size];
        }
    };

    public FollowupTriggerEvent() {

    }

    public FollowupTriggerEvent(IParcel in) {
        super(in);
    }

    public FollowupTriggerEvent(TriggerInfo info, long timestamp, Type type) {
        super(info, timestamp, type);
    }

}
