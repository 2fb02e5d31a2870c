/*
 * Holds a weather summary for a card: eight strings on top of the fields BaseRenderWeather
 * carries. writeToParcel writes the superclass data and then the eight strings in declaration
 * order. The IParcel constructor reads them back in that same order, and CREATOR builds instances
 * through it. equals and hashCode cover the superclass state and all eight fields. Humidity and UV
 * appear here as plain strings that are independent of RenderHumidityConditions and
 * RenderUVConditions objects.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screenextendedcard;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 天气
 */
public class RenderWeather extends BaseRenderWeather {
    /**
     * All three temperatures are strings without units. Nothing checks that high is at least low
     * or that current lies between them.
     */
    private String currentTemperature;
    private String highTemperature;
    private String lowTemperature;
    /**
     * Level and description are set separately, and nothing keeps them consistent.
     */
    private String airQualityLevel;
    private String airQualityDesc;
    /**
     * Free text about wind, stored as received.
     */
    private String windDes;
    /**
     * A separate string copy. Setting it does not touch any RenderHumidityConditions object, and
     * the same holds for ultravioletDesc.
     */
    private String humidityPercentage;
    private String ultravioletDesc;

    public RenderWeather() {
    }

    public String getAirQualityDesc() {
        return airQualityDesc;
    }

    public String getAirQualityLevel() {
        return airQualityLevel;
    }

    public String getCurrentTemperature() {
        return currentTemperature;
    }

    public String getHighTemperature() {
        return highTemperature;
    }

    public String getHumidityPercentage() {
        return humidityPercentage;
    }

    public String getLowTemperature() {
        return lowTemperature;
    }

    public String getUltravioletDesc() {
        return ultravioletDesc;
    }

    public String getWindDes() {
        return windDes;
    }

    public void setAirQualityDesc(String airQualityDesc) {
        this.airQualityDesc = airQualityDesc;
    }

    public void setAirQualityLevel(String airQualityLevel) {
        this.airQualityLevel = airQualityLevel;
    }

    public void setCurrentTemperature(String currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

    public void setHighTemperature(String highTemperature) {
        this.highTemperature = highTemperature;
    }

    public void setHumidityPercentage(String humidityPercentage) {
        this.humidityPercentage = humidityPercentage;
    }

    public void setLowTemperature(String lowTemperature) {
        this.lowTemperature = lowTemperature;
    }

    public void setUltravioletDesc(String ultravioletDesc) {
        this.ultravioletDesc = ultravioletDesc;
    }

    public void setWindDes(String windDes) {
        this.windDes = windDes;
    }

    @Override
    public String toString() {
        return "RenderWeather{" +
                ", currentTemperature='" + currentTemperature + '\'' +
                ", highTemperature='" + highTemperature + '\'' +
                ", lowTemperature='" + lowTemperature + '\'' +
                ", airQualityLevel='" + airQualityLevel + '\'' +
                ", airQualityDesc='" + airQualityDesc + '\'' +
                ", windDes='" + windDes + '\'' +
                ", humidityPercentage='" + humidityPercentage + '\'' +
                ", ultravioletDesc='" + ultravioletDesc + '\'' +
                "} " + super.toString();
    }

    @Override
    public int hashCode() {

        // Hashes the superclass hash together with all eight fields, matching what equals
        // compares.
        return Objects.hash(super.hashCode(), currentTemperature, highTemperature, lowTemperature, airQualityLevel, airQualityDesc, windDes, humidityPercentage, ultravioletDesc);
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // The inherited fields go first; the eight strings that follow form this class's part of
        // the wire format.
        super.writeToParcel(dest, flags);
        dest.writeString(currentTemperature);
        dest.writeString(highTemperature);
        dest.writeString(lowTemperature);
        dest.writeString(airQualityLevel);
        dest.writeString(airQualityDesc);
        dest.writeString(windDes);
        // Humidity and UV are written last, so the constructor must read them last as well.
        dest.writeString(humidityPercentage);
        dest.writeString(ultravioletDesc);
    }

    public RenderWeather(IParcel in) {
        // super(in) must run first so that currentTemperature is the next string read.
        super(in);
        this.currentTemperature = in.readString();
        this.highTemperature = in.readString();
        this.lowTemperature = in.readString();
        this.airQualityLevel = in.readString();
        this.airQualityDesc = in.readString();
        this.windDes = in.readString();
        this.humidityPercentage = in.readString();
        this.ultravioletDesc = in.readString();
    }

    public static final IParcelable.Creator<RenderWeather> CREATOR = new IParcelable.Creator<RenderWeather>() {
        @Override
        public RenderWeather createFromParcel(IParcel in) {
            return new RenderWeather(in);
        }

        @Override
        public RenderWeather[] newArray(int size) {
            return new RenderWeather[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a subclass with identical values is unequal.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RenderWeather that = (RenderWeather) o;
        // Each field is compared null-safely, and the comparison stops at the first difference.
        return Objects.equals(currentTemperature, that.currentTemperature) &&
                Objects.equals(highTemperature, that.highTemperature) &&
                Objects.equals(lowTemperature, that.lowTemperature) &&
                Objects.equals(airQualityLevel, that.airQualityLevel) &&
                Objects.equals(airQualityDesc, that.airQualityDesc) &&
                Objects.equals(windDes, that.windDes) &&
                Objects.equals(humidityPercentage, that.humidityPercentage) &&
                Objects.equals(ultravioletDesc, that.ultravioletDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
