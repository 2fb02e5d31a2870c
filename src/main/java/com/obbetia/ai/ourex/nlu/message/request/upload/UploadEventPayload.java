/*
 * Carries an event's namespace, name, dialog request id and request body as strings in a payload
 * that can be written to and rebuilt from an IParcel. writeToParcel writes the Payload part and
 * then these four fields in that order. The IParcel constructor reads them back in the same order,
 * so the two lists must stay aligned. Equality and hashing use only the four strings.
 */
package com.obbetia.ai.ourex.nlu.message.request.upload;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

import unnamed.MessageFormatter;

public class UploadEventPayload extends Payload {
    private String namespace;
    private String name;
    private String dialogRequestId;
    private String requestBody;

    public UploadEventPayload() {
    }

    public UploadEventPayload(final IParcel in) {
        // super(in) must run first so the Payload part is consumed before namespace, name,
        // dialogRequestId and requestBody are read by position.
        super(in);
        namespace = in.readString();
        name = in.readString();
        dialogRequestId = in.readString();
        requestBody = in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of getClass, a subclass instance never equals an UploadEventPayload.
        // Objects.equals makes a null field equal only to a null field.
        if (o == null || getClass() != o.getClass()) return false;
        UploadEventPayload that = (UploadEventPayload) o;
        return Objects.equals(namespace, that.namespace) &&
                Objects.equals(name, that.name) &&
                Objects.equals(dialogRequestId, that.dialogRequestId) &&
                Objects.equals(requestBody, that.requestBody);
    }

    public String getDialogRequestId() {
        return dialogRequestId;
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
        // Hashes the same four fields that equals compares, so equal payloads hash alike.
        return Objects.hash(namespace, name, dialogRequestId, requestBody);
    }

    public void setDialogRequestId(final String dialogRequestId) {
        this.dialogRequestId = dialogRequestId;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setNamespace(final String namespace) {
        this.namespace = namespace;
    }

    public void setRequestBody(final String requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String toString() {
        return MessageFormatter.build(new StringBuilder("UploadEventPayload{namespace='").append(namespace)
                .append("', name='").append(name).append("', dialogRequestId='").append(dialogRequestId)
                .append("', requestBody='"), requestBody, "'}");
    }

    @Override
    public void writeToParcel(final IParcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(namespace);
        dest.writeString(name);
        dest.writeString(dialogRequestId);
        dest.writeString(requestBody);
    }

    /**
     * createFromParcel delegates to the IParcel constructor, so the parcel must be positioned at
     * the Payload part that writeToParcel wrote.
     */
    public static final IParcelable.Creator<UploadEventPayload> CREATOR = new IParcelable.Creator<UploadEventPayload>() {

        @Override
        public UploadEventPayload createFromParcel(IParcel in) {
            return new UploadEventPayload(in);
        }

        @Override
        public UploadEventPayload[] newArray(int size) {
            return new UploadEventPayload[size];
        }
    };
}
