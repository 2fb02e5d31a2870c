/*
 * Wraps a single text query on top of the Payload base. The base state is parceled first and the
 * query after it, and the IParcel constructor reads them back in that order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.textinput;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class TextInputPayload extends Payload {
    private String query;

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.query);
    }

    public TextInputPayload(IParcel in) {
        super(in);
        this.query = in.readString();
    }

    public static final IParcelable.Creator<TextInputPayload> CREATOR = new IParcelable.Creator<TextInputPayload>() {
        @Override
        public TextInputPayload createFromParcel(IParcel in) {
            return new TextInputPayload(in);
        }

        @Override
        public TextInputPayload[] newArray(int size) {
            return new TextInputPayload[size];
        }
    };

    public TextInputPayload() {
    }

    /**
     * Sets only the query; the base part is whatever Payload's no-argument constructor leaves.
     */
    public TextInputPayload(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Compares only the query. Through instanceof it accepts any TextInputPayload subclass
     * instance rather than requiring the same class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextInputPayload)) return false;
        TextInputPayload that = (TextInputPayload) o;
        return Objects.equals(getQuery(), that.getQuery());
    }

    /**
     * Objects.hash on one value gives 31 plus the query's hash, so a null query hashes to 31.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getQuery());
    }

    @Override
    public String toString() {
        return "TextInputPayload{" +
                "query='" + query + '\'' +
                '}';
    }
}
