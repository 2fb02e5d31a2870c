/*
 * Carries one extra string, intent, on top of Payload's fields; parceling appends it after
 * Payload's data and reads it back after super(in), while equals, hashCode and toString combine it
 * with Payload's state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class CarHomeInterconnection extends Payload {
    private String intent;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test lets a subclass instance through and rejects null, after which both
        // Payload.equals and intent must agree.
        if (!(o instanceof CarHomeInterconnection)) return false;
        if (!super.equals(o)) return false;
        CarHomeInterconnection that = (CarHomeInterconnection) o;
        return Objects.equals(getIntent(), that.getIntent());
    }

    public String getIntent() {
        return intent;
    }

    @Override
    public int hashCode() {
        // Payload's hash and intent together, the same state equals compares, so equal objects
        // produce equal hashes.
        return Objects.hash(super.hashCode(), getIntent());
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    @Override
    public String toString() {
        return "CarHomeInterconnection{" +
                "intent='" + intent + '\'' +
                "} " + super.toString();
    }

    public CarHomeInterconnection() {
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.intent);
    }

    public CarHomeInterconnection(IParcel in) {
        super(in);
        // Must stay the read right after super(in), because writeToParcel writes intent directly
        // after Payload's fields.
        this.intent = in.readString();
    }

    public static final IParcelable.Creator<CarHomeInterconnection> CREATOR = new IParcelable.Creator<CarHomeInterconnection>() {
        @Override
        public CarHomeInterconnection createFromParcel(IParcel source) {
            return new CarHomeInterconnection(source);
        }

        @Override
        public CarHomeInterconnection[] newArray(int size) {
            return new CarHomeInterconnection[size];
        }
    };
}
