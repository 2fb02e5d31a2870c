/*
 * Holds a media-service payload of five strings (time_point, role, extra_info, date and time) on
 * top of Payload's state. writeToParcel lets Payload write first and then appends the five
 * strings. The parcel constructor calls super(in) and reads them back in the same order, which
 * CREATOR relies on to rebuild instances. equals, hashCode and toString each fold in Payload's
 * result as well.
 */
package com.obbetia.ai.ourex.nlu.message.responese.mediaservice;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class CreatePlaylist extends Payload {

    private String time_point;
    private String role;
    private String extra_info;
    private String date;
    private String time;

    public CreatePlaylist() {
    }

    public CreatePlaylist(IParcel in) {
        super(in);
        time_point = in.readString();
        role = in.readString();
        extra_info = in.readString();
        date = in.readString();
        time = in.readString();
    }

    @Override
    public int describeContents() {
        // Delegates to Payload, so this class reports whatever contents flag its parent declares.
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
        // Payload's equality is checked before the local fields, so two playlists with identical
        // strings are equal only if Payload's equals also accepts them.
        if (!super.equals(o)) {
            return false;
        }
        CreatePlaylist that = (CreatePlaylist) o;
        return Objects.equals(time_point, that.time_point)
                && Objects.equals(role, that.role)
                && Objects.equals(extra_info, that.extra_info)
                && Objects.equals(date, that.date)
                && Objects.equals(time, that.time);
    }

    public String getDate() {
        return date;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public String getRole() {
        return role;
    }

    public String getTime() {
        return time;
    }

    public String getTime_point() {
        return time_point;
    }

    @Override
    public int hashCode() {
        // Mixing in super.hashCode keeps the hash consistent with equals, which also consults
        // Payload.
        return Objects.hash(super.hashCode(), time_point, role, extra_info, date, time);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTime_point(String time_point) {
        this.time_point = time_point;
    }

    @Override
    public String toString() {
        // The local fields are printed first, and Payload's own toString is appended after a
        // closing brace and a space.
        return "CreatePlaylist{"
                + "time_point='" + time_point + '\''
                + ", role='" + role + '\''
                + ", extra_info='" + extra_info + '\''
                + ", date='" + date + '\''
                + ", time='" + time + '\''
                + "} "
                + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // The five writes must stay in the constructor's read order. All of them are strings, so
        // swapping two, say role and date, would not fail but would hand each field the other's
        // value.
        super.writeToParcel(dest, flags);
        dest.writeString(time_point);
        dest.writeString(role);
        dest.writeString(extra_info);
        dest.writeString(date);
        dest.writeString(time);
    }

    public static final IParcelable.Creator<CreatePlaylist> CREATOR = new IParcelable.Creator<CreatePlaylist>() {
        @Override
        public CreatePlaylist createFromParcel(IParcel in) {
            return new CreatePlaylist(in);
        }

        @Override
        public CreatePlaylist[] newArray(int size) {
            return new CreatePlaylist[size];
        }
    };
}
