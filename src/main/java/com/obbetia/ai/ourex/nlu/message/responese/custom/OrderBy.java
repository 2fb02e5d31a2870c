/*
 * Holds a sort specification as two strings, orderType and orderRule, on top of Payload, and moves
 * them through an IParcel. writeToParcel emits Payload's data, then orderType, then orderRule, and
 * the IParcel constructor reads them in that order after super(in). Equality and hashing cover
 * both strings plus the Payload part, and a null string is treated as equal to null.
 */
package com.obbetia.ai.ourex.nlu.message.responese.custom;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class OrderBy extends Payload {

    /**
     * Factory used by generic parcel readers; createFromParcel delegates to the IParcel
     * constructor, and newArray(4) gives a length-4 array of nulls.
     */
    public static final IParcelable.Creator<OrderBy> CREATOR =
            new IParcelable.Creator<OrderBy>() {
                @Override
                public OrderBy createFromParcel(IParcel in) {
                    return new OrderBy(in);
                }

                @Override
                public OrderBy[] newArray(int size) {
                    return new OrderBy[size];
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
        OrderBy orderBy = (OrderBy) o;
        return Objects.equals(orderType, orderBy.orderType)
                && Objects.equals(orderRule, orderBy.orderRule);
    }

    public String getOrderRule() {
        return orderRule;
    }

    public String getOrderType() {
        return orderType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), orderType, orderRule);
    }

    public void setOrderRule(String orderRule) {
        this.orderRule = orderRule;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    @Override
    public String toString() {
        return "OrderBy{" +
                "orderType='" + orderType + '\'' +
                ", orderRule='" + orderRule + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Both values are strings, so swapping these two writes would not fail at read time but
        // would exchange orderType and orderRule on the receiving side.
        dest.writeString(this.orderType);
        dest.writeString(this.orderRule);
    }

    private String orderType;

    private String orderRule;

    public OrderBy() {
    }

    public OrderBy(IParcel in) {
        super(in);
        this.orderType = in.readString();
        this.orderRule = in.readString();
    }
}
