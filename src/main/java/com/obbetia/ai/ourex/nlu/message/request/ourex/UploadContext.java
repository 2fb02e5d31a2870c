/*
 * Holds one context content string as a Payload for parcel transfer. CREATOR rebuilds it through
 * the IParcel constructor, which reads the superclass fields first and then content, in the order
 * writeToParcel wrote them.
 */
package com.obbetia.ai.ourex.nlu.message.request.ourex;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 上报上下文
 */
public class UploadContext extends Payload {

    public static final IParcelable.Creator<UploadContext> CREATOR = new IParcelable.Creator<UploadContext>() {
        @Override
        public UploadContext createFromParcel(IParcel p) {
            return new UploadContext(p);
        }

        @Override
        public UploadContext[] newArray(int size) {
            return new UploadContext[size];
        }
    };

    /**
     * 上下文内容
     */
    private String content;

    public UploadContext() {
    }

    public UploadContext(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than a class comparison, so an instance of a subclass with equal
        // content also compares equal, and a null argument returns false here.
        if (!(o instanceof UploadContext)) {
            return false;
        }
        UploadContext that = (UploadContext) o;
        // Compares through the getter, so a subclass that overrides getContent changes what counts
        // as equal, and hashCode uses the same getter so the two stay consistent.
        return Objects.equals(getContent(), that.getContent());
    }

    public String getContent() {
        return content;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getContent());
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "UploadContext{" +
                "content='" + content + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields so the IParcel constructor reads it at the matching
        // position.
        dest.writeString(content);
    }

    public UploadContext(IParcel in) {
        super(in);
        content = in.readString();
    }
}
