/*
 * Holds one trigger occurrence: the TriggerInfo that caused it, when it happened, whether it is a
 * START or an END, and two flags. It can travel through Java serialization or through an IParcel.
 * For an IParcel, writeToParcel and the IParcel constructor must keep the same field order.
 * CREATOR rebuilds instances through that constructor. Equality and hashing use only origin,
 * timestamp and type, so events that differ only in the two flags count as equal.
 */
package com.obbetia.ai.ourex.trigger;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

public class TriggerEvent implements Serializable, IParcelable {

    private static final long serialVersionUID = 1L;

    /**
     * IParcel typed reads use this to rebuild events; newArray only allocates the array, so every
     * slot starts null.
     */
    public static final Creator<TriggerEvent> CREATOR = new Creator<TriggerEvent>() {
        @Override
        public TriggerEvent createFromParcel(IParcel in) {
            return new TriggerEvent(in);
        }

        @Override
        public TriggerEvent[] newArray(int size) {
            return new TriggerEvent[size];
        }
    };
    private TriggerInfo origin;
    private long timestamp;
    private Type type;
    private boolean listeningWithTrigger;
    private boolean oneshot;

    public TriggerEvent() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TriggerEvent that = (TriggerEvent) o;

        if (timestamp != that.timestamp) return false;
        if (origin != null ? !origin.equals(that.origin) : that.origin != null) return false;
        return type == that.type;
    }

    public TriggerInfo getOrigin() {
        return origin;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Type getType() {
        return type;
    }

    @Override
    public int hashCode() {
        int result = origin != null ? origin.hashCode() : 0;
        // Folds the 64-bit timestamp into 32 bits by XORing its two halves; for 0x100000005 the
        // high half 1 XOR the low half 5 gives 4.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    public boolean isListeningWithTrigger() {
        return listeningWithTrigger;
    }

    public boolean isOneshot() {
        return oneshot;
    }

    public void setListeningWithTrigger(boolean listeningWithTrigger) {
        this.listeningWithTrigger = listeningWithTrigger;
    }

    public void setOneshot(boolean oneshot) {
        this.oneshot = oneshot;
    }

    public void setOrigin(TriggerInfo origin) {
        this.origin = origin;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "TriggerEvent{" +
                "origin=" + origin +
                ", timestamp=" + timestamp +
                ", type=" + type +
                ", listeningWithTrigger=" + listeningWithTrigger +
                ", oneshot=" + oneshot +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Fields go out as origin, timestamp, the type's ordinal, then each flag as one byte (1
        // for true, 0 for false); type must be non-null here because ordinal() is called on it.
        dest.writeParcelable(origin, flags);
        dest.writeLong(timestamp);
        dest.writeInt(type.ordinal());
        dest.writeByte((byte) (listeningWithTrigger ? 1 : 0));
        dest.writeByte((byte) (oneshot ? 1 : 0));
    }

    public TriggerEvent(IParcel in) {
        origin = in.readParcelable(TriggerInfo.class.getClassLoader());
        timestamp = in.readLong();
        // Only 0 maps to START, and any other int becomes END, including the 1 written for END;
        // this mapping relies on START staying first in Type.
        type = in.readInt() == 0 ? Type.START : Type.END;
        listeningWithTrigger = in.readByte() != 0;
        oneshot = in.readByte() != 0;
    }

    public TriggerEvent(TriggerInfo origin, long timestamp) {
        // Defaults the type to START; both flags stay false.
        this(origin, timestamp, Type.START);
    }

    public TriggerEvent(TriggerInfo origin, long timestamp, Type type) {
        this.origin = origin;
        this.timestamp = timestamp;
        this.type = type;
    }

    public enum Type {
        START,
        END
    }
}
