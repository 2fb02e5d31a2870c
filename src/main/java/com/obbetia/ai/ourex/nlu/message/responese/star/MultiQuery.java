/*
 * Carries one starName string as a Payload that round-trips through an IParcel: CREATOR passes the
 * parcel to the IParcel constructor, which reads the superclass part and then starName in write
 * order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.star;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class MultiQuery extends Payload implements IParcelable {
    public static final IParcelable.Creator<MultiQuery> CREATOR = new IParcelable.Creator<MultiQuery>() {
        @Override
        public MultiQuery createFromParcel(IParcel source) {
            return new MultiQuery(source);
        }

        @Override
        public MultiQuery[] newArray(int size) {
            return new MultiQuery[size];
        }
    };
    private String starName;

    public MultiQuery() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Uses instanceof, so a subclass instance with the same starName can compare equal; a null
        // argument fails this check.
        if (!(o instanceof MultiQuery)) return false;

        MultiQuery that = (MultiQuery) o;

        return Objects.equals(getStarName(), that.getStarName());
    }

    /**
     * Get the starName field.
     */
    public String getStarName() {
        return starName;
    }

    @Override
    public int hashCode() {
        // Objects.hash of a single value is 31 plus that value's hash, so a null starName hashes
        // to 31.
        return Objects.hash(getStarName());
    }

    /**
     * Set the starName field.
     */
    public void setStarName(String starName) {
        this.starName = starName;
    }

    @Override
    public String toString() {
        return "MultiQuery{" +
                "starName='" + starName + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Superclass part first, matching the super(in) call that starts the parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.starName);
    }

    public MultiQuery(IParcel in) {
        super(in);
        this.starName = in.readString();
    }
}
