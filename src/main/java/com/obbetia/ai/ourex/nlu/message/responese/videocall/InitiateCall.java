/*
 * Carries a request to start a call with another user. It holds a nested Callee with a name and
 * user id, plus type, call type and contact name strings. Equality, hashing and toString all
 * include Payload's part through super. writeToParcel writes Payload's fields, then the callee as
 * a nested parcelable, then the three strings. The IParcel constructor reads them back in that
 * same order, and CREATOR wraps that constructor for generic unmarshalling.
 */
package com.obbetia.ai.ourex.nlu.message.responese.videocall;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * This payload is used to initiate a call with another user.
 */
public class InitiateCall extends Payload {

    private Callee callee;
    private String type;
    private String callType;
    private String contactName;

    public InitiateCall() {}

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals an InitiateCall.
     * Payload's equals must then agree before the four fields are compared with null-safe
     * Objects.equals.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;
        InitiateCall that = (InitiateCall) o;
        return Objects.equals(callee, that.callee)
                && Objects.equals(type, that.type)
                && Objects.equals(callType, that.callType)
                && Objects.equals(contactName, that.contactName);
    }

    
    /**
     * Communication channel type.
     */
    public String getCallType() {
        return callType;
    }

    
    /**
     * Information of the person who is being called.
     */
    public Callee getCallee() {
        return callee;
    }

    
    /**
     * Name of the contact associated with the callee.
     */
    public String getContactName() {
        return contactName;
    }

    public String getType() {
        return type;
    }

    /**
     * Combines Payload's hash with all four fields, matching what equals checks, so equal objects
     * hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), callee, type, callType, contactName);
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setCallee(Callee callee) {
        this.callee = callee;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "InitiateCall{" +
                "callee=" + callee +
                ", type='" + type + '\'' +
                ", callType='" + callType + '\'' +
                ", contactName='" + contactName + '\'' +
                "} " + super.toString();
    }

    /**
     * Value holder for the person being called. It is both Serializable and IParcelable, and it
     * travels as a nested parcelable inside an InitiateCall parcel.
     */
    public static class Callee implements Serializable, IParcelable {
        private static final long serialVersionUID = 1L;
        private String name;
        private String userId;

        public Callee() {}

        /**
         * Uses instanceof, so a Callee subclass with the same name and userId also compares equal;
         * both fields are compared null-safely.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (! (o instanceof Callee))
                return false;
            Callee callee = (Callee) o;
            if (! Objects.equals(getName(), callee.getName()))
                return false;
            return Objects.equals(getUserId(), callee.getUserId());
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

        /**
         * Standard 31-multiplier combination in which a null field contributes 0, so name null and
         * userId "a" give 31 * 0 + 97 = 97.
         */
        @Override
        public int hashCode() {
            int result = Objects.hashCode(getName());
            result = 31 * result + Objects.hashCode(getUserId());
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
         * Returns zero, reporting no special contents in the parcel.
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
         * Must read name before userId, the order writeToParcel uses.
         */
        public Callee(IParcel in) {
            this.name = in.readString();
            this.userId = in.readString();
        }
    }

    // Marshalling
    public static final IParcelable.Creator<InitiateCall> CREATOR = new IParcelable.Creator<InitiateCall>() {
        @Override
        public InitiateCall[] newArray(int size) {
            return new InitiateCall[size];
        }

        @Override
        public InitiateCall createFromParcel(IParcel source) {
            return new InitiateCall(source);
        }
    };

    /**
     * The write order here defines the parcel layout. Adding or reordering a field means changing
     * the IParcel constructor identically; otherwise every later field is read from the wrong
     * position.
     */
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.callee, flags);
        dest.writeString(this.type);
        dest.writeString(this.callType);
        dest.writeString(this.contactName);
    }

    public InitiateCall(IParcel in) {
        super(in);
        // Passes Callee's class loader so the nested parcelable can be resolved when it is read
        // back.
        this.callee = in.readParcelable(Callee.class.getClassLoader());
        this.type = in.readString();
        this.callType = in.readString();
        this.contactName = in.readString();
    }
}
