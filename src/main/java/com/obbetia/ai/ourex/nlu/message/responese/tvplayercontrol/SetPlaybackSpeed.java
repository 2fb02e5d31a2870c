/*
 * Carries a playback speed as a long on top of the inherited Payload state, parceled as the base
 * fields followed by that long. equals, hashCode and toString use only speed, not the inherited
 * state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SetPlaybackSpeed extends Payload implements IParcelable {
    private long speed;

    public SetPlaybackSpeed() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SetPlaybackSpeed that = (SetPlaybackSpeed) o;
        return speed == that.speed;
    }

    public long getSpeed() {
        return speed;
    }

    @Override
    public int hashCode() {
        // Uses the same high/low XOR fold as Long.hashCode. A speed of 2 hashes to 2, and
        // 4294967296 (1 << 32) hashes to 1.
        return (int) (speed ^ (speed >>> 32));
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    @Override
    public String toString() {
        return "SetPlaybackSpeed{" +
                "speed=" + speed +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.speed);
    }

    public SetPlaybackSpeed(IParcel in) {
        super(in);
        // Must follow super(in) so it reads the long that writeToParcel writes after the base
        // fields.
        this.speed = in.readLong();
    }

    public static final Creator<SetPlaybackSpeed> CREATOR = new Creator<SetPlaybackSpeed>() {
        @Override
        public SetPlaybackSpeed createFromParcel(IParcel source) {
            return new SetPlaybackSpeed(source);
        }

        @Override
        public SetPlaybackSpeed[] newArray(int size) {
            return new SetPlaybackSpeed[size];
        }
    };
}
