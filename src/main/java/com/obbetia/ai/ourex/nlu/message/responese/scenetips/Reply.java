/*
 * Carries a query string and its reply text as a Payload. Both strings travel through an IParcel
 * after the Payload's own data. CREATOR or the IParcel constructor reads them back in that same
 * order. Equality and hashing combine the Payload's result with the two strings.
 */
package com.obbetia.ai.ourex.nlu.message.responese.scenetips;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class Reply extends Payload implements IParcelable {
    private String query;
    private String reply;

    public Reply() {
    }

    public String getQuery() {
        return query;
    }

    public String getReply() {
        return reply;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Rebuilds a Reply by handing the parcel to the IParcel constructor; newArray only allocates
     * an array of nulls.
     */
    public static final Creator<Reply> CREATOR = new Creator<Reply>() {
        @Override
        public Reply createFromParcel(IParcel in) {
            return new Reply(in);
        }

        @Override
        public Reply[] newArray(int size) {
            return new Reply[size];
        }
    };

    /**
     * Writes the Payload part first, then query, then reply; the IParcel constructor must read in
     * this same order or the two strings swap places.
     */
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(query);
        dest.writeString(reply);
    }

    public Reply(IParcel in) {
        super(in);
        query = in.readString();
        reply = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets an instance of a subclass pass this check, unlike the exact-class test
        // used by the other payloads here.
        if (!(o instanceof Reply)) return false;
        if (!super.equals(o)) {
            return false;
        }
        Reply reply1 = (Reply) o;
        return Objects.equals(getQuery(), reply1.getQuery()) &&
                Objects.equals(getReply(), reply1.getReply());
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getQuery(), getReply());
    }

    @Override
    public String toString() {
        return "Reply{" +
                "query='" + query + '\'' +
                ", reply='" + reply + '\'' +
                "} " + super.toString();
    }
}
