/*
 * Carries four values on top of the Payload fields: usbId, attached, busId and hasEcho. Each has a
 * getter and a setter, and the class provides value equality and a parcel round trip. The parcel
 * constructor and writeToParcel share one order after the Payload fields: usbId, attached, busId,
 * hasEcho. Each boolean travels as one byte.
 */
package com.obbetia.ai.ourex.nlu.message.responese.ourex;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class USBPlug extends Payload {
    public static final IParcelable.Creator<USBPlug> CREATOR = new IParcelable.Creator<USBPlug>() {
        @Override
        public USBPlug createFromParcel(IParcel in) {
            return new USBPlug(in);
        }

        @Override
        public USBPlug[] newArray(int size) {
            return new USBPlug[size];
        }
    };

    public USBPlug() {
    }
    public USBPlug(IParcel in) {
        super(in);
        usbId = in.readInt();
        // A flag reads true only when its byte is exactly 1. writeToParcel writes only 0 or 1, so
        // a round trip keeps the value.
        attached = in.readByte() == 1;
        busId = in.readInt();
        hasEcho = in.readByte() == 1;
    }


    private int usbId;
    private boolean attached;
    private int busId;
    private boolean hasEcho;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof, unlike a getClass check, lets a subclass instance compare equal when its
        // four values match. super.equals is not consulted.
        if (!(o instanceof USBPlug)){
            return false;
        }

        USBPlug usbPlug = (USBPlug) o;

        if (getUsbId() != usbPlug.getUsbId()) return false;
        if (isAttached() != usbPlug.isAttached()) return false;
        if (getBusId() != usbPlug.getBusId()) return false;
        return isHasEcho() == usbPlug.isHasEcho();
    }

    public int getBusId() {
        return busId;
    }

    public int getUsbId() {
        return usbId;
    }

    @Override
    public int hashCode() {
        // Hashes the same four values that equals compares, so equal objects get equal hashes.
        return Objects.hash(getUsbId(), isAttached(), getBusId(), isHasEcho());
    }

    public boolean isAttached() {
        return attached;
    }

    public boolean isHasEcho() {
        return hasEcho;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public void setBusId(int busId) {
        this.busId = busId;
    }

    public void setHasEcho(boolean hasEcho) {
        this.hasEcho = hasEcho;
    }

    public void setUsbId(int usbId) {
        this.usbId = usbId;
    }

    @Override
    public String toString() {
        return "USBPlug{" +
                "usbId=" + usbId +
                ", attached=" + attached +
                ", busId=" + busId +
                ", hasEcho=" + hasEcho +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(usbId);
        // Booleans are packed as 1 or 0 in one byte and read back by the byte == 1 test in the
        // parcel constructor.
        dest.writeByte((byte) (attached ? 1 : 0));
        dest.writeInt(busId);
        dest.writeByte((byte) (hasEcho ? 1 : 0));
    }
}
