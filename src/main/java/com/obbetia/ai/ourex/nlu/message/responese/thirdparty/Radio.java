/*
 * Holds a radio entry's logo, name and play URL as a Payload subtype, and is marked deprecated.
 * Instances are filled through setters or rebuilt from an IParcel. writeToParcel and the IParcel
 * constructor handle the Payload part first, then the three strings in the same order. equals and
 * hashCode use only the three fields declared here, so inherited Payload state affects neither.
 */
package com.obbetia.ai.ourex.nlu.message.responese.thirdparty;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

@Deprecated
public class Radio extends Payload {

    private String logo;
    private String name;
    private String playUrl;

    public Radio() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Radio)) return false;

        Radio radio = (Radio) o;

        // Each field is compared null-safely: two nulls count as equal, while a null against a
        // non-null does not. The first field that differs returns false.
        if (getLogo() != null ? !getLogo().equals(radio.getLogo()) : radio.getLogo() != null)
            return false;
        if (getName() != null ? !getName().equals(radio.getName()) : radio.getName() != null)
            return false;
        return getPlayUrl() != null ? getPlayUrl().equals(radio.getPlayUrl()) : radio.getPlayUrl() == null;

    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    @Override
    public int hashCode() {
        // Fields are combined with a 31 multiplier, counting null as 0. For example, logo null,
        // name "a" and playUrl null give (0*31+97)*31+0 = 3007.
        int result = getLogo() != null ? getLogo().hashCode() : 0;
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getPlayUrl() != null ? getPlayUrl().hashCode() : 0);
        return result;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public String toString() {
        return "Radio{" +
                "logo='" + logo + '\'' +
                ", name='" + name + '\'' +
                ", playUrl='" + playUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Payload's data goes first, because the constructor below reads it back with super(in)
        // before the strings.
        super.writeToParcel(dest, flags);
        dest.writeString(this.logo);
        dest.writeString(this.name);
        dest.writeString(this.playUrl);
    }

    public Radio(IParcel in) {
        super(in);
        // Reads logo, name and playUrl in exactly the order writeToParcel wrote them. Reordering
        // only one side would swap the values.
        this.logo = in.readString();
        this.name = in.readString();
        this.playUrl = in.readString();
    }

    /**
     * createFromParcel hands the parcel to the IParcel constructor. newArray returns an array of
     * the requested size with every slot null.
     */
    public static final IParcelable.Creator<Radio> CREATOR = new IParcelable.Creator<Radio>() {
        @Override
        public Radio createFromParcel(IParcel source) {
            return new Radio(source);
        }

        @Override
        public Radio[] newArray(int size) {
            return new Radio[size];
        }
    };
}
