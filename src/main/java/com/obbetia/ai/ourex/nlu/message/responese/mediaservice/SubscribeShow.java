/*
 * Holds a media-service payload of six strings (time_point, channel_name, video_name, extra_info,
 * date and time) layered on Payload's state. The parcel constructor calls super(in) and then reads
 * the six strings in exactly the order writeToParcel writes them after Payload's own data. CREATOR
 * rebuilds instances through that constructor. equals, hashCode and toString each include
 * Payload's contribution alongside the six strings.
 */
package com.obbetia.ai.ourex.nlu.message.responese.mediaservice;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SubscribeShow extends Payload {

    private String time_point;
    private String channel_name;
    private String video_name;
    private String extra_info;
    private String date;
    private String time;

    public SubscribeShow() {
    }

    /**
     * Payload must read its share first because writeToParcel lets Payload write first; each
     * following read consumes the next string in sequence.
     */
    public SubscribeShow(IParcel in) {
        super(in);
        time_point = in.readString();
        channel_name = in.readString();
        video_name = in.readString();
        extra_info = in.readString();
        date = in.readString();
        time = in.readString();
    }

    /**
     * createFromParcel delegates to the parcel constructor; newArray returns an array of the given
     * size with every slot null.
     */
    public static final IParcelable.Creator<SubscribeShow> CREATOR = new IParcelable.Creator<SubscribeShow>() {
        @Override
        public SubscribeShow createFromParcel(IParcel in) {
            return new SubscribeShow(in);
        }

        @Override
        public SubscribeShow[] newArray(int size) {
            return new SubscribeShow[size];
        }
    };

    @Override
    public int describeContents() {
        // Uses Payload's value rather than a fixed one, so any change in the parent's flag carries
        // over here.
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Payload's state must match before the six strings are compared null-safely, so two
        // objects that differ only in Payload data are unequal.
        if (!super.equals(o)) {
            return false;
        }
        SubscribeShow that = (SubscribeShow) o;
        return Objects.equals(time_point, that.time_point)
                && Objects.equals(channel_name, that.channel_name)
                && Objects.equals(video_name, that.video_name)
                && Objects.equals(extra_info, that.extra_info)
                && Objects.equals(date, that.date)
                && Objects.equals(time, that.time);
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getDate() {
        return date;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public String getTime() {
        return time;
    }

    public String getTime_point() {
        return time_point;
    }

    public String getVideo_name() {
        return video_name;
    }

    @Override
    public int hashCode() {
        // super.hashCode is the first hashed element, keeping the hash in step with equals, which
        // also consults Payload.
        return Objects.hash(super.hashCode(), time_point, channel_name, video_name, extra_info, date, time);
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTime_point(String time_point) {
        this.time_point = time_point;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    @Override
    public String toString() {
        // Prints the six strings in braces, then appends Payload's toString after a trailing
        // space.
        return "SubscribeShow{"
                + "time_point='" + time_point + '\''
                + ", channel_name='" + channel_name + '\''
                + ", video_name='" + video_name + '\''
                + ", extra_info='" + extra_info + '\''
                + ", date='" + date + '\''
                + ", time='" + time + '\''
                + "} "
                + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // These six writes follow Payload's. A field added here needs a matching read at the same
        // position in the parcel constructor, or the reads fall out of step.
        super.writeToParcel(dest, flags);
        dest.writeString(time_point);
        dest.writeString(channel_name);
        dest.writeString(video_name);
        dest.writeString(extra_info);
        dest.writeString(date);
        dest.writeString(time);
    }
}
