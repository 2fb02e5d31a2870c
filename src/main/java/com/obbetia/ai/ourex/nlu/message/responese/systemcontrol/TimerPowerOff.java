/*
 * Carries the duration of a timed power-off as a long and moves it through an IParcel after the
 * base Payload fields. CREATOR rebuilds instances through the IParcel constructor, which reads the
 * base fields and then the long. equals and hashCode both bring in Payload's own versions, and
 * toString appends the base string.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 定时关机
 * 持续多长时间
 *
 */
public class TimerPowerOff extends Payload {

    /**
     * 持续时间
     */
    private long time;

    public static final IParcelable.Creator<TimerPowerOff> CREATOR = new IParcelable.Creator<TimerPowerOff>() {
        @Override
        public TimerPowerOff createFromParcel(IParcel source) {
            return new TimerPowerOff(source);
        }

        @Override
        public TimerPowerOff[] newArray(int size) {
            return new TimerPowerOff[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Defers to Payload first, so two instances with the same time but differing base data are
        // unequal.
        if (!super.equals(o)) return false;

        TimerPowerOff that = (TimerPowerOff)o;

        return time == that.time;
    }

    public long getTime() {
        return this.time;
    }

    @Override
    public int hashCode() {
        // Combines the base hash with the time, matching equals, which checks both.
        return Objects.hash(super.hashCode(), time);
    }

    public void setTime ( long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "TimerPowerOff{" + "time=" + time + "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The long follows the base fields. If the IParcel constructor read it at any other point,
        // every value after it would be misread.
        dest.writeLong(this.time);
    }

    public TimerPowerOff() {
    }

    public TimerPowerOff(IParcel in) {
        super(in);
        this.time = in.readLong();
    }
}
