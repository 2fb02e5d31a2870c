/*
 * Carries a response that lists the channels and times on which one program airs, along with the
 * program's logo, name and a date description, and moves it across an IParcel. writeToParcel
 * writes the Payload state first and then its own four fields, and the parcel constructor reads
 * them back in that same order, so the two must always change together. The list goes out through
 * writeTypedList, and each ChannelItem is rebuilt with ChannelItem.CREATOR. equals and hashCode
 * include the Payload state through super, and equality requires the exact same runtime class.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvlive;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 查看节目的播出频道
 */
public class GetChannelList extends Payload {
    private String programLogo;
    private String programName;
    private String dateDesc;
    /**
     * setList and getList hand over this reference as it is, so a caller that changes the list
     * afterwards changes this payload too.
     */
    private List<ChannelItem> list;

    public GetChannelList() {
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public void setProgramLogo(String programLogo) {
        this.programLogo = programLogo;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public List<ChannelItem> getList() {
        return list;
    }

    public void setList(List<ChannelItem> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "GetChannelList{" +
                "programLogo='" + programLogo + '\'' +
                ", programName='" + programName + '\'' +
                ", dateDesc='" + dateDesc + '\'' +
                ", list=" + list +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain GetChannelList, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) { return false; }
        // Two objects with equal fields here still differ when their Payload state differs.
        if (!super.equals(o)) { return false; }
        GetChannelList that = (GetChannelList) o;
        return Objects.equals(programLogo, that.programLogo) &&
                Objects.equals(programName, that.programName) &&
                Objects.equals(dateDesc, that.dateDesc) &&
                Objects.equals(list, that.list);
    }

    @Override
    public int hashCode() {
        // super.hashCode() is mixed in because equals also checks the Payload state, so equal
        // objects must hash alike.
        return Objects.hash(super.hashCode(), programLogo, programName, dateDesc, list);
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // The Payload fields go first because the parcel constructor calls super(in) before it
        // reads anything else; changing either order misaligns every later read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.programLogo);
        dest.writeString(this.programName);
        dest.writeString(this.dateDesc);
        dest.writeTypedList(this.list);
    }

    public GetChannelList(IParcel in) {
        super(in);
        this.programLogo = in.readString();
        this.programName = in.readString();
        this.dateDesc = in.readString();
        // Pairs with writeTypedList in writeToParcel and uses ChannelItem.CREATOR to rebuild each
        // element.
        this.list = in.createTypedArrayList(ChannelItem.CREATOR);
    }

    /**
     * Factory that rebuilds a GetChannelList from a parcel through the parcel constructor and
     * allocates typed arrays of it.
     */
    public static final IParcelable.Creator<GetChannelList> CREATOR = new IParcelable.Creator<GetChannelList>() {
        @Override
        public GetChannelList createFromParcel(IParcel source) {
            return new GetChannelList(source);
        }

        @Override
        public GetChannelList[] newArray(int size) {
            return new GetChannelList[size];
        }
    };

    /**
     * One air time and channel pair; it has no superclass state, so its parcel form is just the
     * two strings.
     */
    public static final class ChannelItem implements Serializable, IParcelable {
        private static final long serialVersionUID = 1L;

        private String time;
        private String channel;

        public ChannelItem() {
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "ChannelItem{" +
                    "time='" + time + '\'' +
                    ", channel='" + channel + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) { return true; }
            if (o == null || getClass() != o.getClass()) { return false; }
            ChannelItem that = (ChannelItem) o;
            return Objects.equals(this.time, that.time) &&
                    Objects.equals(this.channel, that.channel);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.time, this.channel);
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            // The time is written before the channel, and the ChannelItem parcel constructor must
            // read them in the same order.
            dest.writeString(this.time);
            dest.writeString(this.channel);
        }

        public ChannelItem(IParcel in) {
            this.time = in.readString();
            this.channel = in.readString();
        }

        public static final Creator<ChannelItem> CREATOR = new Creator<ChannelItem>() {
            @Override
            public ChannelItem createFromParcel(IParcel source) {
                return new ChannelItem(source);
            }

            @Override
            public ChannelItem[] newArray(int size) {
                return new ChannelItem[size];
            }
        };
    }
}
