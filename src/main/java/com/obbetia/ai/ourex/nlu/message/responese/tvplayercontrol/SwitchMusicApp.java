/*
 * Holds an app string alongside Payload data and moves both through an IParcel. Equality, hashing
 * and toString also fold in the Payload part through super calls. Writing and reading follow the
 * same order, Payload first and then app.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SwitchMusicApp extends Payload {

    private String app;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Payload state is checked before app, so two instances with the same app but different
        // Payload data are unequal.
        if (!super.equals(o)) return false;
        SwitchMusicApp that = (SwitchMusicApp) o;
        return Objects.equals(app, that.app);
    }

    public String getApp() {
        return app;
    }

    @Override
    public int hashCode() {
        // Objects.hash computes 31*(31+h)+appHash, where h is the super hash; with h = 0 and a
        // null app the result is 31*31+0 = 961.
        return Objects.hash(super.hashCode(), app);
    }

    public void setApp(String app) {
        this.app = app;
    }

    @Override
    public String toString() {
        return "SwitchMusicApp{" +
                "app='" + app + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.app);
    }

    public static final IParcelable.Creator<SwitchMusicApp> CREATOR = new IParcelable.Creator<SwitchMusicApp>() {
        @Override
        public SwitchMusicApp createFromParcel(IParcel source) {
            return new SwitchMusicApp(source);
        }

        @Override
        public SwitchMusicApp[] newArray(int size) {
            return new SwitchMusicApp[size];
        }
    };

    public SwitchMusicApp(IParcel source) {
        super(source);
        this.app = source.readString();
    }

    public SwitchMusicApp() {
    }
}
