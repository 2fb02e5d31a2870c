/*
 * Carries a single command string for a voice request, layered on Payload; it is parceled after
 * the superclass data and compared, hashed and printed together with the superclass state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.voicecontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 语音打开”语音主页“
 */

public class TurnOnVoiceHome extends Payload {
    private String cmd;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    @Override
    public String toString() {
        return "TurnOnVoiceHome{" +
                "cmd='" + cmd + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass data, matching the IParcel constructor, which calls
        // super(in) and then reads this string.
        dest.writeString(this.cmd);
    }

    public TurnOnVoiceHome(IParcel in) {
        super(in);
        this.cmd = in.readString();
    }

    public static final IParcelable.Creator<TurnOnVoiceHome> CREATOR = new IParcelable.Creator<TurnOnVoiceHome>() {
        @Override
        public TurnOnVoiceHome createFromParcel(IParcel source) {
            return new TurnOnVoiceHome(source);
        }

        @Override
        public TurnOnVoiceHome[] newArray(int size) {
            return new TurnOnVoiceHome[size];
        }
    };

    /**
     * cmd stays null until setCmd is called.
     */
    public TurnOnVoiceHome() {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass with the same cmd is not equal.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TurnOnVoiceHome that = (TurnOnVoiceHome) o;
        return Objects.equals(cmd, that.cmd);
    }

    @Override
    public int hashCode() {
        // Includes super.hashCode() to agree with equals, which also requires super.equals.
        return Objects.hash(super.hashCode(), cmd);
    }
}
