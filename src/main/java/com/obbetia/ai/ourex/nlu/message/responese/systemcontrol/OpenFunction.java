/*
 * A payload that carries one function name string on top of its inherited state. It is written to
 * a parcel as the inherited part followed by functionName. The parcel constructor reads both back
 * in the same order, and CREATOR calls that constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class OpenFunction extends com.obbetia.ai.ourex.nlu.message.Payload {

    private String functionName;

    public OpenFunction() {
    }


    public int describeContents()
    {
        return super.describeContents();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals an OpenFunction, and null
        // fails here. The inherited state must then match through super.equals.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        OpenFunction that = (OpenFunction) o;
        return Objects.equals(functionName, that.functionName);
    }

    public String getFunctionName() {
        return functionName;
    }

    public int hashCode() {
        // Combines the inherited hash with functionName, so objects that are equal by equals hash
        // alike.
        return Objects.hash(super.hashCode(), functionName);
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String toString() {
        return "OpenFunction{" +
                "functionName='" + functionName + '\'' +
                "} " + super.toString();
    }

    public void writeToParcel(IParcel out, int flags)
    {
        super.writeToParcel(out,flags);
        // Placed after the inherited state, which the parcel constructor expects.
        out.writeString(functionName);
    }

    public OpenFunction(IParcel in)
    {
        super(in);
        // Read after super(in) consumes the inherited fields, mirroring writeToParcel.
        functionName = in.readString();
    }

    public static final IParcelable.Creator<OpenFunction> CREATOR = new IParcelable.Creator<OpenFunction>() {

        public OpenFunction createFromParcel(IParcel parcel)
        {
            return new OpenFunction(parcel);
        }

        public OpenFunction[] newArray(int size)
        {
            return new OpenFunction[size];
        }
    };
}
