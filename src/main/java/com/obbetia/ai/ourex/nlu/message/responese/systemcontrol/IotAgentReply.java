/*
 * A payload that carries one content string on top of its inherited state. It is written to a
 * parcel as the inherited part followed by content. The parcel constructor reads the same sequence
 * back, and CREATOR calls that constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class IotAgentReply extends com.obbetia.ai.ourex.nlu.message.Payload {

    private String content;

    public IotAgentReply() {
    }


    public int describeContents()
    {
        return super.describeContents();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance is never equal to a plain IotAgentReply,
        // and null fails here too. The inherited state must then match through super.equals.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        IotAgentReply that = (IotAgentReply) o;
        return Objects.equals(content, that.content);
    }

    public String getContent() {
        return content;
    }

    public int hashCode() {
        // Combines the inherited hash with content, so objects that are equal by equals produce
        // the same hash.
        return Objects.hash(super.hashCode(), content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String toString() {
        return "IotAgentReply{" +
                "content='" + content + '\'' +
                "} " + super.toString();
    }

    public void writeToParcel(IParcel out, int flags)
    {
        super.writeToParcel(out,flags);
        // content follows the inherited state in the stream, and the parcel constructor depends on
        // that position.
        out.writeString(content);
    }

    public IotAgentReply(IParcel in)
    {
        super(in);
        // Must come after super(in). Reading it first would take its value from where the
        // inherited state was written.
        content = in.readString();
    }

    public static final IParcelable.Creator<IotAgentReply> CREATOR = new IParcelable.Creator<IotAgentReply>() {

        public IotAgentReply createFromParcel(IParcel parcel)
        {
            return new IotAgentReply(parcel);
        }

        public IotAgentReply[] newArray(int size)
        {
            return new IotAgentReply[size];
        }
    };
}
