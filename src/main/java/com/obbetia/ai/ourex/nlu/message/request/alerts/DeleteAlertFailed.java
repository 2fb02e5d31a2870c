/*
 * Reports that deleting an alert failed, naming the alert by its token, as a payload that parcels
 * the base Payload fields and then the token.
 */
package com.obbetia.ai.ourex.nlu.message.request.alerts;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 闹钟删除失败
 */
public class DeleteAlertFailed extends Payload {
    public static final IParcelable.Creator<DeleteAlertFailed> CREATOR =
            new IParcelable.Creator<DeleteAlertFailed>() {
        @Override
        public DeleteAlertFailed createFromParcel(IParcel in) {
            return new DeleteAlertFailed(in);
        }

        @Override
        public DeleteAlertFailed[] newArray(int size) {
            return new DeleteAlertFailed[size];
        }
    };
    private String token;

    /**
     * Leaves token null until setToken is called.
     */
    public DeleteAlertFailed() {
    }

    public DeleteAlertFailed(IParcel in) {
        super(in);
        token = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a DeleteAlertFailed, even with the same token.
        if (o == null || getClass() != o.getClass()) return false;
        DeleteAlertFailed that = (DeleteAlertFailed) o;
        // Objects.equals treats two null tokens as equal, and hashCode uses Objects.hash, so a
        // null token also hashes consistently.
        return Objects.equals(token, that.token);
    }

    public String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        return Objects.hash(token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Appends the base Payload's toString after the token.
        return "DeleteAlertFailed{" +
                "token='" + token + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(token);
    }
}
