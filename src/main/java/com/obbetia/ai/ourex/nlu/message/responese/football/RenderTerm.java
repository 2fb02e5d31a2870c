/*
 * Models a term with a title, a description and an image URL, tagged with a token, as a Payload
 * that can be written to and rebuilt from an IParcel. In parcel form the superclass part comes
 * first, followed by token, title, description and imageUrl as strings, and the reading
 * constructor takes them back in that order. equals and hashCode use the same four fields.
 */
package com.obbetia.ai.ourex.nlu.message.responese.football;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class RenderTerm extends Payload {
    /**
     * Hands the parcel to the IParcel constructor; newArray gives an array of nulls of the
     * requested size.
     */
    public static final IParcelable.Creator<RenderTerm> CREATOR = new IParcelable.Creator<RenderTerm>() {
        public RenderTerm createFromParcel(IParcel source) {
            return new RenderTerm(source);
        }

        public RenderTerm[] newArray(int size) {
            return new RenderTerm[size];
        }
    };

    private String token;
    private String title;
    private String description;
    private String imageUrl;

    public RenderTerm() {
    }

    /**
     * Null-safe per field, so two nulls match and one null fails. Only the four fields here count,
     * so instances that differ only in Payload state are equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RenderTerm)) return false;

        RenderTerm that = (RenderTerm) obj;

        if (getToken() != null ? !getToken().equals(that.getToken()) : that.getToken() != null)
            return false;
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)
            return false;
        if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null)
            return false;
        return !(getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null);

    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    /**
     * With every field null the result is 0. With only token set to a string whose hash is h, the
     * result is 29791*h (31 cubed), since each later null field multiplies by 31 and adds 0.
     */
    public int hashCode() {
        int result = getToken() != null ? getToken().hashCode() : 0;
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        return result;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "RenderTerm{" +
                "token='" + token + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    /**
     * Each string goes out in turn after the superclass part; the IParcel constructor must read
     * them back in this same order.
     */
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.token);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
    }

    /**
     * Reads the four strings after the superclass part, mirroring writeToParcel; changing one side
     * alone misaligns every following string.
     */
    public RenderTerm(IParcel in) {
        super(in);
        this.token = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.imageUrl = in.readString();
    }

}
