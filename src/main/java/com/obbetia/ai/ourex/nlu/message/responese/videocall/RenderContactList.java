/*
 * Carries a list of ContactStructure items on top of Payload's fields. Equality and hashing use
 * only the list. Under List's own contract, two payloads match only when their contacts are equal
 * element by element and in the same order. The list is written as a typed list after Payload's
 * part and rebuilt through ContactStructure.CREATOR.
 */
package com.obbetia.ai.ourex.nlu.message.responese.videocall;

import com.obbetia.ai.ourex.nlu.message.ContactStructure;
import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.List;

/**
 * This payload is used to provide list of contacts.
 */
public class RenderContactList extends Payload {

    
    private List<ContactStructure> contacts;

    public RenderContactList() {}

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (! (o instanceof RenderContactList))
            return false;

        RenderContactList that = (RenderContactList) o;

        return getContacts() != null ? getContacts().equals(that.getContacts()) : that.getContacts() == null;

    }

    
    /**
     * Returns the stored list itself, so changes made through it show up in this payload.
     */
    public List<ContactStructure> getContacts() {
        return contacts;
    }

    @Override
    public int hashCode() {
        return getContacts() != null ? getContacts().hashCode() : 0;
    }

    public void setContacts(List<ContactStructure> contacts) {
        this.contacts = contacts;
    }

    @Override
    public String toString() {
        return "RenderContactList{" +
                "contacts=" + contacts +
                '}';
    }

    // Marshalling
    public static final IParcelable.Creator<RenderContactList> CREATOR = new IParcelable.Creator<RenderContactList>() {
        @Override
        public RenderContactList[] newArray(int size) {
            return new RenderContactList[size];
        }

        @Override
        public RenderContactList createFromParcel(IParcel source) {
            return new RenderContactList(source);
        }
    };

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.contacts);
    }

    public RenderContactList(IParcel in) {
        super(in);
        // Each element is built by ContactStructure.CREATOR, so that type's parcel layout must
        // match what writeTypedList wrote for it.
        this.contacts = in.createTypedArrayList(ContactStructure.CREATOR);
    }
}
