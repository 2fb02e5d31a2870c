/*
 * Holds one content string as a parcelable Payload used when registering a client context. The
 * parcel layout is the superclass fields followed by content, which the IParcel constructor reads
 * back in the same order. Equality and hashing go through getContent.
 */
package com.obbetia.ai.ourex.nlu.message.request.register;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class RegisterCustomClientContext extends Payload {

    public static final IParcelable.Creator<RegisterCustomClientContext> CREATOR = new IParcelable.Creator<RegisterCustomClientContext>() {
        @Override
        public RegisterCustomClientContext createFromParcel(IParcel p) {
            return new RegisterCustomClientContext(p);
        }

        @Override
        public RegisterCustomClientContext[] newArray(int size) {
            return new RegisterCustomClientContext[size];
        }
    };

    private String content;

    public RegisterCustomClientContext() {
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
        // Uses instanceof, so a subclass instance with equal content compares equal, and a null
        // argument returns false.
        if (!(o instanceof RegisterCustomClientContext)) {
            return false;
        }
        RegisterCustomClientContext that = (RegisterCustomClientContext) o;
        // Compares through the getter, so an override of getContent in a subclass also changes
        // equality, and hashCode reads the same getter.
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
        return "RegisterCustomClientContext{" +
                "content='" + content + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after the superclass write and match the single read in the IParcel
        // constructor.
        dest.writeString(content);
    }

    public RegisterCustomClientContext(IParcel in) {
        super(in);
        content = in.readString();
    }
}
