/*
 * Generic payload that adds one data string to the Payload fields, with value equality, a readable
 * string form and parcel support. The parcel carries the Payload part and then data, read back in
 * the same order by the IParcel constructor that CREATOR calls.
 */
package com.obbetia.ai.ourex.nlu.message.responese.newnlp;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class Custom extends Payload implements IParcelable {

    public Custom() {
    }

    private String data;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Uses getClass, so a subclass instance never equals a Custom, and requires the Payload part
     * to be equal before comparing data with null-tolerant Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        Custom custom = (Custom) o;
        return Objects.equals(data, custom.data);
    }

    public String getData() {
        return data;
    }

    /**
     * Mixes the parent hash with data, matching the fields equals checks, so equal objects get
     * equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), data);
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Builds for example Custom{data='x'} followed by a space and the Payload string; a null
        // data prints as null.
        StringBuffer sb = new StringBuffer();
        sb.append("Custom{").append("data='")
                .append(data).append("'}")
                .append(" ").append(super.toString());
        return sb.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(data);
    }

    public static final Creator<Custom> CREATOR = new Creator<Custom>() {
        @Override
        public Custom createFromParcel(IParcel in) {
            return new Custom(in);
        }

        @Override
        public Custom[] newArray(int size) {
            return new Custom[size];
        }
    };

    public Custom(IParcel in) {
        super(in);
        data = in.readString();
    }
}
