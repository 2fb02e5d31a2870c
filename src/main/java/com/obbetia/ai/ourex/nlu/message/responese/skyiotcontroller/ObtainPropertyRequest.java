/*
 * Asks for one named property, such as a temperature, as a Payload that can both be parcelled and
 * go through Java serialization. Parcelling writes the Payload state and then name, and the
 * IParcel constructor, used by CREATOR, reads them in that order. equals and hashCode look only at
 * name, so two requests with the same name are equal whatever their Payload state. toString and
 * the parcel do include the superclass.
 */
package com.obbetia.ai.ourex.nlu.message.responese.skyiotcontroller;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Description:获取属性
 */
public class ObtainPropertyRequest extends Payload implements Serializable {

    /**
     * Fixed stamp checked by Java deserialization; changing it makes streams written with the old
     * value unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 属性名称，例如 温度
     */
    private String name;

    public ObtainPropertyRequest() {
    }

    public ObtainPropertyRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, and a null argument fails this test.
        if (!(o instanceof ObtainPropertyRequest)) return false;
        ObtainPropertyRequest request = (ObtainPropertyRequest) o;
        return Objects.equals(this.getName(), request.getName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getName());
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        return "ObtainPropertyRequest{" +
                "name='" + name + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
    }

    public ObtainPropertyRequest(IParcel in) {
        super(in);
        this.name = in.readString();
    }

    public static final IParcelable.Creator<ObtainPropertyRequest> CREATOR = new IParcelable.Creator<ObtainPropertyRequest>() {
        @Override
        public ObtainPropertyRequest createFromParcel(IParcel source) {
            return new ObtainPropertyRequest(source);
        }

        @Override
        public ObtainPropertyRequest[] newArray(int size) {
            return new ObtainPropertyRequest[size];
        }
    };
}
