/*
 * Wraps a single string, data, as a Payload subtype for handing to an IoT module, with value
 * equality and a parcel round trip. writeToParcel puts data after the superclass fields, and the
 * IParcel constructor reads it after super(in). The superclass part and this string must keep that
 * order on both sides.
 */
package com.obbetia.ai.ourex.nlu.message.responese.iotcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 与IoT模块交互所需的数据
 */
public class ObbetiaMoorgenIotDirective extends Payload {

    private String data;

    public ObbetiaMoorgenIotDirective() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality needs both the inherited Payload state and data to match; getClass() keeps
        // subclass instances from comparing equal.
        if (!super.equals(o)) return false;
        ObbetiaMoorgenIotDirective that = (ObbetiaMoorgenIotDirective) o;
        return Objects.equals(data, that.data);
    }

    public String getData() {
        return data;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), data);
    }

    /**
     * 设置与IoT模块交互的数据
     */
    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ObbetiaMoorgenIotDirective{" +
                "data='" + data + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last, matching the read in the IParcel constructor that follows super(in).
        dest.writeString(data);
    }

    public static final IParcelable.Creator<ObbetiaMoorgenIotDirective> CREATOR = new IParcelable.Creator<ObbetiaMoorgenIotDirective>() {
        @Override
        public ObbetiaMoorgenIotDirective createFromParcel(IParcel in) {
            return new ObbetiaMoorgenIotDirective(in);
        }

        @Override
        public ObbetiaMoorgenIotDirective[] newArray(int size) {
            return new ObbetiaMoorgenIotDirective[size];
        }
    };

    public ObbetiaMoorgenIotDirective(IParcel in) {
        super(in);
        this.data = in.readString();
    }
}
