/*
 * Holds a list of ContactStructure entries as its own payload type. Its instanceof check keeps it
 * unequal to the other contact-list payloads, even when they carry the same contacts. The list is
 * written as a typed list after Payload's part. It is read back in that same order through
 * ContactStructure.CREATOR.
 */
package com.obbetia.ai.ourex.nlu.message.responese.videocall;

import com.obbetia.ai.ourex.nlu.message.ContactStructure;
import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.List;

/**
 * This payload is used to provide list of recent contacts.
 */
public class RenderRecentContactList extends Payload {

    
    private List<ContactStructure> contacts;

    public RenderRecentContactList() {}

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (! (o instanceof RenderRecentContactList))
            return false;

        RenderRecentContactList that = (RenderRecentContactList) o;

        // Two null lists count as equal; otherwise List.equals compares element by element, in
        // order.
        return getContacts() != null ? getContacts().equals(that.getContacts()) : that.getContacts() == null;

    }

    
    public List<ContactStructure> getContacts() {
        return contacts;
    }

    /**
     * Uses List.hashCode, which derives from each element's hash in order; an empty list gives 1
     * and a null list gives 0.
     */
    @Override
    public int hashCode() {
        return getContacts() != null ? getContacts().hashCode() : 0;
    }

    public void setContacts(List<ContactStructure> contacts) {
        this.contacts = contacts;
    }

    @Override
    public String toString() {
        return "RenderRecentContactList{" +
                "contacts=" + contacts +
                '}';
    }


    // Marshalling
    public static final IParcelable.Creator<RenderRecentContactList> CREATOR = new IParcelable.Creator<RenderRecentContactList>() {
        @Override
        public RenderRecentContactList[] newArray(int size) {
            return new RenderRecentContactList[size];
        }

        @Override
        public RenderRecentContactList createFromParcel(IParcel source) {
            return new RenderRecentContactList(source);
        }
    };

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.contacts);
    }

    public RenderRecentContactList(IParcel in) {
        super(in);
        this.contacts = in.createTypedArrayList(ContactStructure.CREATOR);
    }
}
