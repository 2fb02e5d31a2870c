/*
 * Wraps a list of ForecastStructure entries as a weather forecast card extending
 * BaseRenderWeather. writeToParcel writes the list after the superclass state, and the IParcel
 * constructor, which CREATOR uses to build instances, rebuilds it with ForecastStructure.CREATOR
 * in the same order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screenextendedcard;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.List;
import java.util.Objects;

/**
 * Description:天气预报
 */
public class RenderWeatherForecast extends BaseRenderWeather {

    /**
     * 天气预报
     */
    private List<ForecastStructure> forecast;

    public List<ForecastStructure> getForecast() {
        return forecast;
    }

    public void setForecast(List<ForecastStructure> forecast) {
        this.forecast = forecast;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RenderWeatherForecast that = (RenderWeatherForecast) o;
        // List equality goes element by element and in order, so the same days in a different
        // order make two cards unequal; two null lists count as equal.
        return Objects.equals(forecast, that.forecast);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), forecast);
    }

    @Override
    public String toString() {
        return "RenderWeatherForecast{" +
                "forecast=" + forecast +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.forecast);
    }

    public RenderWeatherForecast() {
    }

    public RenderWeatherForecast(IParcel in) {
        super(in);
        // Each element is rebuilt by ForecastStructure's own creator, so that type has to read its
        // fields in the order it writes them too.
        this.forecast = in.createTypedArrayList(ForecastStructure.CREATOR);
    }

    public static final IParcelable.Creator<RenderWeatherForecast> CREATOR = new IParcelable.Creator<RenderWeatherForecast>() {
        @Override
        public RenderWeatherForecast createFromParcel(IParcel source) {
            return new RenderWeatherForecast(source);
        }

        @Override
        public RenderWeatherForecast[] newArray(int size) {
            return new RenderWeatherForecast[size];
        }
    };
}
