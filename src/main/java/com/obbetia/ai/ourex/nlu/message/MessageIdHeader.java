/*
 * Adds a message id to Header, placed after the inherited namespace, name and strategy in parcels
 * and in equality. The two-argument constructor fills the id with a random UUID string, while the
 * no-argument and IParcel constructors leave it to setMessageId or to the parcel. writeToParcel
 * lets the superclass write first and then appends messageId, and the IParcel constructor calls
 * super(in) before reading it, keeping the two orders aligned.
 */
package com.obbetia.ai.ourex.nlu.message;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.UUID;

public class MessageIdHeader extends Header
        implements Serializable {

    private static final long serialVersionUID = 1L;

    /* 重写父类才需要增加的方法 -----------------------start-----------------------*/

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(messageId);
    }

    public MessageIdHeader(IParcel in) {
        super(in);
        messageId = in.readString();
    }

    public static final IParcelable.Creator<MessageIdHeader> CREATOR =
            new IParcelable.Creator<MessageIdHeader>() {
                @Override
                public MessageIdHeader createFromParcel(IParcel in) {
                    return new MessageIdHeader(in);
                }

                @Override
                public MessageIdHeader[] newArray(int size) {
                    return new MessageIdHeader[size];
                }
            };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The parent comparison runs only after the exact-class check. messageId is then compared,
        // with two nulls counting as equal.
        if (!super.equals(o)) return false;

        MessageIdHeader that = (MessageIdHeader) o;

        return messageId != null ? messageId.equals(that.messageId) : that.messageId == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (messageId != null ? messageId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MessageIdHeader{" +
                "messageId='" + messageId + '\'' +
                "} " + super.toString();
    }

    /* 重写父类才需要增加的方法 -----------------------end-----------------------*/

    private String messageId;

    public MessageIdHeader() {
    }

    public MessageIdHeader(String namespace, String name) {
        super(namespace, name);
        // Each call gets a fresh random id, so two headers built from the same namespace and name
        // are not equal.
        this.messageId = UUID.randomUUID().toString();
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
