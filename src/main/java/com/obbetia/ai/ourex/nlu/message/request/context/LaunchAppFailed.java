/*
 * Payload carrying a single token string, with value equality on that token and a parcel round
 * trip through writeToParcel and the parcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.request.context;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * 启动应用程序失败
 */
public class LaunchAppFailed extends Payload {
    private String token;

    /**
     * LaunchAppFailed
     */
    public LaunchAppFailed() {
    }

    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Uses getClass, so an instance never equals a subclass instance; the parent's state is not
     * compared.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            LaunchAppFailed that = (LaunchAppFailed)o;
            // Two null tokens count as equal.
            return this.token != null ? this.token.equals(that.token) : that.token == null;
        } else {
            return false;
        }
    }

    public String getToken() {
        return this.token;
    }

    /**
     * Matches equals: a null token hashes to 0, and any other token to the string's hash.
     */
    public int hashCode() {
        return this.token != null ? this.token.hashCode() : 0;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String toString() {
        return "LaunchAppFailed{token='" + this.token + '\'' + '}';
    }

    /**
     * newArray gives an all-null array of the requested size.
     */
    public static final IParcelable.Creator<LaunchAppFailed> CREATOR = new IParcelable.Creator<LaunchAppFailed>() {
        public LaunchAppFailed createFromParcel(IParcel source) {
            return new LaunchAppFailed(source);
        }

        public LaunchAppFailed[] newArray(int size) {
            return new LaunchAppFailed[size];
        }
    };

    /**
     * Writes the parent data, then the token; the parcel constructor reads them back in that same
     * order.
     */
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.token);
    }

    public LaunchAppFailed(IParcel in) {
        super(in);
        this.token = in.readString();
    }
}
