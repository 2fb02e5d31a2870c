/*
 * Carries a query string and a styleAnswer string on top of Payload's data. writeToParcel appends
 * query and then styleAnswer after Payload's fields. The IParcel constructor, used by CREATOR,
 * reads them back in the same order, so the two methods must change together.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class CustomerKnowledge extends Payload {

    public static final IParcelable.Creator<CustomerKnowledge> CREATOR = new IParcelable.Creator<CustomerKnowledge>() {

        @Override
        public CustomerKnowledge createFromParcel(IParcel in) {
            return new CustomerKnowledge(in);
        }

        @Override
        public CustomerKnowledge[] newArray(int size) {
            return new CustomerKnowledge[size];
        }
    };

    private String query;
    private String styleAnswer;

    public CustomerKnowledge() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class and Payload-level equality before comparing query and
        // styleAnswer. Each string is compared with Objects.equals, so a null matches a null.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CustomerKnowledge that = (CustomerKnowledge) o;
        return Objects.equals(query, that.query) &&
                Objects.equals(styleAnswer, that.styleAnswer);
    }

    public String getQuery() {
        return query;
    }

    public String getStyleAnswer() {
        return styleAnswer;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: the same inputs, Payload's hash plus both strings, feed
        // Objects.hash.
        return Objects.hash(super.hashCode(), query, styleAnswer);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setStyleAnswer(String styleAnswer) {
        this.styleAnswer = styleAnswer;
    }

    @Override
    public String toString() {
        return "CustomerKnowledge{" +
                "query='" + query + '\'' +
                ", styleAnswer='" + styleAnswer + '\'' +
                '}' + " " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.query);
        out.writeString(this.styleAnswer);
    }

    /**
     * Reading styleAnswer before query would swap the two values, since both are plain strings in
     * the parcel.
     */
    public CustomerKnowledge(IParcel in) {
        super(in);
        this.query = in.readString();
        this.styleAnswer = in.readString();
    }

}
