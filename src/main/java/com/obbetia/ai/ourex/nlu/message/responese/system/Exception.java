/*
 * Describes an error as an int code plus a description string, carried as a Payload. It is written
 * to an IParcel and rebuilt from one through CREATOR and the IParcel constructor, in the same
 * field order. In this package, and wherever it is imported, the simple name Exception means this
 * class rather than java.lang.Exception.
 */
package com.obbetia.ai.ourex.nlu.message.responese.system;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class Exception extends Payload {
    public static final IParcelable.Creator<Exception> CREATOR = new IParcelable.Creator<Exception>() {
        @Override
        public Exception createFromParcel(IParcel source) {
            return new Exception(source);
        }

        @Override
        public Exception[] newArray(int size) {
            return new Exception[size];
        }
    };
    /**
     * Code for exception.
     */
    private int code;
    /**
     * Detail description for exception.
     */
    private String description;

    public Exception() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Exact class check, then super.equals, then code and description; all three must match
        // for equality.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        Exception exception = (Exception) o;

        if (code != exception.code) return false;
        return Objects.equals(description, exception.description);
    }

    /**
     * Get code for this exception.
     */
    public int getCode() {
        return code;
    }

    /**
     * Get the detail description for the exception.
     */
    public String getDescription() {
        return description;
    }

    @Override
    public int hashCode() {
        // Combines super.hashCode with code and description, the same state equals compares;
        // Objects.hash boxes the int code.
        return Objects.hash(super.hashCode(), code, description);
    }

    /**
     * Set code for this exception.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Set the detail description for the exception.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // The int code is printed between quotes like the strings, for example code='7'.
        return "Exception{" +
                "code='" + code + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The int goes before the string; after super(in), the parcel constructor calls readInt
        // and then readString in that same order.
        dest.writeInt(this.code);
        dest.writeString(this.description);
    }

    public Exception(IParcel in) {
        super(in);
        this.code = in.readInt();
        this.description = in.readString();
    }
}
