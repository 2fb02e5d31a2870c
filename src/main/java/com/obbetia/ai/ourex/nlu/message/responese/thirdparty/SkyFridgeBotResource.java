/*
 * Stores one content string as a Payload subtype. It can be set at construction, through
 * setContent, or read from an IParcel after the Payload data. writeToParcel emits the same two
 * parts in the same order. equals and hashCode use only content, and CREATOR turns a parcel back
 * into an instance.
 */
package com.obbetia.ai.ourex.nlu.message.responese.thirdparty;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SkyFridgeBotResource extends Payload {
    private String content;

    public SkyFridgeBotResource() {
    }

    /**
     * Sets content directly. The implicit super() call leaves Payload in whatever state its
     * no-argument constructor gives.
     */
    public SkyFridgeBotResource(String content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SkyFridgeBotResource)) return false;
        SkyFridgeBotResource that = (SkyFridgeBotResource) o;
        return Objects.equals(getContent(), that.getContent());
    }

    public String getContent() {
        return content;
    }

    @Override
    public int hashCode() {
        // Objects.hash over one value gives 31 + its hash, so null content hashes to 31 and "a" to
        // 128.
        return Objects.hash(getContent());
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "SkyFridgeBotResource{" +
                "content='" + content + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
    }

    public SkyFridgeBotResource(IParcel in) {
        // Payload's part is read before content, matching the write order in writeToParcel above.
        super(in);
        this.content = in.readString();
    }

    public static final IParcelable.Creator<SkyFridgeBotResource> CREATOR = new IParcelable.Creator<SkyFridgeBotResource>() {
        @Override
        public SkyFridgeBotResource createFromParcel(IParcel source) {
            return new SkyFridgeBotResource(source);
        }

        @Override
        public SkyFridgeBotResource[] newArray(int size) {
            return new SkyFridgeBotResource[size];
        }
    };
}
