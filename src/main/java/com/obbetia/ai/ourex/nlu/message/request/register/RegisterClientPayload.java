/*
 * Groups a namespace, a name and a raw request body string into one parcelable Payload. Values are
 * set through setters after the no-argument constructor, or read from a parcel through CREATOR.
 * The parcel layout is the superclass fields, then namespace, name and requestBody in that order,
 * and writeToParcel and the IParcel constructor must keep this order identical.
 */
package com.obbetia.ai.ourex.nlu.message.request.register;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class RegisterClientPayload extends Payload {

    public static final IParcelable.Creator<RegisterClientPayload> CREATOR = new IParcelable.Creator<RegisterClientPayload>() {
        @Override
        public RegisterClientPayload createFromParcel(IParcel p) {
            return new RegisterClientPayload(p);
        }

        @Override
        public RegisterClientPayload[] newArray(int size) {
            return new RegisterClientPayload[size];
        }
    };

    private String namespace;

    private String name;

    private String requestBody;

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public RegisterClientPayload() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RegisterClientPayload that = (RegisterClientPayload) o;
        // Equal only when all three strings match pairwise, with two nulls counting as a match,
        // and hashCode hashes the same three fields in the same order.
        return Objects.equals(namespace, that.namespace) && Objects.equals(name, that.name)
                && Objects.equals(requestBody, that.requestBody);
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getRequestBody() {
        return requestBody;
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, name, requestBody);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String toString() {
        return "JsonRequestPayload{" +
                "namespace='" + namespace + '\'' +
                ", name='" + name + '\'' +
                ", requestBody='" + requestBody + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Any reordering of these three writes must be repeated in the IParcel constructor, or
        // namespace, name and body would be read into the wrong fields.
        dest.writeString(namespace);
        dest.writeString(name);
        dest.writeString(requestBody);
    }

    public RegisterClientPayload(IParcel in) {
        // Superclass fields come first because writeToParcel wrote them before this class's
        // fields.
        super(in);
        namespace = in.readString();
        name = in.readString();
        requestBody = in.readString();
    }
}
