/*
 * Carries a request to switch to a channel by name, with a channel code, live time, replay and
 * live date as strings, and parcels them after the Payload state. writeToParcel and the parcel
 * constructor handle the five strings in the same fixed order, so a change to one needs the same
 * change to the other. equals and hashCode include the Payload state through super, and
 * describeContents defers to Payload.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvlive;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 按照频道名切换频道
 */
public class SwitchChannelByName extends Payload implements IParcelable {
    private String channelName;
    private String channelCode;
    private String liveTime;
    private String replay;
    private String liveDate;

    public SwitchChannelByName() {
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getReplay() {
        return replay;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public String getLiveDate() {
        return liveDate;
    }

    public void setLiveDate(String liveDate) {
        this.liveDate = liveDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        // Both objects must have equal Payload state, not just equal local fields.
        if (!super.equals(o)) { return false; }
        SwitchChannelByName that = (SwitchChannelByName) o;
        // Objects.equals treats two null fields as equal and a null field as unequal to a non-null
        // one.
        return Objects.equals(channelName, that.channelName) &&
                Objects.equals(channelCode, that.channelCode) &&
                Objects.equals(liveTime, that.liveTime) &&
                Objects.equals(replay, that.replay) &&
                Objects.equals(liveDate, that.liveDate);
    }

    @Override
    public int hashCode() {
        // Mixing in super.hashCode() keeps the hash consistent with equals, which also compares
        // Payload.
        return Objects.hash(super.hashCode(), channelName, channelCode, liveTime, replay, liveDate);
    }

    @Override
    public String toString() {
        return "SwitchChannelByName{" +
                "channelName='" + channelName + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", liveTime=" + liveTime +
                ", replay='" + replay + '\'' +
                ", liveDate='" + liveDate + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        // Returns whatever Payload reports rather than a fixed value.
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Payload fields first, then name, code, live time, replay and live date; the parcel
        // constructor depends on exactly this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.channelName);
        dest.writeString(this.channelCode);
        dest.writeString(this.liveTime);
        dest.writeString(this.replay);
        dest.writeString(this.liveDate);
    }

    public SwitchChannelByName(IParcel in) {
        // super(in) consumes the Payload state before the five strings are read in write order.
        super(in);
        this.channelName = in.readString();
        this.channelCode = in.readString();
        this.liveTime = in.readString();
        this.replay = in.readString();
        this.liveDate = in.readString();
    }

    public static final Creator<SwitchChannelByName> CREATOR = new Creator<SwitchChannelByName>() {
        @Override
        public SwitchChannelByName createFromParcel(IParcel source) {
            return new SwitchChannelByName(source);
        }

        @Override
        public SwitchChannelByName[] newArray(int size) {
            return new SwitchChannelByName[size];
        }
    };
}
