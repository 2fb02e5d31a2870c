/*
 * Carries one serviceType string as a Payload, with value equality and round-tripping through an
 * IParcel. The string follows the superclass state in writeToParcel and is read back at the same
 * position by the IParcel constructor, which CREATOR invokes.
 */
package com.obbetia.ai.ourex.nlu.message.responese.hotelvideocall;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class HotelService extends Payload {

    private String serviceType;

    public HotelService() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the same runtime class, so a subclass instance never equals a HotelService, and
        // a null argument returns false here.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        HotelService that = (HotelService) o;
        return Objects.equals(serviceType, that.serviceType);
    }

    public String getServiceType() {
        return serviceType;
    }

    @Override
    public int hashCode() {
        // Built from the superclass hash and serviceType, matching what equals compares.
        return Objects.hash(super.hashCode(), serviceType);
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public String toString() {
        return "HotelService{" +
                "serviceType='" + serviceType + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(serviceType);
    }

    /**
     * The superclass reads its fields in super(parcelable) before serviceType is read, mirroring
     * the order in writeToParcel.
     */
    public HotelService(IParcel parcelable) {
        super(parcelable);
        serviceType = parcelable.readString();
    }

    public static final IParcelable.Creator<HotelService> CREATOR = new IParcelable.Creator<HotelService>() {
        @Override
        public HotelService createFromParcel(IParcel parcelable) {
            return new HotelService(parcelable);
        }

        @Override
        public HotelService[] newArray(int size) {
            return new HotelService[size];
        }
    };
}
