/*
 * Holds one dataType string on top of the Payload base fields, with equality, hashing, printing
 * and IParcel transport. writeToParcel appends dataType after the base fields, and the IParcel
 * constructor reads it after super(in), which CREATOR uses to rebuild instances.
 */
package com.obbetia.ai.ourex.nlu.message.responese.scenesinfo;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class TerminalDataAcquisition extends Payload implements IParcelable {

    @Override
    public String toString() {
        return "TerminalDataAcquisition{" +
                "dataType='" + dataType + '\'' +
                "} " + super.toString();
    }

    /**
     * dataType : subtitle
     */

    private String dataType;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass() comparison means only an exact TerminalDataAcquisition with matching base
        // fields and dataType counts as equal; null gives false.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TerminalDataAcquisition that = (TerminalDataAcquisition) o;
        return Objects.equals(dataType, that.dataType);
    }

    @Override
    public int hashCode() {

        // Includes the base hash, so equal objects, which must also pass super.equals, always hash
        // the same.
        return Objects.hash(super.hashCode(), dataType);
    }

    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(dataType);
    }

    public TerminalDataAcquisition(IParcel in) {
        super(in);
        dataType = in.readString();
    }

    public TerminalDataAcquisition() {
    }

    public static final IParcelable.Creator<TerminalDataAcquisition> CREATOR =
            new IParcelable.Creator<TerminalDataAcquisition>() {
                @Override
                public TerminalDataAcquisition createFromParcel(IParcel in) {
                    return new TerminalDataAcquisition(in);
                }

                @Override
                public TerminalDataAcquisition[] newArray(int size) {
                    // Allocates an array of the given size with every slot null.
                    return new TerminalDataAcquisition[size];
                }
            };
}
