/*
 * A payload that carries one page name string on top of its inherited state. It is written to a
 * parcel as the inherited part followed by pagename, and read back the same way by the parcel
 * constructor that CREATOR calls.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class OpenPage extends com.obbetia.ai.ourex.nlu.message.Payload {

    private String pagename;

    public OpenPage() {
    }


    public int describeContents()
    {
        return super.describeContents();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check admits subclasses and rejects null. super.equals is not called, so
        // only pagename decides equality, even if inherited state differs.
        if (!(o instanceof OpenPage)) return false;
        OpenPage openPage = (OpenPage) o;
        return Objects.equals(getPagename(), openPage.getPagename());
    }

    public java.lang.String getPagename() {
        return pagename;
    }

    public int hashCode() {
        // Hashes pagename alone, matching what equals compares.
        return Objects.hash(getPagename());
    }

    public void setPagename(java.lang.String pagename) {
        this.pagename = pagename;
    }

    /**
     * Shows only pagename; the inherited state is left out.
     */
    public java.lang.String toString() {
        return "OpenPage{" +
                "pagename='" + pagename + '\'' +
                '}';
    }

    public void writeToParcel(IParcel out, int flags)
    {
        super.writeToParcel(out,flags);
        out.writeString(pagename);
    }

    public OpenPage(IParcel in)
    {
        super(in);
        // Read after super(in) to line up with the write order.
        pagename = in.readString();
    }

    public static final IParcelable.Creator<OpenPage> CREATOR = new IParcelable.Creator<OpenPage>() {

        public OpenPage createFromParcel(IParcel parcel)
        {
            return new OpenPage(parcel);
        }

        public OpenPage[] newArray(int size)
        {
            return new OpenPage[size];
        }
    };
}
