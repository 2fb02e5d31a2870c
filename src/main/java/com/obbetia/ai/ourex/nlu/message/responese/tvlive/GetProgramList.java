/*
 * Carries a response that lists what a channel shows, with the channel logo, a title, a date
 * description and one entry per program, and moves it across an IParcel. writeToParcel writes the
 * Payload state and then the four fields, and the parcel constructor reads them back in that exact
 * order. Each ProgramItem parcels its own time, name and live flag, and the outer list is carried
 * by writeTypedList and createTypedArrayList with ProgramItem.CREATOR. equals and hashCode fold in
 * the Payload state through super, and equality requires matching runtime classes.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvlive;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 查看频道节目
 */
public class GetProgramList extends Payload {
    private String channelLogo;
    private String title;
    private String dateDesc;
    /**
     * setList and getList share this reference without copying it, so later changes to the
     * caller's list show up here.
     */
    private List<ProgramItem> list;

    public GetProgramList() {
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public List<ProgramItem> getList() {
        return list;
    }

    public void setList(List<ProgramItem> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "GetProgramList{" +
                "channelLogo='" + channelLogo + '\'' +
                ", title='" + title + '\'' +
                ", dateDesc='" + dateDesc + '\'' +
                ", list=" + list +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // getClass equality keeps subclasses from ever comparing equal to this type.
        if (o == null || getClass() != o.getClass()) { return false; }
        // The Payload state has to match before the local fields are compared.
        if (!super.equals(o)) { return false; }
        GetProgramList that = (GetProgramList) o;
        return Objects.equals(channelLogo, that.channelLogo) &&
                Objects.equals(title, that.title) &&
                Objects.equals(dateDesc, that.dateDesc) &&
                Objects.equals(list, that.list);
    }

    @Override
    public int hashCode() {
        // Includes super.hashCode() so that the hash stays consistent with equals, which also
        // checks Payload.
        return Objects.hash(super.hashCode(), channelLogo, title, dateDesc, list);
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // The Payload state must be written first, because the parcel constructor reads it first
        // through super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.channelLogo);
        dest.writeString(this.title);
        dest.writeString(this.dateDesc);
        dest.writeTypedList(this.list);
    }

    public GetProgramList(IParcel in) {
        super(in);
        this.channelLogo = in.readString();
        this.title = in.readString();
        this.dateDesc = in.readString();
        // Rebuilds each element with ProgramItem.CREATOR and pairs with writeTypedList in
        // writeToParcel.
        this.list = in.createTypedArrayList(ProgramItem.CREATOR);
    }

    /**
     * Factory used to recreate a GetProgramList from a parcel and to allocate arrays of it.
     */
    public static final IParcelable.Creator<GetProgramList> CREATOR = new IParcelable.Creator<GetProgramList>() {
        @Override
        public GetProgramList createFromParcel(IParcel source) {
            return new GetProgramList(source);
        }

        @Override
        public GetProgramList[] newArray(int size) {
            return new GetProgramList[size];
        }
    };

    /**
     * One program slot with its time, its name and whether it is live; it parcels only its own
     * three fields.
     */
    public static final class ProgramItem implements Serializable, IParcelable {
        private static final long serialVersionUID = 1L;

        private String time;
        private String programName;
        private boolean live;

        public ProgramItem() {
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getProgramName() {
            return programName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public boolean isLive() {
            return live;
        }

        public void setLive(boolean live) {
            this.live = live;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "ProgramItem{" +
                    "time='" + time + '\'' +
                    ", programName='" + programName + '\'' +
                    ", live=" + live +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) { return true; }
            if (o == null || getClass() != o.getClass()) { return false; }
            ProgramItem that = (ProgramItem) o;
            // live is a primitive and compares with ==, while the strings go through
            // Objects.equals, so two nulls count as equal.
            return live == that.live &&
                    Objects.equals(this.time, that.time) &&
                    Objects.equals(this.programName, that.programName);
        }

        @Override
        public int hashCode() {
            // Objects.hash boxes live to a Boolean, so true and false hash differently, which
            // matches equals.
            return Objects.hash(this.time, this.programName, this.live);
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            dest.writeString(this.time);
            dest.writeString(this.programName);
            // A boolean is stored as a single byte: 1 for true and 0 for false.
            dest.writeByte(this.live ? (byte) 1 : (byte) 0);
        }

        public ProgramItem(IParcel in) {
            this.time = in.readString();
            this.programName = in.readString();
            // Any nonzero byte reads back as true, so a written 1 gives true and a written 0 gives
            // false.
            this.live = in.readByte() != 0;
        }

        public static final Creator<ProgramItem> CREATOR = new Creator<ProgramItem>() {
            @Override
            public ProgramItem createFromParcel(IParcel source) {
                return new ProgramItem(source);
            }

            @Override
            public ProgramItem[] newArray(int size) {
                return new ProgramItem[size];
            }
        };
    }
}
