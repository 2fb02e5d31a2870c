/*
 * Carries a url and a token string in a Payload, sent through IParcel after the Payload data or by
 * Java serialization. The one-argument constructor sets only the url, leaving token null until
 * setToken is called. writeToParcel and the IParcel constructor keep url before token. Equality,
 * the hash and toString use these two fields.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

public class LinkClicked extends Payload implements Serializable {

    private static final long serialVersionUID = 1L;
    private String url;
    private String token;

    public LinkClicked(String url) {
        this.url = url;
    }

    public LinkClicked() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public static final IParcelable.Creator<LinkClicked> CREATOR = new IParcelable.Creator<LinkClicked>() {
        @Override
        public LinkClicked createFromParcel(IParcel in) {
            return new LinkClicked(in);
        }

        @Override
        public LinkClicked[] newArray(int size) {
            return new LinkClicked[size];
        }
    };

    /**
     * The Payload part is written first, then url, then token; swapping the order on one side
     * alone exchanges the two strings on reading.
     */
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeString(token);
    }

    public LinkClicked(IParcel in) {
        super(in);
        url = in.readString();
        token = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LinkClicked that = (LinkClicked) o;

        // A null url equals only a null url, and the token test works the same way.
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        return token != null ? token.equals(that.token) : that.token == null;
    }

    @Override
    public int hashCode() {
        // Example: url "a" and no token give 97 * 31 + 0 = 3007.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LinkClicked{" +
                "url='" + url + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
