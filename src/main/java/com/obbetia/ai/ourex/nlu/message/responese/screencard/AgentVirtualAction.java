/*
 * Wraps one virtualInstruct string as a Payload that can travel by IParcel or by Java
 * serialization. Over IParcel, the string is appended after the Payload data. equals and hashCode
 * require the exact class and combine the Payload's result with the string.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

public class AgentVirtualAction extends Payload implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization accepting streams as long as this value is
     * unchanged, instead of deriving a version from the class shape.
     */
    private static final long serialVersionUID = 1L;
    private String virtualInstruct;

    public AgentVirtualAction() {
    }

    public String getVirtualInstruct() {
        return virtualInstruct;
    }

    public void setVirtualInstruct(String virtualInstruct) {
        this.virtualInstruct = virtualInstruct;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public static final IParcelable.Creator<AgentVirtualAction> CREATOR = new IParcelable.Creator<AgentVirtualAction>() {
        @Override
        public AgentVirtualAction createFromParcel(IParcel in) {
            return new AgentVirtualAction(in);
        }

        @Override
        public AgentVirtualAction[] newArray(int size) {
            return new AgentVirtualAction[size];
        }
    };

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(virtualInstruct);
    }

    /**
     * Must mirror writeToParcel: the Payload data first, then the single string.
     */
    public AgentVirtualAction(IParcel in) {
        super(in);
        virtualInstruct = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class test means a subclass holding the same string still compares unequal.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) {
            return false;
        }
        AgentVirtualAction that = (AgentVirtualAction) o;
        return Objects.equals(virtualInstruct, that.virtualInstruct);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), virtualInstruct);
    }

    @Override
    public String toString() {
        return "AgentVirtualAction{" +
                "virtualInstruct='" + virtualInstruct + '\'' +
                "} " + super.toString();
    }
}
