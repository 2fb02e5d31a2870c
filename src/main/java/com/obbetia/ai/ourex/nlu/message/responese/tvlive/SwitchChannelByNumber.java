/*
 * Carries a request to switch channel by a channel number held as a string, which is parcelled
 * after the Payload state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvlive;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * 按照频道号切换频道
 */
public class SwitchChannelByNumber extends Payload implements IParcelable {
    private String channelNumber;

    public SwitchChannelByNumber() {
    }

    public String getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        SwitchChannelByNumber that = (SwitchChannelByNumber) o;
        // Null-safe: two null numbers compare equal, and a null number never equals a non-null
        // one.
        return channelNumber != null ? channelNumber.equals(that.channelNumber) : that.channelNumber == null;
    }

    @Override
    public int hashCode() {
        // A null number hashes to 0, otherwise to the String's hash, which agrees with equals
        // above.
        return channelNumber != null ? channelNumber.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SwitchChannelByNumber{" +
                "channelNumber='" + channelNumber + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Payload state first, because the parcel constructor reads it through super(in) before
        // reading the number.
        super.writeToParcel(dest, flags);
        dest.writeString(this.channelNumber);
    }

    public SwitchChannelByNumber(IParcel in) {
        super(in);
        this.channelNumber = in.readString();
    }

    /**
     * Factory that rebuilds a SwitchChannelByNumber through its parcel constructor and allocates
     * arrays of it.
     */
    public static final Creator<SwitchChannelByNumber> CREATOR = new Creator<SwitchChannelByNumber>() {
        @Override
        public SwitchChannelByNumber createFromParcel(IParcel source) {
            return new SwitchChannelByNumber(source);
        }

        @Override
        public SwitchChannelByNumber[] newArray(int size) {
            return new SwitchChannelByNumber[size];
        }
    };
}
