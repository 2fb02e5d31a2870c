/*
 * Payload carrying one string field, gdname, stored in the parcel after the base Payload data and
 * read back from that same slot by the parcel constructor. Equality and hashing use only gdname,
 * while toString appends the superclass text.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class StartGDApp extends Payload {

    public static final IParcelable.Creator<StartGDApp> CREATOR = new IParcelable.Creator<StartGDApp>() {
        @Override
        public StartGDApp createFromParcel(IParcel in) {
            return new StartGDApp(in);
        }

        @Override
        public StartGDApp[] newArray(int size) {
            return new StartGDApp[size];
        }
    };
    private String gdname;

    public StartGDApp() {
    }

    public StartGDApp(IParcel p) {
        super(p);
        gdname = p.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(gdname);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and admits subclasses. The comparison goes through getGdname, so
        // overriding that getter changes equality as well.
        if (!(o instanceof StartGDApp)) return false;
        StartGDApp that = (StartGDApp) o;
        return Objects.equals(getGdname(), that.getGdname());
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only gdname; a null name gives 31 through Objects.hash.
        return Objects.hash(getGdname());
    }


    @Override
    public String toString() {
        return "StartGDApp{" +
                "gdname='" + gdname + '\'' +
                "} " + super.toString();
    }

    public String getGdname() {
        return gdname;
    }

    public void setGdname(String gdname) {
        this.gdname = gdname;
    }
}
