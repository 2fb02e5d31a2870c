/*
 * Keeps one content string on top of Payload. writeToParcel writes Payload's data and then
 * content, and the IParcel constructor reads them back in that order. Equality and hash codes come
 * from content alone, so inherited state is ignored. CREATOR rebuilds an instance from a parcel by
 * calling the IParcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.thirdparty;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SkyKSongBotResource extends Payload {
    private String content;

    public SkyKSongBotResource() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Any non-matching type, including null, returns false here before content is compared.
        if (!(o instanceof SkyKSongBotResource)) return false;
        SkyKSongBotResource that = (SkyKSongBotResource) o;
        return Objects.equals(getContent(), that.getContent());
    }

    public String getContent() {
        return content;
    }

    @Override
    public int hashCode() {
        // Hashing matches equals: 31 plus content's hash, or 31 when content is null.
        return Objects.hash(getContent());
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "SkyKSongBotResource{" +
                "content='" + content + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
    }

    public SkyKSongBotResource(IParcel in) {
        // super(in) runs first so the Payload fields are consumed before readString picks up
        // content.
        super(in);
        this.content = in.readString();
    }

    public static final IParcelable.Creator<SkyKSongBotResource> CREATOR = new IParcelable.Creator<SkyKSongBotResource>() {
        @Override
        public SkyKSongBotResource createFromParcel(IParcel source) {
            return new SkyKSongBotResource(source);
        }

        @Override
        public SkyKSongBotResource[] newArray(int size) {
            return new SkyKSongBotResource[size];
        }
    };
}
