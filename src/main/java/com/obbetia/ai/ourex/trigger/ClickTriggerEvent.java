/*
 * Marks a trigger event as a click. It adds no fields, so parceling, equality and every
 * constructor defer to TriggerEvent, and CREATOR rebuilds instances through the IParcel
 * constructor.
 */
package com.obbetia.ai.ourex.trigger;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class ClickTriggerEvent extends TriggerEvent {

    /**
     * Lets parcel readers restore this exact subclass, not the base type. newArray leaves every
     * slot null.
     */
    public static final IParcelable.Creator<ClickTriggerEvent> CREATOR = new IParcelable.Creator<ClickTriggerEvent>() {
        @Override
        public ClickTriggerEvent createFromParcel(IParcel source) {
            return new ClickTriggerEvent(source);
        }

        @Override
        public ClickTriggerEvent[] newArray(int size) {
            return new ClickTriggerEvent[size];
        }
    };

    public ClickTriggerEvent() {
    }

    public ClickTriggerEvent(IParcel in) {
        super(in);
    }

    public ClickTriggerEvent(TriggerInfo info, long timestamp, Type type) {
        super(info, timestamp, type);
    }
}
