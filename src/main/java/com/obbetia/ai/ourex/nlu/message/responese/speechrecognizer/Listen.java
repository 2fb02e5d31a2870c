/*
 * Carries a listen payload whose one field, a timeout held as a String, is appended to the
 * inherited Payload state when parcelled. The parcel constructor that CREATOR calls reads it back
 * from the same place.
 */
package com.obbetia.ai.ourex.nlu.message.responese.speechrecognizer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

public class Listen extends Payload implements Serializable {
    private static final long serialVersionUID = 1L;



    public static final IParcelable.Creator<Listen> CREATOR = new IParcelable.Creator<Listen>() {
        @Override
        public Listen createFromParcel(IParcel source) {
            return new Listen(source);
        }

        @Override
        public Listen[] newArray(int size) {
            return new Listen[size];
        }
    };

    /**
     * Kept as text, so no parsing or range check happens in this class; it may be null.
     */
    private String timeoutIntervalInMillis;

    public Listen(){}

    public Listen(IParcel in) {
        super(in);
        this.timeoutIntervalInMillis = in.readString();
    }

    public String getTimeoutIntervalInMillis() {
        return timeoutIntervalInMillis;
    }

    public void setTimeoutIntervalInMillis(String timeoutIntervalInMillis) {
        this.timeoutIntervalInMillis = timeoutIntervalInMillis;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.timeoutIntervalInMillis);
    }

    @Override
    public String toString() {
        return "Listen{" +
                "timeoutIntervalInMillis='" + timeoutIntervalInMillis + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Listen listen = (Listen) o;
        // Null-aware comparison of the timeout: two null timeouts are equal, and a null timeout
        // against a non-null one is not.
        return timeoutIntervalInMillis != null ? timeoutIntervalInMillis.equals(listen.timeoutIntervalInMillis) : listen.timeoutIntervalInMillis == null;
    }

    @Override
    public int hashCode() {
        // A null timeout hashes to 0, matching the null case in equals.
        return timeoutIntervalInMillis != null ? timeoutIntervalInMillis.hashCode() : 0;
    }
}
