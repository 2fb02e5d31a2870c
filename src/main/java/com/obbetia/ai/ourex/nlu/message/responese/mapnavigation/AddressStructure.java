/*
 * Holds a text address and a city name as a standalone value object that can travel either by Java
 * serialization or by IParcel. writeToParcel emits text then cityName, and the IParcel constructor
 * reads them back in that order. CREATOR is the entry point that rebuilds an instance from a
 * parcel.
 */
package com.obbetia.ai.ourex.nlu.message.responese.mapnavigation;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Not a Payload subtype, so there is no inherited state: equality, hashing and the parcel form
 * depend only on text and cityName.
 */
public class AddressStructure implements Serializable, IParcelable {
    /**
     * A fixed serialVersionUID lets Java deserialization accept streams from builds whose fields
     * changed compatibly, instead of rejecting them on a computed-ID mismatch.
     */
    private static final long serialVersionUID = 1L;

    private String text;
    private String cityName;

    public AddressStructure(IParcel in) {
        text = in.readString();
        cityName = in.readString();
    }

    public AddressStructure() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AddressStructure address = (AddressStructure) o;
        return Objects.equals(text, address.text) &&
                Objects.equals(cityName, address.cityName);
    }

    public String getCityName() {
        return cityName;
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, cityName);
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(cityName);
    }

    public static final Creator<AddressStructure> CREATOR = new Creator<AddressStructure>() {
        @Override
        public AddressStructure createFromParcel(IParcel in) {
            return new AddressStructure(in);
        }

        @Override
        public AddressStructure[] newArray(int size) {
            return new AddressStructure[size];
        }
    };

    @Override
    public String toString() {

        return "Address{" +
                "text='" + text + '\'' +
                ", cityName='" + cityName + '\'' +
                '}';
    }
}
