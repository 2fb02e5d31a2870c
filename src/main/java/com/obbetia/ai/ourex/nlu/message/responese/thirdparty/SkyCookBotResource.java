/*
 * Wraps one content string in a Payload subtype. Serialization appends content after Payload's own
 * data, and the IParcel constructor reads the two back in that order. Equality and hashing depend
 * on content alone, and CREATOR rebuilds instances through the IParcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.thirdparty;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SkyCookBotResource extends Payload {
    private String content;

    public SkyCookBotResource() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also admits subclasses, and null fails this test, so equals(null) returns
        // false.
        if (!(o instanceof SkyCookBotResource)) return false;
        SkyCookBotResource that = (SkyCookBotResource) o;
        return Objects.equals(getContent(), that.getContent());
    }

    public String getContent() {
        return content;
    }

    @Override
    public int hashCode() {
        // The result is 31 + content.hashCode(), or 31 for null content, which keeps it consistent
        // with equals on content.
        return Objects.hash(getContent());
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "SkyCookBotResource{" +
                "content='" + content + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
    }

    public SkyCookBotResource(IParcel in) {
        // The order must mirror writeToParcel: Payload's data is read first, then content.
        super(in);
        this.content = in.readString();
    }

    public static final IParcelable.Creator<SkyCookBotResource> CREATOR = new IParcelable.Creator<SkyCookBotResource>() {
        @Override
        public SkyCookBotResource createFromParcel(IParcel source) {
            return new SkyCookBotResource(source);
        }

        @Override
        public SkyCookBotResource[] newArray(int size) {
            return new SkyCookBotResource[size];
        }
    };
}
