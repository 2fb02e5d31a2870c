/*
 * Reports a call attempt that did not go through, holding a nested Callee with a name and user id,
 * a reason code and a call type. Equality and hashing cover these three fields only, not
 * Payload's. Marshalling writes Payload's part, then the callee as a nested parcelable, then the
 * reason code and call type. The IParcel constructor reads them back in that order for CREATOR.
 * Its Callee is its own nested type, separate from InitiateCall.Callee, so the two never compare
 * equal even with identical values.
 */
package com.obbetia.ai.ourex.nlu.message.responese.videocall;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

/**
 * This payload is used to provide details of the failed call attempt along with the reason code.
 */
public class RenderFailedCall extends Payload {
    
    private Callee callee;
    private String reasonCode;
    private String callType;

    public RenderFailedCall() {}

    /**
     * Checks callee, reason code and call type in turn and returns false at the first mismatch.
     * Each check treats two nulls as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (! (o instanceof RenderFailedCall))
            return false;
        RenderFailedCall that = (RenderFailedCall) o;
        if (getCallee() != null ? !getCallee().equals(that.getCallee()) : that.getCallee() != null)
            return false;
        if (getReasonCode() != null ? !getReasonCode().equals(that.getReasonCode())
                                    : that.getReasonCode() != null)
            return false;
        return getCallType() != null ? getCallType().equals(that.getCallType())
                : that.getCallType() == null;
    }

    
    /**
     * Communication channel type.
     */
    public String getCallType() {
        return callType;
    }

    
    public Callee getCallee() {
        return callee;
    }

    
    /**
     * Reason code why the call has failed.
     */
    public String getReasonCode() {
        return reasonCode;
    }

    /**
     * Folds the three fields with multiplier 31, counting null as 0, in the same order equals
     * checks them. With all three null the result is 0. With only callType set to "a" it is 31 *
     * (31 * 0 + 0) + 97 = 97.
     */
    @Override
    public int hashCode() {
        int result = getCallee() != null ? getCallee().hashCode() : 0;
        result = 31 * result + (getReasonCode() != null ? getReasonCode().hashCode() : 0);
        result = 31 * result + (getCallType() != null ? getCallType().hashCode() : 0);
        return result;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setCallee(Callee callee) {
        this.callee = callee;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    @Override
    public String toString() {
        return "RenderFailedCall{" +
                "callee=" + callee +
                ", reasonCode='" + reasonCode + '\'' +
                ", callType='" + callType + '\'' +
                '}';
    }

    /**
     * Holds the name and user id of the person who was called. It is Serializable for Java
     * serialization and IParcelable so it can be nested in this payload's parcel.
     */
    public static class Callee implements Serializable, IParcelable {
        private static final long serialVersionUID = 1L;

        public Callee() {}

        private String name;
        private String userId;

        /**
         * Uses instanceof against this nested Callee type, then compares name and userId, with two
         * nulls counting as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (! (o instanceof Callee))
                return false;

            Callee callee = (Callee) o;

            if (getName() != null ? !getName().equals(callee.getName()) : callee.getName() != null)
                return false;
            return getUserId() != null ? getUserId().equals(callee.getUserId())
                    : callee.getUserId() == null;

        }

        
        /**
         * Name of the person who is being called.
         */
        public String getName() {
            return name;
        }

        
        /**
         * User id of the person who is being called.
         */
        public String getUserId() {
            return userId;
        }

        @Override
        public int hashCode() {
            int result = getName() != null ? getName().hashCode() : 0;
            result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
            return result;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "Callee{" +
                    "name='" + name + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }

        // Marshalling
        public static final IParcelable.Creator<Callee> CREATOR = new IParcelable.Creator<Callee>() {
            @Override
            public Callee[] newArray(int size) {
                return new Callee[size];
            }

            @Override
            public Callee createFromParcel(IParcel source) {
                return new Callee(source);
            }
        };

        /**
         * Returns zero, flagging no special contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.userId);
        }

        /**
         * Reads name then userId, the same order writeToParcel writes them.
         */
        public Callee(IParcel in) {
            this.name = in.readString();
            this.userId = in.readString();
        }
    }

    // Marshalling
    public static final IParcelable.Creator<RenderFailedCall> CREATOR = new IParcelable.Creator<RenderFailedCall>() {
        @Override
        public RenderFailedCall[] newArray(int size) {
            return new RenderFailedCall[size];
        }

        @Override
        public RenderFailedCall createFromParcel(IParcel source) {
            return new RenderFailedCall(source);
        }
    };

    /**
     * Field order here is the parcel layout and must match the IParcel constructor exactly;
     * changing one side only shifts every later read.
     */
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.callee, flags);
        dest.writeString(this.reasonCode);
        dest.writeString(this.callType);
    }

    public RenderFailedCall(IParcel in) {
        super(in);
        // Resolves the nested parcelable with this Callee's class loader; it must come right after
        // super(in), as written.
        this.callee = in.readParcelable(Callee.class.getClassLoader());
        this.reasonCode = in.readString();
        this.callType = in.readString();
    }
}
