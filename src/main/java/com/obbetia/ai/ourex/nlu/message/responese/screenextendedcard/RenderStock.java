/*
 * Holds one stock quote for a card as fifteen display strings on top of Payload. It can travel
 * both through an IParcel and through Java serialization. writeToParcel writes the Payload fields
 * and then the fifteen strings in a fixed order. The IParcel constructor reads them in the same
 * order, and CREATOR builds instances through that constructor. equals and hashCode cover the
 * Payload state and every field, and toString lists them all.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screenextendedcard;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * 股票
 */
public class RenderStock extends Payload  implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after recompiling,
     * as long as the field layout stays compatible. Fields inherited from a superclass that is not
     * Serializable are not written by Java serialization.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Prices, percentages, ratio, cap and volume are all kept as the strings received. No
     * arithmetic or rounding happens in this class, and any value may be null.
     */
    private String changeInPrice;
    private String changeInPercentage;
    private String marketPrice;
    private String marketStatus;
    private String marketName;
    /**
     * The display name is kept apart from code; neither is derived from the other.
     */
    private String name;
    /**
     * Timestamp text for marketPrice, stored without parsing.
     */
    private String marketPriceDatetime;
    private String openPrice;
    private String previousClosePrice;
    private String dayHighPrice;
    private String dayLowPrice;
    private String priceEarningRatio;
    private String marketCap;
    private String dayVolume;
    private String code;

    public RenderStock() {

    }

    public String getChangeInPercentage() {
        return changeInPercentage;
    }

    public String getChangeInPrice() {
        return changeInPrice;
    }

    public String getCode() {
        return code;
    }

    public String getDayHighPrice() {
        return dayHighPrice;
    }

    public String getDayLowPrice() {
        return dayLowPrice;
    }

    public String getDayVolume() {
        return dayVolume;
    }

    public String getMarketCap() {
        return marketCap;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMarketPriceDatetime() {
        return marketPriceDatetime;
    }

    public String getMarketStatus() {
        return marketStatus;
    }

    public String getName() {
        return name;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public String getPreviousClosePrice() {
        return previousClosePrice;
    }

    public String getPriceEarningRatio() {
        return priceEarningRatio;
    }

    public void setChangeInPercentage(String changeInPercentage) {
        this.changeInPercentage = changeInPercentage;
    }

    public void setChangeInPrice(String changeInPrice) {
        this.changeInPrice = changeInPrice;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDayHighPrice(String dayHighPrice) {
        this.dayHighPrice = dayHighPrice;
    }

    public void setDayLowPrice(String dayLowPrice) {
        this.dayLowPrice = dayLowPrice;
    }

    public void setDayVolume(String dayVolume) {
        this.dayVolume = dayVolume;
    }

    public void setMarketCap(String marketCap) {
        this.marketCap = marketCap;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMarketPriceDatetime(String marketPriceDatetime) {
        this.marketPriceDatetime = marketPriceDatetime;
    }

    public void setMarketStatus(String marketStatus) {
        this.marketStatus = marketStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public void setPreviousClosePrice(String previousClosePrice) {
        this.previousClosePrice = previousClosePrice;
    }

    public void setPriceEarningRatio(String priceEarningRatio) {
        this.priceEarningRatio = priceEarningRatio;
    }

    @Override
    public String toString() {
        return "RenderStock{" +
                "changeInPrice='" + changeInPrice + '\'' +
                ", changeInPercentage='" + changeInPercentage + '\'' +
                ", marketPrice='" + marketPrice + '\'' +
                ", marketStatus='" + marketStatus + '\'' +
                ", marketName='" + marketName + '\'' +
                ", name='" + name + '\'' +
                ", marketPriceDatetime='" + marketPriceDatetime + '\'' +
                ", openPrice='" + openPrice + '\'' +
                ", previousClosePrice='" + previousClosePrice + '\'' +
                ", dayHighPrice='" + dayHighPrice + '\'' +
                ", dayLowPrice='" + dayLowPrice + '\'' +
                ", priceEarningRatio='" + priceEarningRatio + '\'' +
                ", marketCap='" + marketCap + '\'' +
                ", dayVolume='" + dayVolume + '\'' +
                ", code='" + code + '\'' +
                "} " + super.toString();
    }

    @Override
    public int hashCode() {

        // Hashes sixteen values: the superclass hash plus all fifteen fields. Any field added to
        // equals must also be added here, or equal objects could hash differently.
        return Objects.hash(super.hashCode(), changeInPrice, changeInPercentage, marketPrice, marketStatus, marketName, name, marketPriceDatetime, openPrice, previousClosePrice, dayHighPrice, dayLowPrice, priceEarningRatio, marketCap, dayVolume, code);
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // The wire format is the superclass block followed by these fifteen strings in this exact
        // order. The IParcel constructor must read them in the same sequence.
        super.writeToParcel(dest, flags);
        dest.writeString(changeInPrice);
        dest.writeString(changeInPercentage);
        dest.writeString(marketPrice);
        dest.writeString(marketStatus);
        dest.writeString(marketName);
        dest.writeString(name);
        dest.writeString(marketPriceDatetime);
        dest.writeString(openPrice);
        dest.writeString(previousClosePrice);
        dest.writeString(dayHighPrice);
        dest.writeString(dayLowPrice);
        dest.writeString(priceEarningRatio);
        dest.writeString(marketCap);
        dest.writeString(dayVolume);
        dest.writeString(code);
    }

    public RenderStock(IParcel in) {
        // Each read mirrors one write in writeToParcel. A missing or extra read would shift every
        // later field, for example putting marketPrice into changeInPercentage.
        super(in);
        this.changeInPrice = in.readString();
        this.changeInPercentage = in.readString();
        this.marketPrice = in.readString();
        this.marketStatus = in.readString();
        this.marketName = in.readString();
        this.name = in.readString();
        this.marketPriceDatetime = in.readString();
        this.openPrice = in.readString();
        this.previousClosePrice = in.readString();
        this.dayHighPrice = in.readString();
        this.dayLowPrice = in.readString();
        this.priceEarningRatio = in.readString();
        this.marketCap = in.readString();
        this.dayVolume = in.readString();
        this.code = in.readString();
    }

    public static final IParcelable.Creator<RenderStock> CREATOR = new IParcelable.Creator<RenderStock>() {
        @Override
        public RenderStock createFromParcel(IParcel in) {
            return new RenderStock(in);
        }

        @Override
        public RenderStock[] newArray(int size) {
            return new RenderStock[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so a subclass of RenderStock never compares equal to one.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RenderStock that = (RenderStock) o;
        // All fifteen fields are compared null-safely, and && stops at the first difference.
        return Objects.equals(changeInPrice, that.changeInPrice) &&
                Objects.equals(changeInPercentage, that.changeInPercentage) &&
                Objects.equals(marketPrice, that.marketPrice) &&
                Objects.equals(marketStatus, that.marketStatus) &&
                Objects.equals(marketName, that.marketName) &&
                Objects.equals(name, that.name) &&
                Objects.equals(marketPriceDatetime, that.marketPriceDatetime) &&
                Objects.equals(openPrice, that.openPrice) &&
                Objects.equals(previousClosePrice, that.previousClosePrice) &&
                Objects.equals(dayHighPrice, that.dayHighPrice) &&
                Objects.equals(dayLowPrice, that.dayLowPrice) &&
                Objects.equals(priceEarningRatio, that.priceEarningRatio) &&
                Objects.equals(marketCap, that.marketCap) &&
                Objects.equals(dayVolume, that.dayVolume) &&
                Objects.equals(code, that.code);
    }

    @Override
    public int describeContents() {
        // Returns whatever Payload reports instead of a fixed 0.
        return super.describeContents();
    }
}
