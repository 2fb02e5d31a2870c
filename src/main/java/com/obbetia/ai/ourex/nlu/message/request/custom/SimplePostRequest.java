/*
 * Holds a path string and a body string on top of the Payload state, for transport through IParcel
 * and for value comparison. Both the IParcel constructor and writeToParcel handle the Payload part
 * first, then body, then path. CREATOR routes generic parcel reads to that constructor. equals,
 * hashCode and toString each add both fields to the Payload versions.
 */
package com.obbetia.ai.ourex.nlu.message.request.custom;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SimplePostRequest extends Payload {

    private String path;
    private String body;

    public SimplePostRequest() { }

    public SimplePostRequest(IParcel in) {
        super(in);
        // Body is read before path, the reverse of the field declaration order, because
        // writeToParcel writes body first; swapping only one side would load the body text into
        // path and the path into body.
        body = in.readString();
        path = in.readString();
    }

    public static final IParcelable.Creator<SimplePostRequest> CREATOR = new IParcelable.Creator<SimplePostRequest>() {
        @Override
        public SimplePostRequest createFromParcel(IParcel in) {
            return new SimplePostRequest(in);
        }

        @Override
        public SimplePostRequest[] newArray(int size) {
            return new SimplePostRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Needs an exact class match, so subclass instances never compare equal.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SimplePostRequest that = (SimplePostRequest) o;
        return Objects.equals(path, that.path) && Objects.equals(body, that.body);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), path, body);
    }

    @Override
    public String toString() {
        return "SimplePostRequest{" +
                "path='" + path + '\'' +
                ", body='" + body + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(body);
        dest.writeString(path);
    }
}
