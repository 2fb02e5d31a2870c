/*
 * Carries one string, data, as a Payload that can be flattened into an IParcel and rebuilt from
 * one. writeToParcel writes the Payload's own state first and then data, and the IParcel
 * constructor calls super(in) before reading data, so both sides consume the stream in the same
 * order. Equality and hashing include the Payload part through super, so two cards with equal data
 * but different Payload state are not equal.
 */
package com.obbetia.ai.ourex.nlu.message.responese.commonlayout;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class LayoutCard extends Payload {

    /**
     * Factory that rebuilds a card from a parcel through the IParcel constructor; newArray(2)
     * yields a length-2 array of nulls.
     */
    public static final IParcelable.Creator<LayoutCard> CREATOR =
            new IParcelable.Creator<LayoutCard>() {
                @Override
                public LayoutCard createFromParcel(IParcel in) {
                    return new LayoutCard(in);
                }

                @Override
                public LayoutCard[] newArray(int size) {
                    return new LayoutCard[size];
                }
            };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        LayoutCard that = (LayoutCard) o;
        return Objects.equals(data, that.data);
    }

    public String getData() {
        return data;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), data);
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LayoutCard{" +
                "data='" + data + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.data);
    }

    private String data;

    public LayoutCard() {

    }

    public LayoutCard(IParcel in) {
        super(in);
        this.data = in.readString();
    }
}
