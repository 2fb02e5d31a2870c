/*
 * Holds three event strings as a payload that can be written to and rebuilt from an IParcel.
 * writeToParcel writes the Payload part and then businessFrom, eventValue and eventFlag in that
 * order, and the IParcel constructor reads them back in the same order. Equality and hashing use
 * only those three strings.
 */
package com.obbetia.ai.ourex.nlu.message.request.upload;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

import unnamed.MessageFormatter;

public class StatisticData extends Payload {
    private String businessFrom;
    private String eventValue;
    private String eventFlag;

    public StatisticData() {
    }

    /**
     * The three reads must follow super(in) and keep the write order, since the parcel holds
     * values only by position.
     */
    public StatisticData(final IParcel in) {
        super(in);
        businessFrom = in.readString();
        eventValue = in.readString();
        eventFlag = in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance compare equal. Payload's equals is not consulted, so
        // two objects that differ only in Payload state are equal here.
        if (!(o instanceof StatisticData)) return false;
        final StatisticData that = (StatisticData) o;
        return Objects.equals(getBusinessFrom(), that.getBusinessFrom()) &&
                Objects.equals(getEventValue(), that.getEventValue()) &&
                Objects.equals(getEventFlag(), that.getEventFlag());
    }

    public String getBusinessFrom() {
        return businessFrom;
    }

    public String getEventFlag() {
        return eventFlag;
    }

    public String getEventValue() {
        return eventValue;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(getBusinessFrom(), getEventValue(), getEventFlag());
    }

    public void setBusinessFrom(final String businessFrom) {
        this.businessFrom = businessFrom;
    }

    public void setEventFlag(final String eventFlag) {
        this.eventFlag = eventFlag;
    }

    public void setEventValue(final String eventValue) {
        this.eventValue = eventValue;
    }

    @Override
    public String toString() {
        return MessageFormatter.build(new StringBuilder("StatisticData{businessFrom='").append(businessFrom)
                .append("', eventValue='").append(eventValue).append("', eventFlag='"), eventFlag, "'}");
    }

    @Override
    public void writeToParcel(final IParcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(businessFrom);
        dest.writeString(eventValue);
        dest.writeString(eventFlag);
    }

    /**
     * newArray returns an array of the given size whose slots are all null.
     */
    public static final IParcelable.Creator<StatisticData> CREATOR = new IParcelable.Creator<StatisticData>() {

        @Override
        public StatisticData createFromParcel(IParcel in) {
            return new StatisticData(in);
        }

        @Override
        public StatisticData[] newArray(int size) {
            return new StatisticData[size];
        }
    };
}
