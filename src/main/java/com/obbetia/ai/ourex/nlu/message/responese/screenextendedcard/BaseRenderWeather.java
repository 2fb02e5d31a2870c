package com.obbetia.ai.ourex.nlu.message.responese.screenextendedcard;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

/** Fields every weather card carries ahead of its own: the city and the day. */
public class BaseRenderWeather extends Payload {
    private static final long serialVersionUID = 1L;
    private String city;
    private String date;

    public BaseRenderWeather() {
    }

    public BaseRenderWeather(IParcel in) {
        super(in);
        this.city = in.readString();
        this.date = in.readString();
    }

    public static final IParcelable.Creator<BaseRenderWeather> CREATOR = new IParcelable.Creator<BaseRenderWeather>() {
        @Override
        public BaseRenderWeather createFromParcel(IParcel in) {
            return new BaseRenderWeather(in);
        }

        @Override
        public BaseRenderWeather[] newArray(int size) {
            return new BaseRenderWeather[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(city);
        dest.writeString(date);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        BaseRenderWeather that = (BaseRenderWeather) o;
        return Objects.equals(city, that.city) &&
                Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), city, date);
    }

    @Override
    public String toString() {
        return "BaseRenderWeather{" +
                "city=" + city +
                ", date=" + date +
                "}" + super.toString();
    }
}
