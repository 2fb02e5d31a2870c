/*
 * Holds an ultraviolet description for a weather card on top of the BaseRenderWeather fields and
 * moves it through an IParcel. The superclass data is written and read first, then the single
 * description string, so writeToParcel and the IParcel constructor stay aligned only while both
 * keep that order. equals, hashCode and toString combine the superclass state with the
 * description.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screenextendedcard;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 紫外线情况
 */
public class RenderUVConditions extends BaseRenderWeather  {
    /**
     * A text description only; no numeric index is stored, and the value may be null.
     */
    private String ultravioletDesc;

    public RenderUVConditions() {

    }

    public String getUltravioletDesc() {
        return ultravioletDesc;
    }

    public void setUltravioletDesc(String ultravioletDesc) {
        this.ultravioletDesc = ultravioletDesc;
    }

    @Override
    public String toString() {
        return "RenderUVConditions{" +
                "ultravioletDesc='" + ultravioletDesc + '\'' +
                "} " + super.toString();
    }

    @Override
    public int hashCode() {

        // Combines the superclass hash with the description so that equal objects share a hash.
        return Objects.hash(super.hashCode(), ultravioletDesc);
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Comes after the superclass block; the constructor reads it back at the same position.
        dest.writeString(ultravioletDesc);
    }

    public RenderUVConditions(IParcel in) {
        super(in);
        // Read only after super(in) has consumed the inherited fields.
        this.ultravioletDesc = in.readString();
    }

    public static final IParcelable.Creator<RenderUVConditions> CREATOR = new IParcelable.Creator<RenderUVConditions>() {
        @Override
        public RenderUVConditions createFromParcel(IParcel in) {
            return new RenderUVConditions(in);
        }

        @Override
        public RenderUVConditions[] newArray(int size) {
            return new RenderUVConditions[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Objects of other classes, including subclasses, are never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RenderUVConditions that = (RenderUVConditions) o;
        return Objects.equals(ultravioletDesc, that.ultravioletDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
