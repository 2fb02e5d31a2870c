/*
 * Carries the outcome of handling an event (a namespace, a name, a success flag, detail text and a
 * message id) on top of the common Payload state. The IParcel constructor and writeToParcel mirror
 * each other: the superclass part goes first, then the five fields in a fixed order, so both sides
 * must change together. CREATOR rebuilds instances from a parcel through that constructor. equals
 * and hashCode cover the same five fields plus the superclass result, which keeps the two
 * consistent.
 */
package com.obbetia.ai.ourex.nlu.message.request.eventresponse;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class EventResponsePayload extends Payload {
    private String  namespace;
    private String  name;
    private boolean succeed;
    private String  detail;

    private String messageId;

    public EventResponsePayload() {}

    /**
     * Reads in exactly the order writeToParcel writes; super(in) must run first because the
     * Payload fields come before this class's fields in the stream.
     */
    public EventResponsePayload(IParcel in)
    {
        super(in);
        this.namespace = in.readString();
        this.name = in.readString();
        // The flag travels as one byte and any nonzero value reads as true, so a written 1 comes
        // back as true and a written 0 as false.
        this.succeed = in.readByte() != 0;
        this.detail = in.readString();
        this.messageId = in.readString();

    }

    @Override
    public int describeContents()
    {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o)
    {
        if( this == o )
        {
            return true;
        }
        if( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        // Inherited Payload state must match as well, so two payloads with identical fields here
        // but different base content are unequal.
        if( !super.equals(o) )
        {
            return false;
        }
        EventResponsePayload that = (EventResponsePayload)o;
        return succeed == that.succeed && Objects.equals(namespace, that.namespace) &&
               Objects.equals(name, that.name) && Objects.equals(messageId, that.messageId) &&  Objects.equals(detail, that.detail);
    }

    public String getDetail()
    {
        return detail;
    }

    public String getMessageId() { return messageId; }

    public String getName()
    {
        return name;
    }

    public String getNamespace()
    {
        return namespace;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), namespace, name, messageId, succeed, detail);
    }

    public boolean isSucceed()
    {
        return succeed;
    }

    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    public void setMessageId(String messageId) { this.messageId = messageId; }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNamespace(String namespace)
    {
        this.namespace = namespace;
    }

    public void setSucceed(boolean succeed)
    {
        this.succeed = succeed;
    }

    @Override
    public String toString()
    {
        return "EventResponsePayload{" + "namespace='" + namespace + '\'' + ", name='" + name + '\'' + ", messageId='" + messageId + '\'' + ", succeed=" + succeed + ", detail='" + detail + '\'' + "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(namespace);
        dest.writeString(name);
        // Encoded as 1 or 0 to match the nonzero test in the parcel constructor.
        dest.writeByte((byte)(succeed ? 1 : 0));
        dest.writeString(detail);
        dest.writeString(messageId);
    }

    public static final IParcelable.Creator<EventResponsePayload> CREATOR = new IParcelable.Creator<EventResponsePayload>() {
        @Override
        public EventResponsePayload createFromParcel(IParcel source) { return new EventResponsePayload(source); }

        @Override
        public EventResponsePayload[] newArray(int size) { return new EventResponsePayload[size]; }
    };
}
