/*
 * Carries an ad-skip instruction with an optional name string on top of the inherited Payload
 * state, parceled as the base fields followed by that string. equals and hashCode look only at
 * name: null equals null and hashes to 0. toString prints only name.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * 广告跳过指令
 */
public class SkipFilmAd extends Payload implements IParcelable {
    private String name;

    public SkipFilmAd() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals a SkipFilmAd, even with the
        // same name.
        if (o == null || getClass() != o.getClass()) return false;
        SkipFilmAd skipFilmAd = (SkipFilmAd) o;
        return name != null ? name.equals(skipFilmAd.name) : skipFilmAd.name == null;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SkipFilmAd{" +
                "name='" + name + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
    }

    public SkipFilmAd(IParcel in) {
        super(in);
        // Must follow super(in), because writeToParcel writes name after the base fields.
        this.name = in.readString();
    }

    public static final Creator<SkipFilmAd> CREATOR = new Creator<SkipFilmAd>() {
        @Override
        public SkipFilmAd createFromParcel(IParcel source) {
            return new SkipFilmAd(source);
        }

        @Override
        public SkipFilmAd[] newArray(int size) {
            return new SkipFilmAd[size];
        }
    };
}
