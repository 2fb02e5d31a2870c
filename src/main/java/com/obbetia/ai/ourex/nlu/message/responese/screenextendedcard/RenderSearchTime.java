/*
 * Carries a time, a date and a week string as a Payload for a search-time card and round-trips
 * them through an IParcel. writeToParcel writes the Payload fields first and then time, date and
 * week. The IParcel constructor reads them back in that order, and that order is the only thing
 * tying the two together. CREATOR rebuilds instances from a parcel, and equals, hashCode and
 * toString each include the Payload state through super.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screenextendedcard;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 搜索查找时间
 */
public class RenderSearchTime extends Payload {
    /**
     * All three values are stored as plain strings; nothing here parses or checks their format,
     * and any of them may be null.
     */
    private String time;
    private String date;
    private String week;

    public RenderSearchTime() {

    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getWeek() {
        return week;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    @Override
    public String toString() {
        return "RenderSearchTime{" +
                "time='" + time + '\'' +
                ", date='" + date + '\'' +
                ", week='" + week + '\'' +
                "} " + super.toString();
    }

    @Override
    public int hashCode() {

        return Objects.hash(super.hashCode(), time, date, week);
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Swapping two of these writes without swapping the matching reads would silently put date
        // into time and so on.
        dest.writeString(time);
        dest.writeString(date);
        dest.writeString(week);
    }

    public RenderSearchTime(IParcel in) {
        // Payload consumes its part of the parcel first, so the three reads below line up with the
        // writes.
        super(in);
        this.time = in.readString();
        this.date = in.readString();
        this.week = in.readString();
    }

    public static final IParcelable.Creator<RenderSearchTime> CREATOR = new IParcelable.Creator<RenderSearchTime>() {
        @Override
        public RenderSearchTime createFromParcel(IParcel in) {
            return new RenderSearchTime(in);
        }

        @Override
        public RenderSearchTime[] newArray(int size) {
            return new RenderSearchTime[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only the exact same class can be equal, so a subclass holding the same strings is still
        // unequal.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RenderSearchTime that = (RenderSearchTime) o;
        // Objects.equals lets two null fields compare as equal instead of throwing.
        return Objects.equals(time, that.time) &&
                Objects.equals(date, that.date) &&
                Objects.equals(week, that.week);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
