/*
 * Carries one data string as a Payload and serialises it through an IParcel. writeToParcel appends
 * data after the superclass state, and the IParcel constructor reads it back in that order, with
 * CREATOR as the entry point for rebuilding. Equality and hashing combine the Payload result with
 * data.
 */
package com.obbetia.ai.ourex.nlu.message.responese.hotelcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class IotDirective extends Payload {

    private String data;

    public IotDirective() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this is an instanceof test, a null argument returns false here without a
        // separate null check.
        if (!(o instanceof IotDirective)) return false;
        if (!super.equals(o)) return false;
        IotDirective that = (IotDirective) o;
        return Objects.equals(getData(), that.getData());
    }

    public String getData() {
        return data;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getData());
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "IotDirective{" +
                "data='" + data + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(data);
    }

    /**
     * This must stay the mirror of writeToParcel: any field added there needs a matching
     * readString here at the same position.
     */
    public IotDirective(IParcel parcelable) {
        super(parcelable);
        data = parcelable.readString();
    }

    public static final IParcelable.Creator<IotDirective> CREATOR = new IParcelable.Creator<IotDirective>() {
        @Override
        public IotDirective createFromParcel(IParcel parcelable) {
            return new IotDirective(parcelable);
        }

        @Override
        public IotDirective[] newArray(int size) {
            return new IotDirective[size];
        }
    };
}
