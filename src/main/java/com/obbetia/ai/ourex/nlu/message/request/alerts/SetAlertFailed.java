/*
 * Reports that setting an alert failed, identified by the alert token, as a payload that parcels
 * the base Payload fields and then the token, in that order.
 */
package com.obbetia.ai.ourex.nlu.message.request.alerts;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 设置闹钟失败
 *
 */
public class SetAlertFailed extends Payload {
    public static final IParcelable.Creator<SetAlertFailed> CREATOR =
            new IParcelable.Creator<SetAlertFailed>() {
        @Override
        public SetAlertFailed createFromParcel(IParcel in) {
            return new SetAlertFailed(in);
        }

        @Override
        public SetAlertFailed[] newArray(int size) {
            return new SetAlertFailed[size];
        }
    };
    /**
     * 闹钟Token
     */
    private String token;

    public SetAlertFailed() {
    }

    public SetAlertFailed(IParcel in) {
        super(in);
        // Read after super(in) to match writeToParcel, which writes the base fields before the
        // token.
        token = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This is an exact class match, so a subclass instance is never equal to a SetAlertFailed,
        // even with the same token.
        if (o == null || getClass() != o.getClass()) return false;
        SetAlertFailed that = (SetAlertFailed) o;
        // Null tokens compare equal through Objects.equals, and Objects.hash in hashCode also
        // accepts a null token.
        return Objects.equals(token, that.token);
    }

    public String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        return Objects.hash(token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "SetAlertFailed{" +
                "token='" + token + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(token);
    }
}
