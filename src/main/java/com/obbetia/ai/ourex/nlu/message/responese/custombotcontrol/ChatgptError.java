/*
 * Pairs an int code with a description string on top of the Payload fields and transfers both
 * through an IParcel. writeToParcel appends code with writeInt and description with writeString
 * after the Payload data, and the IParcel constructor reads them back in that order. equals and
 * hashCode compare the int directly and the string null-safely, both after the Payload part.
 */
package com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class ChatgptError extends Payload {

    /**
     * Stays 0 when the no-argument constructor is used and setCode is never called.
     */
    private int code;
    private String description;

    public ChatgptError() {
    }

    public static final IParcelable.Creator<ChatgptError> CREATOR = new IParcelable.Creator<ChatgptError>() {
        @Override
        public ChatgptError createFromParcel(IParcel in) {
            return new ChatgptError(in);
        }

        @Override
        public ChatgptError[] newArray(int size) {
            return new ChatgptError[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Reads the int before the string. Reversing this order relative to writeToParcel would
     * misread the parcel.
     */
    public ChatgptError(IParcel in) {
        super(in);
        code = in.readInt();
        description = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ChatgptError that = (ChatgptError) o;
        // code is compared with ==, while description goes through Objects.equals, so two null
        // descriptions count as equal.
        return code == that.code && Objects.equals(description, that.description);
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), code, description);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "ChatgptError{" +
                "code=" + code +
                ", description='" + description + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(code);
        dest.writeString(description);
    }
}
