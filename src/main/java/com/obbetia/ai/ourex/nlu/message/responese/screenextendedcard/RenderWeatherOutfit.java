/*
 * Carries the text of a clothing life-index card on top of the state kept by BaseRenderWeather: a
 * weather line and a dressing suggestion. equals, hashCode and toString each include the
 * superclass result. writeToParcel puts the superclass state first and then weatherBaseInfo and
 * outfitSuggestions. The IParcel constructor, which CREATOR calls, reads in the same order, so
 * both sides have to change together.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screenextendedcard;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * Description:生活助手-生活指数-穿衣-具体城市地域
 */
public class RenderWeatherOutfit extends BaseRenderWeather {

    /**
     * Short weather line shown with the suggestion; it is parcelled before outfitSuggestions.
     */
    private String weatherBaseInfo;

    /**
     * 今天晴空万里，注意防晒。
     */
    private String outfitSuggestions;

    public String getWeatherBaseInfo() {
        return weatherBaseInfo;
    }

    public void setWeatherBaseInfo(String weatherBaseInfo) {
        this.weatherBaseInfo = weatherBaseInfo;
    }

    public String getOutfitSuggestions() {
        return outfitSuggestions;
    }

    public void setOutfitSuggestions(String outfitSuggestions) {
        this.outfitSuggestions = outfitSuggestions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a plain RenderWeatherOutfit.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RenderWeatherOutfit that = (RenderWeatherOutfit) o;
        return Objects.equals(weatherBaseInfo, that.weatherBaseInfo) &&
                Objects.equals(outfitSuggestions, that.outfitSuggestions);
    }

    @Override
    public int hashCode() {
        // Mixes in the superclass hash so that objects equal under equals, which also checks the
        // superclass, get the same hash.
        return Objects.hash(super.hashCode(), weatherBaseInfo, outfitSuggestions);
    }

    @Override
    public String toString() {
        return "RenderWeatherOutfit{" +
                "weatherBaseInfo='" + weatherBaseInfo + '\'' +
                ", outfitSuggestions='" + outfitSuggestions + '\'' +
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
        dest.writeString(this.outfitSuggestions);
    }

    public RenderWeatherOutfit() {
    }

    public RenderWeatherOutfit(IParcel in) {
        // Reads the superclass state first because writeToParcel wrote it first.
        super(in);
        this.weatherBaseInfo = in.readString();
        this.outfitSuggestions = in.readString();
    }

    public static final IParcelable.Creator<RenderWeatherOutfit> CREATOR = new IParcelable.Creator<RenderWeatherOutfit>() {
        @Override
        public RenderWeatherOutfit createFromParcel(IParcel source) {
            return new RenderWeatherOutfit(source);
        }

        @Override
        public RenderWeatherOutfit[] newArray(int size) {
            return new RenderWeatherOutfit[size];
        }
    };
}
