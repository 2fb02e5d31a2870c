/*
 * Carries a single content string as a Payload subtype. It is written to an IParcel after the
 * Payload data and read back in the same order by the IParcel constructor. equals and hashCode
 * look only at content, so two instances with equal content match whatever their inherited Payload
 * state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.thirdparty;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 电商
 */
public class ShoppingBotResource extends Payload {
    private String content;

    public ShoppingBotResource() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShoppingBotResource)) return false;
        ShoppingBotResource that = (ShoppingBotResource) o;
        return Objects.equals(getContent(), that.getContent());
    }

    public String getContent() {
        return content;
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps content in a one-element array, giving 31 + content.hashCode(), or 31
        // when content is null. So "a" yields 31+97 = 128.
        return Objects.hash(getContent());
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ShoppingBotResource{" +
                "content='" + content + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
    }

    public ShoppingBotResource(IParcel in) {
        // super(in) must consume the Payload fields first, so that the next readString lands on
        // content.
        super(in);
        this.content = in.readString();
    }

    public static final IParcelable.Creator<ShoppingBotResource> CREATOR = new IParcelable.Creator<ShoppingBotResource>() {
        @Override
        public ShoppingBotResource createFromParcel(IParcel source) {
            return new ShoppingBotResource(source);
        }

        @Override
        public ShoppingBotResource[] newArray(int size) {
            return new ShoppingBotResource[size];
        }
    };
}
