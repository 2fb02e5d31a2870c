/*
 * Payload carrying four strings for a membership search: the query text plus an action, a category
 * and a duration. writeToParcel appends them after the base Payload data, and the parcel
 * constructor reads them back in the same order; CREATOR is the entry point for that rebuild.
 * Equality, hashing and toString fold in the superclass state as well as the four strings.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SearchMembership extends Payload {

    /**
     * Factory that rebuilds instances from a parcel; newArray only allocates, so every slot starts
     * out null.
     */
    public static final IParcelable.Creator<SearchMembership> CREATOR = new IParcelable.Creator<SearchMembership>() {
        @Override
        public SearchMembership createFromParcel(IParcel in) {
            return new SearchMembership(in);
        }

        @Override
        public SearchMembership[] newArray(int size) {
            return new SearchMembership[size];
        }
    };
    /**
     * Any of these may be null: the no-argument constructor leaves all four null, and the setters
     * assign without checking.
     */
    private String query;
    private String membershipAction;
    private String membershipCategory;
    private String membershipDuration;

    public SearchMembership() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: base state first, then query, action,
     * category, duration. Because all four fields are strings, swapping two reads would quietly
     * put one value in the other's field.
     */
    public SearchMembership(IParcel p) {
        super(p);
        query = p.readString();
        membershipAction = p.readString();
        membershipCategory = p.readString();
        membershipDuration = p.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(query);
        dest.writeString(membershipAction);
        dest.writeString(membershipCategory);
        dest.writeString(membershipDuration);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so a subclass instance never equals a
        // SearchMembership; the following superclass check means base state must match too.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SearchMembership that = (SearchMembership) o;
        return Objects.equals(query, that.query) &&
                Objects.equals(membershipAction, that.membershipAction) &&
                Objects.equals(membershipCategory, that.membershipCategory) &&
                Objects.equals(membershipDuration, that.membershipDuration);
    }

    @Override
    public int hashCode() {
        // Includes super.hashCode so it stays consistent with equals, which also compares the
        // superclass.
        return Objects.hash(super.hashCode(), query, membershipAction, membershipCategory, membershipDuration);
    }

    @Override
    public String toString() {
        return "SearchMembership{" +
                "query='" + query + '\'' +
                ", membershipAction='" + membershipAction + '\'' +
                ", membershipCategory='" + membershipCategory + '\'' +
                ", membershipDuration='" + membershipDuration + '\'' +
                "} " + super.toString();
    }

    public String getMembershipAction() {
        return membershipAction;
    }

    public String getMembershipCategory() {
        return membershipCategory;
    }

    public String getMembershipDuration() {
        return membershipDuration;
    }

    public String getQuery() {
        return query;
    }

    public void setMembershipAction(String membershipAction) {
        this.membershipAction = membershipAction;
    }

    public void setMembershipCategory(String membershipCategory) {
        this.membershipCategory = membershipCategory;
    }

    public void setMembershipDuration(String membershipDuration) {
        this.membershipDuration = membershipDuration;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
