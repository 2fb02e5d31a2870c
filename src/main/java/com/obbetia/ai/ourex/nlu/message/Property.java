package com.obbetia.ai.ourex.nlu.message;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

/** The "property" block of a directive; the parser reads it only when serviceCategory is set. */
public class Property
        implements Serializable, IParcelable {

    private static final long serialVersionUID = 1L;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeString(serviceCategory);
    }

    public Property(IParcel in) {
        this.serviceCategory = in.readString();
    }

    public static final Creator<Property> CREATOR =
            new Creator<Property>() {
                @Override
                public Property createFromParcel(IParcel in) {
                    return new Property(in);
                }

                @Override
                public Property[] newArray(int size) {
                    return new Property[size];
                }
            };

    @Override
    public String toString() {
        return "Property{" +
                "serviceCategory='" + serviceCategory + '\'' +
                '}';
    }

    private String serviceCategory;

    public Property() {
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }
}
