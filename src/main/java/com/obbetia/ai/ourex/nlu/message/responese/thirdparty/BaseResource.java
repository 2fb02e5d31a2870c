/*
 * Holds a content string and a token on top of the Payload base. It is the parent of
 * CustomBotResource and DrawGameBotResource, which add nothing to its state. Parceling writes the
 * base state, then content, then token, and the IParcel constructor reads them back in that order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.thirdparty;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class BaseResource extends Payload {
    private String content;
    private String token;

    /**
     * Uses instanceof, so any subclass instance with the same content and token is equal. A
     * CustomBotResource and a DrawGameBotResource holding the same values therefore compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseResource)) return false;
        BaseResource that = (BaseResource) o;
        return Objects.equals(getContent(), that.getContent()) && Objects.equals(getToken(), that.getToken());
    }

    /**
     * Objects.hash over content then token: with both null this gives 31 * 31 = 961.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getContent(), getToken());
    }

    @Override
    public String toString() {
        return "BaseResource{" +
                "content='" + content + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
        dest.writeString(this.token);
    }

    public BaseResource(IParcel in) {
        super(in);
        this.content = in.readString();
        this.token = in.readString();
    }

    public static final IParcelable.Creator<BaseResource> CREATOR = new IParcelable.Creator<BaseResource>() {
        @Override
        public BaseResource createFromParcel(IParcel in) {
            return new BaseResource(in);
        }

        @Override
        public BaseResource[] newArray(int size) {
            return new BaseResource[size];
        }
    };

    public BaseResource() {
    }


    public String getContent() {
        return content;
    }

    public String getToken() {
        return token;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
