/*
 * Holds three nullable strings that describe a video call and carries them through an IParcel.
 * writeToParcel writes the superclass data and then callType, callState and role, and the IParcel
 * constructor reads them back in that same order, so the two must change together. CREATOR
 * rebuilds instances from a parcel. equals and hashCode look only at the three strings and treat
 * two nulls as equal, so superclass state plays no part in either.
 */
package com.obbetia.ai.ourex.nlu.message.request.videocall;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * Payload describing the state of a video call.
 */
public class VideoCallState extends Payload {
    /**
     * A type for the video call.
     */
    private String callType;
    /**
     * The video call state.
     */
    private String callState;
    /**
     * The role of the party in the call.
     */
    private String role;

    public VideoCallState() {
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(final String callType) {
        this.callType = callType;
    }

    public String getCallState() {
        return callState;
    }

    public void setCallState(final String callState) {
        this.callState = callState;
    }

    public String getRole() {
        return role;
    }

    public void setRole(final String role) {
        this.role = role;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(IParcel out, int flags) {
        // Superclass data must go first, because the parcel constructor calls super(in) before it
        // reads this class's fields.
        super.writeToParcel(out, flags);

        out.writeString(this.callType);
        out.writeString(callState);
        out.writeString(role);

    }

    /**
     * Reads in exactly the order writeToParcel wrote: superclass data, then callType, callState,
     * role. Reordering one side without the other shifts every later read onto the wrong field.
     */
    public VideoCallState(IParcel in) {
        super(in);
        this.callType = in.readString();
        this.callState = in.readString();
        this.role = in.readString();
    }

    /**
     * Parcel readers get new instances through this factory, which delegates to the parcel
     * constructor; newArray only allocates an array of nulls.
     */
    public static final IParcelable.Creator<VideoCallState> CREATOR = new IParcelable.Creator<VideoCallState>() {
        public VideoCallState createFromParcel(IParcel in) {
            return new VideoCallState(in);
        }

        public VideoCallState[] newArray(int size) {
            return new VideoCallState[size];
        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "VideoCallState{" +
                "callType='" + callType + '\'' +
                ", callState='" + callState + '\'' +
                ", role='" + role + '\'' +
                '}';
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoCallState)) return false;

        final VideoCallState that = (VideoCallState) o;

        // Null-safe comparison: two nulls match, but a null and a value do not.
        if (getCallType() != null ? !getCallType().equals(that.getCallType()) : that
                .getCallType() != null)
            return false;
        if (getCallState() != null ? !getCallState().equals(that.getCallState()) : that
                .getCallState() != null)
            return false;
        return getRole() != null ? getRole().equals(that.getRole()) : that.getRole() == null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // A null field adds 0, so an instance with all three fields null hashes to 0, and one with
        // only callType set hashes to 31*31 times that string's hash.
        int result = getCallType() != null ? getCallType().hashCode() : 0;
        result = 31 * result + (getCallState() != null ? getCallState().hashCode() : 0);
        result = 31 * result + (getRole() != null ? getRole().hashCode() : 0);
        return result;
    }
}
