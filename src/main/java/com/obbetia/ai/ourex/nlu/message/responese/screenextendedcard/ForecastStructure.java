package com.obbetia.ai.ourex.nlu.message.responese.screenextendedcard;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

/** One day of a weather forecast; readings are kept as the text received. */
public class ForecastStructure implements Serializable, IParcelable {
    private static final long serialVersionUID = 1L;
    private String date;
    private String weather;
    private String highTemperature;
    private String lowTemperature;

    public ForecastStructure() {
    }

    public ForecastStructure(IParcel in) {
        this.date = in.readString();
        this.weather = in.readString();
        this.highTemperature = in.readString();
        this.lowTemperature = in.readString();
    }

    public static final IParcelable.Creator<ForecastStructure> CREATOR = new IParcelable.Creator<ForecastStructure>() {
        @Override
        public ForecastStructure createFromParcel(IParcel in) {
            return new ForecastStructure(in);
        }

        @Override
        public ForecastStructure[] newArray(int size) {
            return new ForecastStructure[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(weather);
        dest.writeString(highTemperature);
        dest.writeString(lowTemperature);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getHighTemperature() {
        return highTemperature;
    }

    public void setHighTemperature(String highTemperature) {
        this.highTemperature = highTemperature;
    }

    public String getLowTemperature() {
        return lowTemperature;
    }

    public void setLowTemperature(String lowTemperature) {
        this.lowTemperature = lowTemperature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ForecastStructure that = (ForecastStructure) o;
        return Objects.equals(date, that.date) &&
                Objects.equals(weather, that.weather) &&
                Objects.equals(highTemperature, that.highTemperature) &&
                Objects.equals(lowTemperature, that.lowTemperature);
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, weather, highTemperature, lowTemperature);
    }

    @Override
    public String toString() {
        return "ForecastStructure{" +
                "date=" + date +
                ", weather=" + weather +
                ", highTemperature=" + highTemperature +
                ", lowTemperature=" + lowTemperature +
                "}";
    }
}
