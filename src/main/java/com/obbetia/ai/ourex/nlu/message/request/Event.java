/*
 * Wraps a header and payload as a request event message that can be rebuilt from a parcel through
 * CREATOR, and can pull a dialog request id out of its header when the header carries one.
 */
package com.obbetia.ai.ourex.nlu.message.request;

import com.obbetia.ai.ourex.nlu.message.DialogRequestIdHeader;
import com.obbetia.ai.ourex.nlu.message.Header;
import com.obbetia.ai.ourex.nlu.message.Message;
import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * 请求的事件消息
 *
 */
public class Event extends Message {
    public static final IParcelable.Creator<Event> CREATOR = new IParcelable.Creator<Event>() {
        @Override
        public Event createFromParcel(IParcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    public Event(){
    }

    /**
     * 构造请求消息
     *
     * @param header
     * @param payload
     * @param msgName
     */
    public Event(Header header, Payload payload, Object msgName) {
        // Any object may name the message; its toString() is stored, and a null name stays null
        // rather than failing.
        super(header, payload, msgName == null ? null : msgName.toString());
    }

    public Event(IParcel in) {
        super(in);
    }

    public String extractDialogRequestId() {
        // A null header also fails the instanceof test, so the method returns null in that case
        // too.
        if (getHeader() instanceof DialogRequestIdHeader) {
            return ((DialogRequestIdHeader) getHeader()).getDialogRequestId();
        }
        return null;
    }
}
