/*
 * Reports that alerts were deleted, carrying a firstEvent flag and the tokens of the removed
 * alerts, and round-trips through a parcel as the base Payload fields, one flag byte, then the
 * string array.
 */
package com.obbetia.ai.ourex.nlu.message.request.alerts;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Arrays;
import java.util.Objects;

//删除闹钟成功
public class DeleteAlertSucceeded extends Payload {
    public static final IParcelable.Creator<DeleteAlertSucceeded> CREATOR = new IParcelable.Creator<DeleteAlertSucceeded>() {
        @Override
        public DeleteAlertSucceeded createFromParcel(IParcel in) {
            return new DeleteAlertSucceeded(in);
        }

        @Override
        public DeleteAlertSucceeded[] newArray(int size) {
            return new DeleteAlertSucceeded[size];
        }
    };

    private boolean firstEvent;
    private String[] tokens;

    public DeleteAlertSucceeded() {
    }

    public DeleteAlertSucceeded(IParcel in) {
        super(in);
        // The flag travels as a byte: any non-zero byte reads as true, and writeToParcel writes 1
        // or 0.
        this.firstEvent = in.readByte() != 0;
        // The read order must mirror writeToParcel, with the flag byte before the token array.
        this.tokens = in.createStringArray();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeleteAlertSucceeded that = (DeleteAlertSucceeded) o;
        // Arrays.equals compares tokens element by element in order, so {"a","b"} and {"b","a"}
        // differ; two null arrays are equal.
        return firstEvent == that.firstEvent && Arrays.equals(tokens,
                that.tokens);
    }

    public String[] getTokens() {
        return tokens;
    }

    @Override
    public int hashCode() {
        // Objects.hash over the single flag wraps it in a one-element array, then the token
        // array's content hash is folded in with the usual factor 31.
        int result = Objects.hash(firstEvent);
        result = 31 * result + Arrays.hashCode(tokens);
        return result;
    }

    public boolean isFirstEvent() {
        return firstEvent;
    }

    public void setFirstEvent(boolean firstEvent) {
        this.firstEvent = firstEvent;
    }

    public void setTokens(String[] tokens) {
        this.tokens = tokens;
    }

    @Override
    public String toString() {
        return "DeleteAlertSucceeded{" +
                "firstEvent=" + firstEvent +
                ", tokens=" + Arrays.toString(tokens) +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (this.firstEvent ? 1 : 0));
        dest.writeStringArray(this.tokens);
    }
}
