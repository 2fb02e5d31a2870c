/*
 * Extends Payload with a moduleName string and serialises it through an IParcel, always after
 * Payload's own fields. CREATOR builds instances with the parcel constructor, which reads in the
 * same sequence, so the write and read order have to stay in step. toString, equals and hashCode
 * each wrap Payload's result with moduleName.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class TurnOnDormer extends Payload {

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    private String moduleName;

    /**
     * Delegates to the parcel constructor; newArray returns an array with every slot null.
     */
    public static final IParcelable.Creator<TurnOnDormer> CREATOR = new IParcelable.Creator<TurnOnDormer>() {
        @Override
        public TurnOnDormer createFromParcel(IParcel source) {
            return new TurnOnDormer(source);
        }

        @Override
        public TurnOnDormer[] newArray(int size) {
            return new TurnOnDormer[size];
        }
    };

    public TurnOnDormer(IParcel source) {
        super(source);
        // This comes after super(source) because writeToParcel emits it last.
        this.moduleName = source.readString();
    }

    public TurnOnDormer() {
        super();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(moduleName);
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        // With moduleName "x" the result is TurnOnDormer{moduleName='x'} followed by Payload's
        // text.
        return "TurnOnDormer{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TurnOnDormer)) return false;
        // Equality requires the Payload part to match first; the names are then compared
        // null-safely.
        if (!super.equals(o)) return false;
        TurnOnDormer that = (TurnOnDormer) o;
        return Objects.equals(getModuleName(), that.getModuleName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getModuleName());
    }
}
