/*
 * A payload that describes one key event by source, action, key code, repeat count and two
 * timestamps, all stored as primitives. writeToParcel appends them after the inherited state as
 * four ints followed by two longs. The parcel constructor reads them back in the same order, and
 * CREATOR wraps that constructor. equals and hashCode cover exactly these six fields.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class KeyEvent extends com.obbetia.ai.ourex.nlu.message.Payload {

    private int source;
    private int action;
    private int keycode;
    private int repeatCount;
    /**
     * downTime and eventTime are longs while the four fields above are ints. The parcel methods
     * used for each field follow this split.
     */
    private long downTime;
    private long eventTime;

    public KeyEvent() {
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check lets subclasses compare equal and rejects null. super.equals is not
        // called, so the inherited state plays no part in equality.
        if (!(o instanceof KeyEvent)) return false;
        KeyEvent keyEvent = (KeyEvent) o;
        return getSource() == keyEvent.getSource() &&
                getAction() == keyEvent.getAction() &&
                getKeycode() == keyEvent.getKeycode() &&
                getRepeatCount() == keyEvent.getRepeatCount() &&
                getDownTime() == keyEvent.getDownTime() &&
                getEventTime() == keyEvent.getEventTime();
    }

    public int getAction() {
        return action;
    }

    public long getDownTime() {
        return downTime;
    }

    public long getEventTime() {
        return eventTime;
    }

    public int getKeycode() {
        return keycode;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public int getSource() {
        return source;
    }

    public int hashCode() {
        // Boxes all six fields through Objects.hash, which matches what equals compares, so equal
        // events share a hash.
        return Objects.hash(getSource(), getAction(), getKeycode(), getRepeatCount(), getDownTime(), getEventTime());
    }


    public void setAction(int action) {
        this.action = action;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setKeycode(int keycode) {
        this.keycode = keycode;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Lists the six fields only; the inherited state is not included.
     */
    public String toString() {
        return "KeyEvent{" +
                "source=" + source +
                ", action=" + action +
                ", keycode=" + keycode +
                ", repeatCount=" + repeatCount +
                ", downTime=" + downTime +
                ", eventTime=" + eventTime +
                '}';
    }

    public void writeToParcel(IParcel out, int flags)
    {
        super.writeToParcel(out,flags);
        // The order is source, action, keycode, repeatCount, downTime, eventTime. If it changes
        // here without the same change in KeyEvent(IParcel), values would land in the wrong fields
        // on read.
        out.writeInt(source);
        out.writeInt(action);
        out.writeInt(keycode);
        out.writeInt(repeatCount);
        out.writeLong(downTime);
        out.writeLong(eventTime);
    }

    public KeyEvent(IParcel in)
    {
        // super(in) runs first because writeToParcel emits the inherited state before these
        // fields.
        super(in);
        source = in.readInt();
        action = in.readInt();
        keycode = in.readInt();
        repeatCount = in.readInt();
        downTime = in.readLong();
        eventTime = in.readLong();
    }

    public static final IParcelable.Creator<KeyEvent> CREATOR = new IParcelable.Creator<KeyEvent>() {

        public KeyEvent createFromParcel(IParcel parcel)
        {
            return new KeyEvent(parcel);
        }

        // The new array's slots all start as null.
        public KeyEvent[] newArray(int size)
        {
            return new KeyEvent[size];
        }
    };
}
