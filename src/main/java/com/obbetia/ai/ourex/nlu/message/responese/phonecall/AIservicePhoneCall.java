/*
 * Holds a contact name and a phone number as strings on top of the Payload base fields, with value
 * equality, hashing, a readable form and IParcel transport. writeToParcel writes the base fields
 * first and then the two strings, and the IParcel constructor reads them back in that same
 * sequence, so the two must always change together. CREATOR rebuilds instances through that
 * constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.phonecall;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class AIservicePhoneCall extends Payload {

    @Override
    public String toString() {
        return "AIservicePhoneCall{" +
                "contact_person='" + contact_person + '\'' +
                ", phone_number='" + phone_number + '\'' +
                "} " + super.toString();
    }

    private String contact_person;
    private String phone_number;

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof rather than a class comparison lets a subclass instance equal this one
        // when the base and both string fields match; a null argument fails this test and returns
        // false.
        if (!(o instanceof AIservicePhoneCall)) return false;
        if (!super.equals(o)) return false;
        AIservicePhoneCall that = (AIservicePhoneCall) o;
        return Objects.equals(getContact_person(), that.getContact_person()) &&
                Objects.equals(getPhone_number(), that.getPhone_number());
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with both strings so that objects equal under equals hash alike;
        // Objects.hash accepts null fields.
        return Objects.hash(super.hashCode(), getContact_person(), getPhone_number());
    }

    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(contact_person);
        parcel.writeString(phone_number);
    }

    /**
     * Calling super(in) first consumes the base fields, which leaves the parcel at contact_person.
     */
    public AIservicePhoneCall(IParcel in) {
        super(in);
        contact_person = in.readString();
        phone_number = in.readString();
    }

    public AIservicePhoneCall() {
    }

    public static final IParcelable.Creator<AIservicePhoneCall> CREATOR =
            new IParcelable.Creator<AIservicePhoneCall>() {
                @Override
                public AIservicePhoneCall createFromParcel(IParcel in) {
                    return new AIservicePhoneCall(in);
                }

                @Override
                public AIservicePhoneCall[] newArray(int size) {
                    return new AIservicePhoneCall[size];
                }
            };
}
