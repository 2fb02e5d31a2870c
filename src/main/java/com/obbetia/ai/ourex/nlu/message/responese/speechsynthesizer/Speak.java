/*
 * Holds a speech-synthesis payload of a url, format, token, text content and an int array, as a
 * Payload that can be written to an IParcel and rebuilt from one. CREATOR is the way back in: it
 * hands the parcel to the IParcel constructor. That constructor reads the superclass part first,
 * then the five fields in the order writeToParcel wrote them. equals, hashCode and toString cover
 * the five fields declared here.
 */
package com.obbetia.ai.ourex.nlu.message.responese.speechsynthesizer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Arrays;

public class Speak extends Payload implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Rebuilds instances from a parcel; newArray only allocates a Speak array of the given size,
     * with every slot null.
     */
    public static final IParcelable.Creator<Speak> CREATOR = new IParcelable.Creator<Speak>() {
        @Override
        public Speak createFromParcel(IParcel source) {
            return new Speak(source);
        }

        @Override
        public Speak[] newArray(int size) {
            return new Speak[size];
        }
    };
    private String url;
    private String format;
    private String token;
    private String content;
    /**
     * The getter and setter pass this array by reference, and equals and hashCode use its
     * contents. A caller that changes the array after a set or get therefore changes this object's
     * equality and hash.
     */
    private int[] subContentsInCharacters;

    public Speak() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // Speak.
        if (o == null || getClass() != o.getClass()) return false;

        Speak speak = (Speak) o;

        if (url != null ? !url.equals(speak.url) : speak.url != null) return false;
        if (format != null ? !format.equals(speak.format) : speak.format != null) return false;
        if (token != null ? !token.equals(speak.token) : speak.token != null) return false;
        if (content != null ? !content.equals(speak.content) : speak.content != null) return false;
        // Arrays.equals counts two null arrays as equal, but a null array against an empty one as
        // unequal.
        return Arrays.equals(subContentsInCharacters, speak.subContentsInCharacters);
    }

    /**
     * Get the content field.
     */
    public String getContent() {
        return content;
    }

    /**
     * Get the format field.
     */
    public String getFormat() {
        return format;
    }

    /**
     * Get the subContentsInCharacters field.
     */
    public int[] getSubContentsInCharacters() {
        return subContentsInCharacters;
    }

    /**
     * Get the token field.
     */
    public String getToken() {
        return token;
    }

    /**
     * Get the url field.
     */
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Folds the five fields with the usual multiplier 31, counting null as 0; with every field
        // null each step is 31*0+0, so the hash is 0. It uses the same fields as equals, so equal
        // objects get equal hashes.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (format != null ? format.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(subContentsInCharacters);
        return result;
    }

    /**
     * Set the content field.
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Set the format field.
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Set the subContentsInCharacters field.
     */
    public void setSubContentsInCharacters(int[] subContentsInCharacters) {
        this.subContentsInCharacters = subContentsInCharacters;
    }

    /**
     * Set the token field.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Set the url field.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "Speak{" +
                "url='" + url + '\'' +
                ", format='" + format + '\'' +
                ", token='" + token + '\'' +
                ", content='" + content + '\'' +
                ", subContentsInCharacters=" + Arrays.toString(subContentsInCharacters) +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // The superclass part goes first because the parcel constructor reads it first through
        // super(in); the five fields must then follow in exactly this order, or each is read into
        // the wrong field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        dest.writeString(this.format);
        dest.writeString(this.token);
        dest.writeString(this.content);
        dest.writeIntArray(this.subContentsInCharacters);
    }

    public Speak(IParcel in) {
        super(in);
        this.url = in.readString();
        this.format = in.readString();
        this.token = in.readString();
        this.content = in.readString();
        this.subContentsInCharacters = in.createIntArray();
    }
}
