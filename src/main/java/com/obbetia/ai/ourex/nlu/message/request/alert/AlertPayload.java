/*
 * Holds one alert token as a payload that round-trips through a parcel: the base Payload fields
 * come first, then the token, in both writeToParcel and the parcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.request.alert;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class AlertPayload extends Payload {
    public static final IParcelable.Creator<AlertPayload> CREATOR = new IParcelable.Creator<AlertPayload>() {
        @Override
        public AlertPayload createFromParcel(IParcel in) {
            return new AlertPayload(in);
        }

        @Override
        public AlertPayload[] newArray(int size) {
            return new AlertPayload[size];
        }
    };
    /**
     * 闹钟id
     */
    private String token;

    /**
     * There is no no-argument constructor, so code that does not read from a parcel must supply a
     * token here.
     */
    public AlertPayload(String token) {
        this.token = token;
    }

    public AlertPayload(IParcel in) {
        super(in);
        this.token = in.readString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AlertPayload)) {
            return false;
        }

        AlertPayload that = (AlertPayload) obj;
        // Equality and hashCode depend only on the token, so alerts with the same token are equal
        // whatever the base Payload holds; both methods call into the token, so it must be
        // non-null when they run.
        return this.getToken().equals(that.getToken());
    }

    public String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        return getToken().hashCode();
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "AlertPayload{" +
                "token='" + token + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.token);
    }
}
