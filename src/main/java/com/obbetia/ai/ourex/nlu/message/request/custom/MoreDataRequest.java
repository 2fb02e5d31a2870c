/*
 * Carries one extra string, expandedParameters, alongside the Payload state, and moves it through
 * IParcel. The IParcel constructor reads the Payload part first and then the string, mirroring
 * writeToParcel, which writes them in that same order. CREATOR lets generic parcel code rebuild
 * instances through that constructor. equals, hashCode and toString each extend the Payload
 * versions with this one field.
 */
package com.obbetia.ai.ourex.nlu.message.request.custom;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class MoreDataRequest extends Payload {

    private String expandedParameters;

    public MoreDataRequest() { }

    /**
     * Read order must match writeToParcel exactly; changing one side alone shifts every later read
     * from the parcel.
     */
    public MoreDataRequest(IParcel in) {
        super(in);
        expandedParameters = in.readString();
    }

    public static final IParcelable.Creator<MoreDataRequest> CREATOR = new IParcelable.Creator<MoreDataRequest>() {
        @Override
        public MoreDataRequest createFromParcel(IParcel in) {
            return new MoreDataRequest(in);
        }

        @Override
        public MoreDataRequest[] newArray(int size) {
            return new MoreDataRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public String getExpandedParameters() {
        return expandedParameters;
    }

    public void setExpandedParameters(String expandedParameters) {
        this.expandedParameters = expandedParameters;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of any subclass never equals a
        // plain MoreDataRequest.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        MoreDataRequest that = (MoreDataRequest) o;
        return Objects.equals(expandedParameters, that.expandedParameters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), expandedParameters);
    }

    @Override
    public String toString() {
        return "MoreDataRequest{" +
                "expandedParameters='" + expandedParameters + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(expandedParameters);
    }
}
