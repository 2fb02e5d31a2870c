/*
 * Wraps one dialog-session string on top of Payload and moves it through an IParcel after the
 * superclass data. It does not override describeContents, so the inherited value is used. Equality
 * and hashing combine the superclass result with the string.
 */
package com.obbetia.ai.ourex.nlu.message.responese.voiceinput;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 查看聆听对话记录的意图实体
 */

public class VoiceDialogSession extends Payload {
    private String dialogSessionInfo;

    public String getDialogSessionInfo() {
        return dialogSessionInfo;
    }

    public void setDialogSessionInfo(String dialogSessionInfo) {
        this.dialogSessionInfo = dialogSessionInfo;
    }

    @Override
    public String toString() {
        return "VoiceDialogSession{" +
                "dialogSessionInfo='" + dialogSessionInfo + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The only field of this class; the IParcel constructor reads it back as the single string
        // after super(in).
        dest.writeString(this.dialogSessionInfo);
    }

    public VoiceDialogSession(IParcel in) {
        super(in);
        this.dialogSessionInfo = in.readString();
    }

    public static final IParcelable.Creator<VoiceDialogSession> CREATOR = new IParcelable.Creator<VoiceDialogSession>() {
        @Override
        public VoiceDialogSession createFromParcel(IParcel source) {
            return new VoiceDialogSession(source);
        }

        @Override
        public VoiceDialogSession[] newArray(int size) {
            return new VoiceDialogSession[size];
        }
    };

    /**
     * dialogSessionInfo is null until set.
     */
    public VoiceDialogSession() {}


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and also accepts subclasses, so no separate null check is
        // needed.
        if (!(o instanceof VoiceDialogSession)) return false;
        if (!super.equals(o)) return false;
        VoiceDialogSession that = (VoiceDialogSession) o;
        // Reads through the getter, so a subclass override of getDialogSessionInfo changes what is
        // compared.
        return Objects.equals(getDialogSessionInfo(), that.getDialogSessionInfo());
    }

    @Override
    public int hashCode() {
        // Uses the same inputs as equals, so equal objects hash alike; a null value contributes 0.
        return Objects.hash(super.hashCode(), getDialogSessionInfo());
    }
}
