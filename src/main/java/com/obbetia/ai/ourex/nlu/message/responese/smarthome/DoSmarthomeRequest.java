/*
 * Carries one content string as a smart-home request Payload that is both parcelable and
 * Java-serializable. The parcel holds the Payload state followed by content, and the IParcel
 * constructor that CREATOR calls reads them back in the same order. Equality and hashing use
 * content alone and ignore the Payload level.
 */
package com.obbetia.ai.ourex.nlu.message.responese.smarthome;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

public class DoSmarthomeRequest extends Payload implements Serializable {

    /**
     * Stamp checked by Java deserialization; keep it unchanged so streams written earlier stay
     * readable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 内容
     */
    private String content;

    public DoSmarthomeRequest() {
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DoSmarthomeRequest)) return false;
        DoSmarthomeRequest request = (DoSmarthomeRequest) o;
        return Objects.equals(this.getContent(), request.getContent());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getContent());
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        // Prints only content, without quotes and without the superclass text, unlike the other
        // payload types here.
        return "DoSmarthomeRequest{" +
                "content=" + content +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
    }

    public DoSmarthomeRequest(IParcel in) {
        // Consumes the Payload state first so that the next string read is content.
        super(in);
        this.content = in.readString();
    }

    public static final IParcelable.Creator<DoSmarthomeRequest> CREATOR = new IParcelable.Creator<DoSmarthomeRequest>() {
        @Override
        public DoSmarthomeRequest createFromParcel(IParcel source) {
            return new DoSmarthomeRequest(source);
        }

        @Override
        public DoSmarthomeRequest[] newArray(int size) {
            return new DoSmarthomeRequest[size];
        }
    };
}
