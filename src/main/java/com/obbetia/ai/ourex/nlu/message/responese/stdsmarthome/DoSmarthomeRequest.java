/*
 * Holds a smart-home request as three strings (body, token and version) in a Payload that
 * round-trips through an IParcel. writeToParcel writes the superclass part and then the three
 * strings, and the IParcel constructor, reached through CREATOR, reads them back in that order.
 * equals, hashCode and toString all use the same three fields.
 */
package com.obbetia.ai.ourex.nlu.message.responese.stdsmarthome;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

public class DoSmarthomeRequest extends Payload implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Entry point for rebuilding from a parcel; newArray returns an array of the given size with
     * every slot null.
     */
    public static final IParcelable.Creator<DoSmarthomeRequest> CREATOR = new IParcelable.Creator<DoSmarthomeRequest>() {
        @Override
        public DoSmarthomeRequest createFromParcel(IParcel source) {
            return new DoSmarthomeRequest(source);
        }

        @Override
        public DoSmarthomeRequest[] newArray(int size) {
            return new DoSmarthomeRequest[size];
        }
    };
    private String requestBody;
    private String token;
    private String version;

    public DoSmarthomeRequest() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclass instances compare equal and rejects null; the getters are
        // called on both sides, so a subclass that overrides them changes what gets compared.
        if (!(o instanceof DoSmarthomeRequest)) return false;
        DoSmarthomeRequest that = (DoSmarthomeRequest) o;
        return Objects.equals(getRequestBody(), that.getRequestBody()) &&
                Objects.equals(getToken(), that.getToken()) &&
                Objects.equals(getVersion(), that.getVersion());
    }

    /**
     * Get the requestBody field.
     */
    public String getRequestBody() {
        return requestBody;
    }

    /**
     * Get the token field.
     */
    public String getToken() {
        return token;
    }

    /**
     * Get the version field.
     */
    public String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Objects.hash starts at 1 and folds the three values with multiplier 31; with all three
        // null that gives ((1*31)*31)*31 = 29791.
        return Objects.hash(getRequestBody(), getToken(), getVersion());
    }

    /**
     * Set the requestBody field.
     */
    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    /**
     * Set the token field.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Set the version field.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "DoSmarthomeRequest{" +
                "requestBody='" + requestBody + '\'' +
                ", token='" + token + '\'' +
                ", version='" + version + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.requestBody);
        dest.writeString(this.token);
        dest.writeString(this.version);
    }

    /**
     * Reads in the same order writeToParcel writes: the superclass part, then requestBody, token
     * and version. Reordering either side shifts every value into the wrong field.
     */
    public DoSmarthomeRequest(IParcel in) {
        super(in);
        this.requestBody = in.readString();
        this.token = in.readString();
        this.version = in.readString();
    }
}
