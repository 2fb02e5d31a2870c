/*
 * Holds a humidity reading for a weather card on top of the fields BaseRenderWeather carries, and
 * moves it through an IParcel. writeToParcel lets the superclass write first and then appends the
 * percentage string and the decimal. The IParcel constructor reads them back in that same order,
 * so the two lists must always change together. CREATOR rebuilds instances through that
 * constructor, and equals and hashCode cover the superclass state plus both humidity fields.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screenextendedcard;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 湿度情况
 */
public class RenderHumidityConditions extends BaseRenderWeather  {

    /**
     * Text form of the humidity, set on its own; nothing here keeps it in step with
     * humidityDecimal.
     */
    private String humidityPercentage;
    private double humidityDecimal;

    public RenderHumidityConditions() {
    }


    public double getHumidityDecimal() {
        return humidityDecimal;
    }

    public String getHumidityPercentage() {
        return humidityPercentage;
    }

    public void setHumidityDecimal(double humidityDecimal) {
        this.humidityDecimal = humidityDecimal;
    }

    public void setHumidityPercentage(String humidityPercentage) {
        this.humidityPercentage = humidityPercentage;
    }


    @Override
    public String toString() {
        return "RenderHumidityConditions{" +
                "humidityPercentage='" + humidityPercentage + '\'' +
                ", humidityDecimal=" + humidityDecimal +
                "} " + super.toString();
    }

    @Override
    public int hashCode() {

        // Includes the superclass hash so that objects equal under equals also hash equal; the
        // double is boxed to a Double here.
        return Objects.hash(super.hashCode(), humidityPercentage,humidityDecimal);
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This order is the wire format: the string, then the double, both after the superclass
        // data.
        dest.writeString(humidityPercentage);
        dest.writeDouble(humidityDecimal);
    }

    public RenderHumidityConditions(IParcel in) {
        // The superclass must read its own fields first so that the reads below start at this
        // class's data.
        super(in);
        this.humidityPercentage = in.readString();
        this.humidityDecimal = in.readDouble();
    }

    public static final IParcelable.Creator<RenderHumidityConditions> CREATOR = new IParcelable.Creator<RenderHumidityConditions>() {
        @Override
        public RenderHumidityConditions createFromParcel(IParcel in) {
            return new RenderHumidityConditions(in);
        }

        @Override
        public RenderHumidityConditions[] newArray(int size) {
            return new RenderHumidityConditions[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class match means a subclass instance never equals this class, which keeps
        // equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RenderHumidityConditions that = (RenderHumidityConditions) o;
        // Double.compare treats two NaN values as equal and 0.0 and -0.0 as different, unlike ==.
        return Double.compare(that.humidityDecimal, humidityDecimal) == 0 &&
                Objects.equals(humidityPercentage, that.humidityPercentage);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
