/*
 * Carries one endpoint string as a Payload, written to an IParcel after the superclass part and
 * read back in the same order through CREATOR and the IParcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.system;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SetEndpoint extends Payload {
    public static final IParcelable.Creator<SetEndpoint> CREATOR = new IParcelable.Creator<SetEndpoint>() {
        @Override
        public SetEndpoint createFromParcel(IParcel source) {
            return new SetEndpoint(source);
        }

        @Override
        public SetEndpoint[] newArray(int size) {
            return new SetEndpoint[size];
        }
    };
    private String endpoint;

    public SetEndpoint() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match; only endpoint is compared, so state kept by Payload has no effect on
        // equality.
        if (o == null || getClass() != o.getClass()) return false;
        SetEndpoint that = (SetEndpoint) o;
        return endpoint != null ? endpoint.equals(that.endpoint) : that.endpoint == null;
    }

    /**
     * Get the endpoint field.
     */
    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing endpoint alone, giving 0 when it is null.
        return endpoint != null ? endpoint.hashCode() : 0;
    }

    /**
     * Set the endpoint field.
     */
    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public String toString() {
        return "SetEndpoint{" +
                "endpoint='" + endpoint + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.endpoint);
    }

    /**
     * super(in) must run first so that the superclass part is consumed before endpoint is read,
     * mirroring the order in writeToParcel.
     */
    public SetEndpoint(IParcel in) {
        super(in);
        this.endpoint = in.readString();
    }
}
