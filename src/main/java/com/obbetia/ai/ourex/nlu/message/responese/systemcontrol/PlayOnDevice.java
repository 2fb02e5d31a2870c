/*
 * A payload that carries one device string on top of its inherited state. It is written to a
 * parcel as the inherited part followed by device. The parcel constructor reads both in that
 * order, and CREATOR builds instances through it.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class PlayOnDevice extends com.obbetia.ai.ourex.nlu.message.Payload implements IParcelable
{

    private String device;

    public PlayOnDevice() {
    }

    public int describeContents()
    {
        return super.describeContents();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check lets subclasses compare equal and rejects null. Because
        // super.equals is not called, only device is compared.
        if (!(o instanceof PlayOnDevice)) return false;
        PlayOnDevice that = (PlayOnDevice) o;
        return Objects.equals(getDevice(), that.getDevice());
    }

    public String getDevice() {
        return device;
    }

    public int hashCode() {
        // Hashes device alone, in step with equals.
        return Objects.hash(getDevice());
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * Prints device only, without the inherited state.
     */
    public String toString() {
        return "PlayOnDevice{" +
                "device='" + device + '\'' +
                '}';
    }

    public void writeToParcel(IParcel out, int flags)
    {
        super.writeToParcel(out, flags);
        // Written after the inherited state, so the parcel constructor must read it last.
        out.writeString(device);
    }
    public PlayOnDevice(IParcel in)
    {
        super(in);
        // Must follow super(in), mirroring the order used by writeToParcel.
        device = in.readString();
    }
    public static final IParcelable.Creator<PlayOnDevice> CREATOR = new IParcelable.Creator<PlayOnDevice>() {

        public PlayOnDevice createFromParcel(IParcel parcel)
        {
            return new PlayOnDevice(parcel);
        }

        public PlayOnDevice[] newArray(int size)
        {
            return new PlayOnDevice[size];
        }
    };
}
