/*
 * Bundles a Header, a Payload and an arbitrary original object into one message that can move
 * through an IParcel or Java serialization. writeToParcel writes header and payload as parcelables
 * and original as a generic value, and the IParcel constructor, reached through CREATOR, reads
 * them back in that same order. getName and getNamespace forward to the header and return null
 * when no header is set. equals and hashCode delegate to each part's own equals and hashCode,
 * treating two nulls as equal.
 */
package com.obbetia.ai.ourex.nlu.message;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

public class Message
        implements Serializable, IParcelable {

    private static final long serialVersionUID = 1L;

    /* 重写父类才需要增加的方法 -----------------------start-----------------------*/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeParcelable(header, flags);
        dest.writeParcelable(payload, flags);
        dest.writeValue(original);
    }

    public Message(IParcel in) {
        // Each parcelable read is given the class loader of its expected type, and the order
        // header, payload, original must match writeToParcel.
        this.header = in.readParcelable(Header.class.getClassLoader());
        this.payload = in.readParcelable(Payload.class.getClassLoader());
        this.original = in.readValue(null);
    }

    public static final Creator<Message> CREATOR =
            new Creator<Message>() {
                @Override
                public Message createFromParcel(IParcel in) {
                    return new Message(in);
                }

                @Override
                public Message[] newArray(int size) {
                    return new Message[size];
                }
            };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Message message = (Message) o;

        // A header held as a subclass, such as MessageIdHeader, is compared through that
        // subclass's equals, so a generated message id counts toward message equality.
        if (header != null ? !header.equals(message.header) : message.header != null) return false;
        if (payload != null ? !payload.equals(message.payload) : message.payload != null) return false;
        return original != null ? original.equals(message.original) : message.original == null;
    }

    @Override
    public int hashCode() {
        int result = header != null ? header.hashCode() : 0;
        result = 31 * result + (payload != null ? payload.hashCode() : 0);
        result = 31 * result + (original != null ? original.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Message{" +
                "header=" + header +
                ", payload=" + payload +
                ", original=" + original +
                '}';
    }

    /* 重写父类才需要增加的方法 -----------------------end-----------------------*/

    private Header header;
    private Payload payload;
    /**
     * Java serialization of a Message also serializes this field, so on that path it needs a
     * serializable runtime type.
     */
    private Object original;

    public Message() {}

    public Message(Header header, Payload payload, Object original) {
        this.header = header;
        this.payload = payload;
        this.original = original;
    }

    public Header getHeader() {
        return header;
    }

    public Payload getPayload() {
        return payload;
    }

    public Object getOriginal() {
        return original;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public void setOriginal(Object original) {
        this.original = original;
    }

    // header
    public String getName() {
        // Returning null without a header lets callers ask for the name before a header is
        // attached.
        return header != null ? header.getName() : null;
    }

    public String getNamespace() {
        return header != null ? header.getNamespace() : null;
    }

}
