/*
 * Carries a single id string as a parcelable Payload. The id can come from the constructor, from
 * setId, or from a parcel through CREATOR. The parcel layout is the superclass fields followed by
 * id, and equals, hashCode and toString all use id alone.
 */
package com.obbetia.ai.ourex.nlu.message.request.ourexcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class StartMPNeuron extends Payload {

    private static final long serialVersionUID = 1L;

    public static final IParcelable.Creator<StartMPNeuron> CREATOR = new IParcelable.Creator<StartMPNeuron>() {
        @Override
        public StartMPNeuron createFromParcel(IParcel p) {
            return new StartMPNeuron(p);
        }

        @Override
        public StartMPNeuron[] newArray(int size) {
            return new StartMPNeuron[size];
        }
    };

    private String id;

    public StartMPNeuron() {
    }

    /**
     * Sets only id, and the superclass part keeps whatever its no-argument constructor gives it.
     */
    public StartMPNeuron(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            // The exact class comparison means an instance of a subclass never equals a plain
            // StartMPNeuron, even when the ids match.
            return false;
        }
        StartMPNeuron that = (StartMPNeuron) o;
        return Objects.equals(id, that.id);
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "StartMPNeuron{" +
                "id='" + id + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Kept after the superclass write so the IParcel constructor reads id at the same
        // position.
        dest.writeString(id);
    }

    public StartMPNeuron(IParcel in) {
        super(in);
        id = in.readString();
    }
}
