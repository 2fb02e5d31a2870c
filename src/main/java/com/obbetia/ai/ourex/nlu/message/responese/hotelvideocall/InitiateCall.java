/*
 * Describes a call request with a contact name and a telephone number on top of Payload state.
 * Equality, hashing and toString cover both strings plus the superclass. writeToParcel and the
 * IParcel constructor move them through an IParcel in a fixed order: superclass state,
 * contactName, telephone.
 */
package com.obbetia.ai.ourex.nlu.message.responese.hotelvideocall;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class InitiateCall extends Payload {

    private String contactName;
    private String telephone;

    public InitiateCall() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only an object of exactly this class can match. Both strings are then compared with
        // Objects.equals, so two nulls count as equal.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        InitiateCall that = (InitiateCall) o;
        return Objects.equals(contactName, that.contactName) &&
                Objects.equals(telephone, that.telephone);
    }

    public String getContactName() {
        return contactName;
    }

    public String getTelephone() {
        return telephone;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), contactName, telephone);
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @Override
    public String toString() {
        return "InitiateCall{" +
                "contactName='" + contactName + '\'' +
                ", telephone='" + telephone + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // If contactName and telephone were written in the other order without changing the
        // constructor, a parcel holding name "A" and number "1" would rebuild with contactName "1"
        // and telephone "A".
        super.writeToParcel(dest, flags);
        dest.writeString(contactName);
        dest.writeString(telephone);
    }

    public InitiateCall(IParcel parcelable) {
        super(parcelable);
        contactName = parcelable.readString();
        telephone = parcelable.readString();
    }

    /**
     * Entry point for rebuilding from an IParcel; it only forwards to the IParcel constructor.
     */
    public static final IParcelable.Creator<InitiateCall> CREATOR = new IParcelable.Creator<InitiateCall>() {
        @Override
        public InitiateCall createFromParcel(IParcel parcelable) {
            return new InitiateCall(parcelable);
        }

        @Override
        public InitiateCall[] newArray(int size) {
            return new InitiateCall[size];
        }
    };
}
