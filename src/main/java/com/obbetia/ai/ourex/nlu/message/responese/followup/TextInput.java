/*
 * Adds a follow-up text input's state to a Payload: a full-duplex info string, validity and exit
 * flags, and three exit-related integer fields. It folds these into the parent's equality,
 * hashing, string form and parcel serialization. writeToParcel writes the parent's fields first
 * and then these six in a fixed order. The parcel constructor reads them back in that same order,
 * so the two must change together, and CREATOR uses that constructor to rebuild instances.
 */
package com.obbetia.ai.ourex.nlu.message.responese.followup;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class TextInput extends Payload {
    private String wsFullDuplexInfo;
    private boolean isValid;
    private int asrNullExitTime;
    private int rejectExitCount;
    private boolean isExit;
    private int requestExitCount;

    public TextInput() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TextInput textInput = (TextInput) o;
        // Equality requires the same concrete class and parent equality, then compares all six
        // fields; the string goes through Objects.equals, so two null values count as equal.
        return isValid == textInput.isValid
                && asrNullExitTime == textInput.asrNullExitTime
                && rejectExitCount == textInput.rejectExitCount
                && isExit == textInput.isExit
                && requestExitCount == textInput.requestExitCount
                && Objects.equals(wsFullDuplexInfo,
                textInput.wsFullDuplexInfo);
    }

    public int getAsrNullExitTime() {
        return asrNullExitTime;
    }

    public boolean getIsExit() {
        return isExit;
    }

    public boolean getIsValid() {
        return isValid;
    }

    public int getRejectExitCount() {
        return rejectExitCount;
    }

    public int getRequestExitCount() {
        return requestExitCount;
    }

    public String getWsFullDuplexInfo() {
        return wsFullDuplexInfo;
    }

    @Override
    public int hashCode() {
        // Mixes the parent's hash with the same six fields that equals compares, so equal objects
        // produce equal hashes.
        return Objects.hash(super.hashCode(), wsFullDuplexInfo, isValid,
                asrNullExitTime, rejectExitCount, isExit, requestExitCount);
    }

    /**
     * isExit() and getIsExit() return the same field, as isValid() and getIsValid() do.
     */
    public boolean isExit() {
        return isExit;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setAsrNullExitTime(int asrNullExitTime) {
        this.asrNullExitTime = asrNullExitTime;
    }

    /**
     * setExit and setIsExit write the same field, as setValid and setIsValid do, so callers may
     * use either naming style.
     */
    public void setExit(boolean exit) {
        isExit = exit;
    }

    public void setIsExit(boolean isExit) {
        this.isExit = isExit;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public void setRejectExitCount(int rejectExitCount) {
        this.rejectExitCount = rejectExitCount;
    }

    public void setRequestExitCount(int requestExitCount) {
        this.requestExitCount = requestExitCount;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public void setWsFullDuplexInfo(String wsFullDuplexInfo) {
        this.wsFullDuplexInfo = wsFullDuplexInfo;
    }

    @Override
    public String toString() {
        return "TextInput{" +
                "wsFullDuplexInfo='" + wsFullDuplexInfo + '\'' +
                ", isValid=" + isValid +
                ", asrNullExitTime=" + asrNullExitTime +
                ", rejectExitCount=" + rejectExitCount +
                ", isExit=" + isExit +
                ", requestExitCount=" + requestExitCount +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.wsFullDuplexInfo);
        // Each boolean takes one byte, 1 for true and 0 for false; the reader treats only 1 as
        // true, so any other byte value reads as false.
        parcel.writeByte((byte) (this.isValid ? 1 : 0));
        parcel.writeInt(this.asrNullExitTime);
        parcel.writeInt(this.rejectExitCount);
        parcel.writeByte((byte) (this.isExit ? 1 : 0));
        parcel.writeInt(this.requestExitCount);
    }

    public TextInput(IParcel parcel) {
        super(parcel);
        // Reads mirror writeToParcel: parent fields via super, then string, byte, int, int, byte,
        // int. If the order drifted, every later value would land in the wrong field.
        this.wsFullDuplexInfo = parcel.readString();
        this.isValid = parcel.readByte() == 1;
        this.asrNullExitTime = parcel.readInt();
        this.rejectExitCount = parcel.readInt();
        this.isExit = parcel.readByte() == 1;
        this.requestExitCount = parcel.readInt();
    }

    public static final IParcelable.Creator<TextInput> CREATOR = new IParcelable.Creator<TextInput>() {
        @Override
        public TextInput createFromParcel(IParcel source) {
            return new TextInput(source);
        }

        @Override
        public TextInput[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new TextInput[size];
        }
    };
}
