/*
 * Represents a Payload carrying one string that can be serialized to an IParcel and rebuilt from
 * it. writeToParcel lets Payload write first and then adds the string. CREATOR routes parcels to
 * the IParcel constructor, which reads in the same order. The string alone drives equals and
 * hashCode.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systementer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import unnamed.MessageFormatter;

public class SystemInfo extends Payload implements IParcelable {
    private String systeminfo;

    public SystemInfo() {}

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Equal when both strings are null or String.equals holds; nothing inherited from Payload is
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) return true;
        if (!(o instanceof SystemInfo)) return false;

        SystemInfo systemInfo = (SystemInfo) o;
        if (getSysteminfo() != null) {
            result = getSysteminfo().equals(systemInfo.getSysteminfo());
        } else {
            result = systemInfo.getSysteminfo() == null;
        }

        return result;
    }

    public String getSysteminfo() {
        return systeminfo;
    }

    @Override
    public int hashCode() {
        // Null maps to 0 and other values to String.hashCode, matching equals.
        return getSysteminfo() != null ? getSysteminfo().hashCode() : 0;
    }

    public void setSysteminfo(String systeminfo) {
        this.systeminfo = systeminfo;
    }

    @Override
    public String toString() {
        return MessageFormatter.concatToString(new StringBuilder("SystemInfo{systeminfo='"), systeminfo, "'}");
    }

    @Override
    public void writeToParcel(IParcel dest,int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.systeminfo);
    }

    /**
     * Reads in the order writeToParcel wrote, first Payload's data through super(in) and then the
     * string; reordering either side would corrupt the read.
     */
    public SystemInfo(IParcel in) {
        super(in);
        this.systeminfo = in.readString();
    }

    public static final IParcelable.Creator<SystemInfo> CREATOR = new IParcelable.Creator<SystemInfo>() {
        @Override
        public SystemInfo createFromParcel(IParcel source) {
            return new SystemInfo(source);
        }

        @Override
        public SystemInfo[] newArray(int size) {
            return new SystemInfo[size];
        }
    };
}
