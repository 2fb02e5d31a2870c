/*
 * Reports that the client set an alert successfully, carrying the alert token and a firstEvent
 * flag, as a payload parcelled as the base Payload fields, a flag byte, then the token.
 */
package com.obbetia.ai.ourex.nlu.message.request.alerts;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 客户端上报闹钟己被设置成功
 *
 */
public class SetAlertSucceeded extends Payload {
    public static final IParcelable.Creator<SetAlertSucceeded> CREATOR = new IParcelable.Creator<SetAlertSucceeded>() {
        @Override
        public SetAlertSucceeded createFromParcel(IParcel in) {
            return new SetAlertSucceeded(in);
        }

        @Override
        public SetAlertSucceeded[] newArray(int size) {
            return new SetAlertSucceeded[size];
        }
    };

    /**
     * Defaults to false for instances built with the no-argument constructor.
     */
    private boolean firstEvent;
    private String token;

    public SetAlertSucceeded() {
    }

    public SetAlertSucceeded(IParcel in) {
        super(in);
        // Reads in the same order writeToParcel writes: base fields, flag byte, token; a non-zero
        // byte reads as true.
        firstEvent = in.readByte() != 0;
        this.token = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SetAlertSucceeded that = (SetAlertSucceeded) o;
        // Needs the same flag and an equal token, with two null tokens counting as equal; a
        // subclass is never equal because of the getClass() check.
        return firstEvent == that.firstEvent && Objects.equals(token, that.token);
    }

    public String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        return Objects.hash(firstEvent, token);
    }

    public boolean isFirstEvent() {
        return firstEvent;
    }

    public void setFirstEvent(boolean firstEvent) {
        this.firstEvent = firstEvent;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "SetAlertSucceeded{" +
                "firstEvent=" + firstEvent +
                ", token='" + token + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // For example, firstEvent true writes byte 1, which the parcel constructor reads back as
        // true through the != 0 test.
        dest.writeByte((byte) (this.firstEvent ? 1 : 0));
        dest.writeString(this.token);
    }
}
