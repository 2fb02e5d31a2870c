/*
 * Wraps a single requestBody string on top of the Payload state so it can cross an IParcel
 * boundary and be compared by value. writeToParcel emits the Payload part and then the string. The
 * IParcel constructor, reached through CREATOR, reads them back in that same order. equals,
 * hashCode and toString each add this field to the Payload versions.
 */
package com.obbetia.ai.ourex.nlu.message.request.custom;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class UploadContextPayload extends Payload {

    private String requestBody;

    public UploadContextPayload() { }

    /**
     * super(in) must run first so the Payload fields are consumed before requestBody, matching the
     * write order.
     */
    public UploadContextPayload(IParcel in) {
        super(in);
        requestBody = in.readString();
    }

    public static final IParcelable.Creator<UploadContextPayload> CREATOR = new IParcelable.Creator<UploadContextPayload>() {
        @Override
        public UploadContextPayload createFromParcel(IParcel in) {
            return new UploadContextPayload(in);
        }

        @Override
        public UploadContextPayload[] newArray(int size) {
            return new UploadContextPayload[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        UploadContextPayload that = (UploadContextPayload) o;
        return Objects.equals(requestBody, that.requestBody);
    }

    @Override
    public int hashCode() {
        // Includes super.hashCode so the Payload part contributes, in step with equals also
        // checking super.equals.
        return Objects.hash(super.hashCode(), requestBody);
    }

    @Override
    public String toString() {
        return "UploadContextPayload{" +
                "requestBody='" + requestBody + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(requestBody);
    }
}
