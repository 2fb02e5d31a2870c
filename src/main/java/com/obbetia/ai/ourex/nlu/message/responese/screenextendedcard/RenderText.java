/*
 * Wraps one content string as a Payload for a text card and round-trips it through an IParcel
 * after the Payload fields. CREATOR rebuilds instances from a parcel, and equals and hashCode
 * combine the Payload state with content.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screenextendedcard;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 富文本/交互文本
 */
public class RenderText extends Payload {

    /**
     * Free-form text; nothing here parses it or limits it, and it may be null.
     */
    private String content;

    public RenderText() {

    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "RenderText{" +
                "content='" + content + '\'' +
                "} " + super.toString();
    }

    @Override
    public int hashCode() {

        return Objects.hash(super.hashCode(),content);
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the Payload data, which is the position the IParcel constructor reads it
        // from.
        dest.writeString(content);
    }

    public RenderText(IParcel in) {
        // Payload reads its fields first, so content is the next string in the parcel.
        super(in);
        this.content = in.readString();
    }

    public static final IParcelable.Creator<RenderText> CREATOR = new IParcelable.Creator<RenderText>() {
        @Override
        public RenderText createFromParcel(IParcel in) {
            return new RenderText(in);
        }

        @Override
        public RenderText[] newArray(int size) {
            return new RenderText[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison keeps equals symmetric with subclasses.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RenderText that = (RenderText) o;
        return Objects.equals(content, that.content);
    }
}
