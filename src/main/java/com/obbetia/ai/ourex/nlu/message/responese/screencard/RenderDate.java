/*
 * Date payload holding three strings, datetime, timeZoneName and day, on top of the Payload base.
 * No parsing or validation happens here; values are stored and parceled as given. The parcel
 * constructor and writeToParcel share one order: the base portion first, then datetime,
 * timeZoneName and day. CREATOR rebuilds instances through that constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

import unnamed.MessageFormatter;

public class RenderDate extends Payload implements Serializable {

    private static final long serialVersionUID = 1L;
    private String datetime;
    private String timeZoneName;
    private String day;

    public RenderDate() {
    }

    /**
     * Reading must mirror writeToParcel field for field. A field added to one side only would
     * shift every later value.
     */
    public RenderDate(IParcel in) {
        super(in);
        this.datetime = in.readString();
        this.timeZoneName = in.readString();
        this.day = in.readString();
    }

    public static final IParcelable.Creator<RenderDate> CREATOR = new IParcelable.Creator<RenderDate>() {
        @Override
        public RenderDate createFromParcel(IParcel in) {
            return new RenderDate(in);
        }

        @Override
        public RenderDate[] newArray(int size) {
            return new RenderDate[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }


    public String getDatetime() {
        return this.datetime;
    }

    public String getDay() {
        return this.day;
    }

    public String getTimeZoneName() {
        return this.timeZoneName;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.datetime);
        dest.writeString(this.timeZoneName);
        dest.writeString(this.day);
    }


    /**
     * Fields are compared in declaration order and the first mismatch returns false. A null field
     * matches only another null, the classes must match exactly, and Payload state is not part of
     * the comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            com.obbetia.ai.ourex.nlu.message.responese.screencard.RenderDate other = (com.obbetia.ai.ourex.nlu.message.responese.screencard.RenderDate) o;
            if (this.datetime != null) {
                if (!this.datetime.equals(other.datetime)) {
                    return false;
                }
            } else if (other.datetime != null) {
                return false;
            }

            if (this.timeZoneName != null) {
                if (!this.timeZoneName.equals(other.timeZoneName)) {
                    return false;
                }
            } else if (other.timeZoneName != null) {
                return false;
            }

            return this.day != null ? this.day.equals(other.day) : other.day == null;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next hash. With datetime null,
        // timeZoneName "a" and day null, the result goes 0, then 97, then 3007.
        int result = this.datetime != null ? this.datetime.hashCode() : 0;
        result = result * 31 + (this.timeZoneName != null ? this.timeZoneName.hashCode() : 0);
        result = result * 31 + (this.day != null ? this.day.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return MessageFormatter.format(new StringBuilder("RenderDate{datetime='").append(this.datetime).append("', timeZoneName='")
                .append(this.timeZoneName).append("', day='"), this.day, "'}");
    }
}
