/*
 * Builds a message that adds a dialog request id and a Property to the header, payload and extra
 * object held by Message. The three-argument constructor takes the id from the header when the
 * header is a DialogRequestIdHeader and leaves it null otherwise; setDialogRequestId can replace
 * it later. writeToParcel and the IParcel constructor handle the superclass data, then the id,
 * then the property, in matching order. equals and hashCode both build on the superclass result
 * and add these two fields.
 */
package com.obbetia.ai.ourex.nlu.message.responese;

import com.obbetia.ai.ourex.nlu.message.DialogRequestIdHeader;
import com.obbetia.ai.ourex.nlu.message.Header;
import com.obbetia.ai.ourex.nlu.message.Message;
import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.nlu.message.Property;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * A Directive message.
 */
public class Directive extends Message implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dialogRequestId;

    private Property property;

    /**
     * Default constructor.
     */
    public Directive() {
        super();
    }

    /**
     * Constructs a new instance of {@link Directive}.
     *
     * @param header  the {@link Header}.
     * @param payload a {@link Payload} object.
     * @param property  an additional object passed on to the message.
     */
    public Directive(final Header header, final Payload payload, final Object property) {
        // The property argument goes to Message; the Property field here stays null until
        // setProperty or parcel reading fills it.
        super(header, payload, property);
        // Runs after super(...) so that getHeader() returns the header just passed in.
        this.dialogRequestId = extractDialogRequestId();
    }

    /**
     * Any other header type, and a null header (instanceof is false for null), yields null.
     */
    private String extractDialogRequestId() {
        return this.getHeader() instanceof DialogRequestIdHeader
                ? ((DialogRequestIdHeader)this.getHeader()).getDialogRequestId()
                : null;
    }

    /**
     * Returns the {@link #dialogRequestId}.
     *
     * @return the {@link #dialogRequestId}.
     */
    public String getDialogRequestId() {
        return dialogRequestId;
    }

    /**
     * Sets the dialogRequestId.
     *
     * @param dialogRequestId the dialogRequestId.
     */
    public void setDialogRequestId(String dialogRequestId) {
        this.dialogRequestId = dialogRequestId;
    }

    /**
     * Returns the property.
     *
     * @return the property {@link #property}
     */
    public Property getProperty() {
        return property;
    }

    /**
     * Sets the property {@link #property}
     *
     * @param property the property
     */
    public void setProperty(Property property) {
        this.property = property;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a plain Directive, which
        // keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final Directive directive = (Directive) o;
        return Objects.equals(dialogRequestId, directive.dialogRequestId)
                && Objects.equals(property, directive.property);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Includes the superclass hash so that objects equal under equals, which also requires
        // super.equals, hash alike.
        return Objects.hash(super.hashCode(), dialogRequestId, property);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "Directive{" +
                "dialogRequestId='" + dialogRequestId + '\'' +
                ", property=" + property +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(final IParcel out, final int flags) {
        super.writeToParcel(out, flags);
        // The id and property follow the superclass data; the parcel constructor reads them in
        // this same order.
        out.writeString(this.dialogRequestId);
        out.writeParcelable(this.property, flags);
    }

    public Directive(IParcel in) {
        super(in);
        this.dialogRequestId = in.readString();
        // Reads with Property's class loader, mirroring the writeParcelable call in writeToParcel.
        this.property = in.readParcelable(
                Property.class.getClassLoader());

    }
    /**
     * Parcel readers rebuild Directive instances through this factory, which delegates to the
     * parcel constructor.
     */
    public static final IParcelable.Creator<Directive> CREATOR = new IParcelable.Creator<Directive>() {
        public Directive createFromParcel(IParcel in) {
            return new Directive(in);
        }

        public Directive[] newArray(int size) {
            return new Directive[size];
        }
    };

    @Override
    public int describeContents() {
        // Adds no content flags of its own and reports whatever Message reports.
        return super.describeContents();
    }
}
