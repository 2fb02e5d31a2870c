/*
 * Holds a contactData string as a Payload, with value equality and parcel support. writeToParcel
 * appends contactData after the superclass state, and the IParcel constructor reads it back in
 * that order; CREATOR exposes that constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.hotelvideocall;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class OpenContactList extends Payload implements IParcelable {

    private String contactData;

    public OpenContactList() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a subclass instance never equals an
        // OpenContactList, even with the same contactData.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        OpenContactList that = (OpenContactList) o;
        return Objects.equals(contactData, that.contactData);
    }

    public String getContactData() {
        return contactData;
    }

    @Override
    public int hashCode() {
        // Combines the superclass hash with contactData, consistent with equals.
        return Objects.hash(super.hashCode(), contactData);
    }

    public void setContactData(String contactData) {
        this.contactData = contactData;
    }

    @Override
    public String toString() {
        return "OpenContactList{" +
                "contactData='" + contactData + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(contactData);
    }

    /**
     * Reads the Payload fields first inside super(parcelable), then contactData, the same sequence
     * writeToParcel uses.
     */
    public OpenContactList(IParcel parcelable) {
        super(parcelable);
        contactData = parcelable.readString();
    }

    public static final IParcelable.Creator<OpenContactList> CREATOR = new IParcelable.Creator<OpenContactList>() {
        @Override
        public OpenContactList createFromParcel(IParcel parcelable) {
            return new OpenContactList(parcelable);
        }

        @Override
        public OpenContactList[] newArray(int size) {
            return new OpenContactList[size];
        }
    };
}
