/*
 * Wraps a single ContactStructure describing one contact, on top of Payload's fields. Equality and
 * hashing look only at that contact, treating two null contacts as equal. writeToParcel stores
 * Payload's part and then the contact as a nested parcelable. The IParcel constructor reads them
 * back in the same order, and CREATOR relies on it.
 */
package com.obbetia.ai.ourex.nlu.message.responese.videocall;

import com.obbetia.ai.ourex.nlu.message.ContactStructure;
import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * This payload is used to provide the details of contact.
 */
public class RenderContactDetail extends Payload {

    private ContactStructure contact;

    public RenderContactDetail() {}

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (! (o instanceof RenderContactDetail))
            return false;

        RenderContactDetail that = (RenderContactDetail) o;

        // Delegates to ContactStructure.equals, so what counts as the same contact is decided
        // there.
        return getContact() != null ? getContact().equals(that.getContact()) : that.getContact() == null;

    }

    
    public ContactStructure getContact() {
        return contact;
    }

    @Override
    public int hashCode() {
        return getContact() != null ? getContact().hashCode() : 0;
    }

    public void setContact(ContactStructure contact) {
        this.contact = contact;
    }

    @Override
    public String toString() {
        return "RenderContactDetail{" +
                "contact=" + contact +
                '}';
    }

    // Marshalling
    public static final IParcelable.Creator<RenderContactDetail> CREATOR = new IParcelable.Creator<RenderContactDetail>() {
        @Override
        public RenderContactDetail[] newArray(int size) {
            return new RenderContactDetail[size];
        }

        @Override
        public RenderContactDetail createFromParcel(IParcel source) {
            return new RenderContactDetail(source);
        }
    };

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.contact, flags);
    }

    public RenderContactDetail(IParcel in) {
        super(in);
        // Uses ContactStructure's class loader to resolve the nested parcelable; the read must
        // follow super(in) to match the write order.
        this.contact = in.readParcelable(ContactStructure.class.getClassLoader());
    }

}
