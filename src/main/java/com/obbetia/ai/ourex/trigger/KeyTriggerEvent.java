/*
 * Records a key action code and a key code on top of TriggerEvent. Both fields take part in
 * equals, hashCode and the parcel format. The four-argument constructor fills in Type.START before
 * delegating to the full one.
 */
package com.obbetia.ai.ourex.trigger;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class KeyTriggerEvent extends TriggerEvent {
    private static final long serialVersionUID = 1L;
    /**
     * Constants 0 and 1 for action. setAction and the constructors accept any int without checking
     * it against them.
     */
    public static final int ACTION_DOWN = 0;
    public static final int ACTION_UP = 1;

    public static final IParcelable.Creator<KeyTriggerEvent> CREATOR = new IParcelable.Creator<KeyTriggerEvent>() {

        @Override
        public KeyTriggerEvent createFromParcel(IParcel source) {
            return new KeyTriggerEvent(source);
        }

        @Override
        public KeyTriggerEvent[] newArray(int size) {
            return new KeyTriggerEvent[size];
        }
    };

    private int action;
    private int keycode;

    public KeyTriggerEvent() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        KeyTriggerEvent that = (KeyTriggerEvent) o;
        if (action != that.action) return false;
        return keycode == that.keycode;
    }

    public int getAction() {
        return action;
    }

    public int getKeycode() {
        return keycode;
    }

    @Override
    public int hashCode() {
        // Folds the fields in with factor 31. For example, with base hash h, action 1 and keycode
        // 4, the result is 31 * (31 * h + 1) + 4.
        int result = super.hashCode();
        result = 31 * result + action;
        result = 31 * result + keycode;
        return result;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setKeycode(int keycode) {
        this.keycode = keycode;
    }

    @Override
    public String toString() {
        return "KeyTriggerEvent{" +
                "action=" + action +
                ", keycode=" + keycode +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Action is written before keycode, and the IParcel constructor reads them in that order
        // after the base fields.
        dest.writeInt(action);
        dest.writeInt(keycode);
    }

    public KeyTriggerEvent(TriggerInfo info, long timestamp, int action, int keycode) {
        this(info, timestamp, Type.START, action, keycode);
    }

    public KeyTriggerEvent(TriggerInfo info, long timestamp, Type type, int action, int keycode) {
        super(info, timestamp, type);
        this.action = action;
        this.keycode = keycode;
    }

    public KeyTriggerEvent(IParcel in) {
        super(in);
        action = in.readInt();
        keycode = in.readInt();
    }
}
