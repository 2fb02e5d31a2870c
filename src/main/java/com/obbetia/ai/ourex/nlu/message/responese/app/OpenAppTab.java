/*
 * Carries the name of an app tab to open as a Payload. Its one string field is parceled after the
 * Payload state and read back in that order by the IParcel constructor. Equality requires the same
 * class, equal Payload state and equal tab names, and the hash mixes the same two parts.
 */
package com.obbetia.ai.ourex.nlu.message.responese.app;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 打开应用Tab页面
 *
 */
public class OpenAppTab extends Payload implements IParcelable {

    /**
     * App Tabs
     */
    private String appTabName;

    public OpenAppTab() {
        super();
    }

    /**
     * Payload state comes first, then the tab name, mirroring the order in writeToParcel.
     */
    public OpenAppTab(IParcel in) {
        super(in);
        appTabName = in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Using getClass rather than instanceof means a subclass never equals a plain OpenAppTab.
     * Objects.equals treats two null tab names as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        OpenAppTab that = (OpenAppTab) o;
        return Objects.equals(appTabName, that.appTabName);
    }

    public String getAppTabName() {
        return this.appTabName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), appTabName);
    }

    public void setAppTabName(String appTabName) {
        this.appTabName = appTabName;
    }

    @Override
    public String toString() {
        return "OpenAppTab{" +
            "appTabName='" + appTabName + '\'' +
            "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(appTabName);
    }

    public static final Creator<OpenAppTab> CREATOR = new Creator<OpenAppTab>() {
        @Override
        public OpenAppTab createFromParcel(IParcel source) {
            return new OpenAppTab(source);
        }

        @Override
        public OpenAppTab[] newArray(int size) {
            return new OpenAppTab[size];
        }
    };
}
