/*
 * Holds two strings, agentName and switch_query, beside the Payload fields and serializes them
 * through an IParcel. writeToParcel writes the Payload data, then agentName, then switch_query,
 * and the IParcel constructor reads them back in exactly that order. Both are read with
 * readString, so swapping the order on either side would put each value into the other field
 * without any error.
 */
package com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class AgentRoleSwitch extends Payload {

    private String agentName;
    private String switch_query;

    public AgentRoleSwitch() {
    }

    public static  final IParcelable.Creator<AgentRoleSwitch>CREATOR=new IParcelable.Creator<AgentRoleSwitch>() {
        @Override
        public AgentRoleSwitch createFromParcel(IParcel in) {
            return new AgentRoleSwitch(in);
        }

        @Override
        public AgentRoleSwitch[] newArray(int size) {
            return new AgentRoleSwitch[size];
        }
    };

    /**
     * Both fields are read by readString, so their order here must mirror writeToParcel.
     */
    public AgentRoleSwitch(IParcel in) {
        super(in);
        agentName=in.readString();
        switch_query=in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this==o)return true;
        // Only an object of exactly this class qualifies. A null argument returns false before
        // getClass is called on it.
        if (null==o||getClass()!=o.getClass())return false;
        if (!super.equals(o))return false;
        AgentRoleSwitch that= (AgentRoleSwitch) o;
        return Objects.equals(agentName, that.agentName)&&Objects.equals(switch_query, that.switch_query);
    }

    public String getAgentName() {
        return agentName;
    }

    public String getSwitch_query() {
        return switch_query;
    }

    @Override
    public int hashCode() {
        // Combines the Payload hash with both strings. This keeps hashCode consistent with equals,
        // which compares the same three parts.
        return Objects.hash(super.hashCode(),agentName,switch_query);
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setSwitch_query(String switch_query) {
        this.switch_query = switch_query;
    }

    @Override
    public String toString() {
        return "AgentRoleSwitch{" +
                "agentName='" + agentName + '\'' +
                ", switch_query='" + switch_query + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(agentName);
        dest.writeString(switch_query);
    }
}
