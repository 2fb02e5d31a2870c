/*
 * Carries a playback position as a long count of seconds on top of the inherited Payload state,
 * parceled as the base fields followed by that one long. equals, hashCode and toString look only
 * at offsetInSeconds. Two instances with the same offset but different inherited state therefore
 * compare equal.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SetPlaybackProgress extends Payload implements IParcelable {
    private long offsetInSeconds;

    public SetPlaybackProgress() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SetPlaybackProgress that = (SetPlaybackProgress) o;
        return offsetInSeconds == that.offsetInSeconds;
    }

    public long getOffsetInSeconds() {
        return offsetInSeconds;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit value into an int by XORing its high and low halves. For example, 90
        // hashes to 90, while -1 gives 0xFFFFFFFF00000000 after the XOR, which truncates to 0.
        return (int) (offsetInSeconds ^ (offsetInSeconds >>> 32));
    }

    public void setOffsetInSeconds(long offsetInSeconds) {
        this.offsetInSeconds = offsetInSeconds;
    }

    @Override
    public String toString() {
        return "SetPlaybackProgress{" +
                "offsetInSeconds=" + offsetInSeconds +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.offsetInSeconds);
    }

    public SetPlaybackProgress(IParcel in) {
        super(in);
        // Read after super(in) so it lines up with the long written last in writeToParcel.
        this.offsetInSeconds = in.readLong();
    }

    public static final Creator<SetPlaybackProgress> CREATOR = new Creator<SetPlaybackProgress>() {
        @Override
        public SetPlaybackProgress createFromParcel(IParcel source) {
            return new SetPlaybackProgress(source);
        }

        @Override
        public SetPlaybackProgress[] newArray(int size) {
            return new SetPlaybackProgress[size];
        }
    };
}
