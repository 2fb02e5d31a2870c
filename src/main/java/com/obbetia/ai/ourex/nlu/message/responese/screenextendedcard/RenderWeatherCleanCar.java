/*
 * Carries the text of a car-washing life-index card on top of the state kept by BaseRenderWeather:
 * a short weather line and a washing suggestion. equals, hashCode and toString each fold in the
 * superclass result, so two cards match only if both levels match. writeToParcel writes the
 * superclass state first and then weatherBaseInfo and cleanSuggestions. The IParcel constructor,
 * reached through CREATOR, reads them back in that same order, so a new field has to go at the
 * same position on both sides or the strings land in the wrong fields.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screenextendedcard;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * Description:生活助手-生活指数-洗车-具体城市地域
 */
public class RenderWeatherCleanCar extends BaseRenderWeather {

    /**
     * 晴空万里，洗车大胜利
     */
    private String weatherBaseInfo;

    /**
     * 今天天气很晴朗,适宜洗车。但是，洗车后的8小时内可能会下雨，因此洗车请选下班前。
     */
    private String cleanSuggestions;

    public String getWeatherBaseInfo() {
        return weatherBaseInfo;
    }

    public void setWeatherBaseInfo(String weatherBaseInfo) {
        this.weatherBaseInfo = weatherBaseInfo;
    }

    public String getCleanSuggestions() {
        return cleanSuggestions;
    }

    public void setCleanSuggestions(String cleanSuggestions) {
        this.cleanSuggestions = cleanSuggestions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Defers to the superclass so its fields take part; the class check above already
        // guarantees the cast below cannot fail.
        if (!super.equals(o)) return false;
        RenderWeatherCleanCar that = (RenderWeatherCleanCar) o;
        return Objects.equals(weatherBaseInfo, that.weatherBaseInfo) &&
                Objects.equals(cleanSuggestions, that.cleanSuggestions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), weatherBaseInfo, cleanSuggestions);
    }

    @Override
    public String toString() {
        return "RenderWeatherCleanCar{" +
                "weatherBaseInfo='" + weatherBaseInfo + '\'' +
                ", cleanSuggestions='" + cleanSuggestions + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.weatherBaseInfo);
        dest.writeString(this.cleanSuggestions);
    }

    public RenderWeatherCleanCar() {
    }

    public RenderWeatherCleanCar(IParcel in) {
        // Must run before the two reads, since the parcel holds the superclass state ahead of this
        // class's strings.
        super(in);
        this.weatherBaseInfo = in.readString();
        this.cleanSuggestions = in.readString();
    }

    public static final IParcelable.Creator<RenderWeatherCleanCar> CREATOR = new IParcelable.Creator<RenderWeatherCleanCar>() {
        @Override
        public RenderWeatherCleanCar createFromParcel(IParcel source) {
            return new RenderWeatherCleanCar(source);
        }

        @Override
        public RenderWeatherCleanCar[] newArray(int size) {
            return new RenderWeatherCleanCar[size];
        }
    };
}
