/*
 * Carries a request body string as a parcelable payload, with equality and hashing based on that
 * string alone. CREATOR builds instances through the parcel constructor, which reads the Payload
 * part first and then the body, mirroring writeToParcel.
 */
package com.obbetia.ai.ourex.nlu.message.request;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class JsonRequestPayload extends Payload {
    public static final IParcelable.Creator<JsonRequestPayload> CREATOR = new IParcelable.Creator<JsonRequestPayload>() {
        @Override
        public JsonRequestPayload createFromParcel(IParcel in) {
            return new JsonRequestPayload(in);
        }

        @Override
        public JsonRequestPayload[] newArray(int size) {
            return new JsonRequestPayload[size];
        }
    };
    /**
     * 请求体
     */
    private String requestBody;

    public JsonRequestPayload() {
    }

    public JsonRequestPayload(IParcel in) {
        super(in);
        // Must come after super(in) because writeToParcel writes the base fields before the body;
        // changing one order without the other shifts every read.
        requestBody = in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JsonRequestPayload)) {
            return false;
        }
        JsonRequestPayload that = (JsonRequestPayload) obj;
        // Only requestBody is compared, so two payloads with equal bodies but different Payload
        // state are equal; two null bodies are also equal.
        return getRequestBody() != null ?
                getRequestBody().equals(that.getRequestBody())
                :
                that.getRequestBody() == null;
    }

    public String getRequestBody() {
        return requestBody;
    }

    @Override
    public int hashCode() {
        // A null body hashes to 0, matching equals, which treats null bodies as equal.
        return getRequestBody() != null ? getRequestBody().hashCode() : 0;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String toString() {
        return "RegisterClientPayload{" +
                "requestBody='" + requestBody + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(requestBody);
    }
}
