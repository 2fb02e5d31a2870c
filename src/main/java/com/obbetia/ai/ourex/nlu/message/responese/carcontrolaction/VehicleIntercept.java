/*
 * Carries a vehicle-intercept payload of three strings (name, content, link) and two ints (value,
 * index) on top of the base Payload state, and moves it through an IParcel. writeToParcel lets the
 * base class write its part first and then appends the five fields. The IParcel constructor calls
 * super(in) and reads them back in the same sequence, and CREATOR wraps that constructor. equals
 * and hashCode cover the base state plus all five fields.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrolaction;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class VehicleIntercept extends Payload {

    private String content;

    private String link;

    private String name;

    private int index;

    private int value;


    /**
     * Empty instance for filling through the setters; every string stays null and both ints stay 0
     * until set.
     */
    public VehicleIntercept() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals (
            Object o
            ) {
        if (this == o) {
            return true;
        }
        // Uses a getClass match, not instanceof, so a subclass instance is never equal to a plain
        // VehicleIntercept even with the same fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        VehicleIntercept that = ( VehicleIntercept ) o;
        // Objects.equals treats two null strings as equal, so two fresh instances compare equal
        // when their base parts do.
        return value == that.value && index == that.index && Objects.equals(name, that.name)
                && Objects.equals(content, that.content) && Objects.equals(link, that.link);
    }

    public String getContent () {
        return content;
    }

    public int getIndex () {
        return index;
    }

    public String getLink () {
        return link;
    }

    public String getName () {
        return name;
    }

    public int getValue () {
        return value;
    }

    @Override
    public int hashCode () {
        // Folds the base hash with the same five fields that equals compares, so equal objects
        // hash alike.
        return Objects.hash(super.hashCode(), name, content, link, value, index);
    }

    public void setContent (
            String content
            ) {
        this.content = content;
    }

    public void setIndex (
            int index
            ) {
        this.index = index;
    }

    public void setLink (
            String link
            ) {
        this.link = link;
    }

    public void setName (
            String name
            ) {
        this.name = name;
    }

    public void setValue (
            int value
            ) {
        this.value = value;
    }

    @Override
    public String toString () {
        return "VehicleIntercept{" + "name='" + name + '\'' + ", content='" + content + '\'' + ", link='" + link + '\''
                + ", value=" + value + ", index=" + index + '}';
    }

    @Override
    public void writeToParcel (
            IParcel dest,
            int flags
            ) {
        super.writeToParcel(dest, flags);
        // The write order is name, content, link, value, index, not the declaration order, and the
        // IParcel constructor must read in exactly this order. Swapping value and index on one
        // side would turn value 3, index 7 into value 7, index 3.
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeString(this.link);
        dest.writeInt(this.value);
        dest.writeInt(this.index);
    }

    public VehicleIntercept (
            IParcel in
            ) {
        // Must run first because the base part comes before these fields in the parcel.
        super(in);
        this.name = in.readString();
        this.content = in.readString();
        this.link = in.readString();
        this.value = in.readInt();
        this.index = in.readInt();
    }

    /**
     * createFromParcel delegates to the IParcel constructor, and newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final IParcelable.Creator<VehicleIntercept> CREATOR = new IParcelable.Creator<VehicleIntercept>() {

        @Override
        public VehicleIntercept createFromParcel (
                IParcel source
                ) {
            return new VehicleIntercept(source);
        }

        @Override
        public VehicleIntercept[] newArray (
                int size
                ) {
            return new VehicleIntercept[size];
        }
    };
}
