/*
 * Carries one string, functionName, as a Payload that round-trips through an IParcel.
 * writeToParcel writes Payload's data and then functionName. The IParcel constructor reads them in
 * that order when CREATOR rebuilds an instance.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class CloseFunction extends Payload {

    public static final IParcelable.Creator<CloseFunction> CREATOR = new IParcelable.Creator<CloseFunction>() {

        @Override
        public CloseFunction createFromParcel(IParcel in) {
            return new CloseFunction(in);
        }

        @Override
        public CloseFunction[] newArray(int size) {
            return new CloseFunction[size];
        }
    };

    private String functionName;

    public CloseFunction() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, and Payload's own equals must hold before functionName is
        // compared. Objects.equals treats two null names as equal.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CloseFunction that = (CloseFunction) o;
        return Objects.equals(functionName, that.functionName);
    }

    public String getFunctionName() {
        return functionName;
    }

    @Override
    public int hashCode() {
        // Combines Payload's hash with functionName so that objects equal under equals hash alike;
        // Objects.hash counts a null name as 0.
        return Objects.hash(super.hashCode(), functionName);
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    @Override
    public String toString() {
        return "CloseFunction{" +
                "functionName='" + functionName + '\'' +
                '}' + " " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.functionName);
    }

    /**
     * functionName must be read after super(in) has consumed Payload's data, matching the write
     * order.
     */
    public CloseFunction(IParcel in) {
        super(in);
        this.functionName = in.readString();
    }

}
