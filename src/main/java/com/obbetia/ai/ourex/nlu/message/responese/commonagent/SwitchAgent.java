/*
 * Carries an agent switch on top of the base Payload state: the query for the target agent, its
 * name and a deep-thinking string. The three strings follow the base state in the parcel in one
 * fixed order, used by both writeToParcel and the IParcel constructor. equals and hashCode read
 * the fields through their getters and include the base class's results.
 */
package com.obbetia.ai.ourex.nlu.message.responese.commonagent;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SwitchAgent extends Payload {

    private String agentQuery;

    /**
     * agent名字
     */
    private String agentName;

    private String deepThinking;


    /**
     * All three strings start as null.
     */
    public SwitchAgent() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals (
            Object o
            ) {
        if (this == o) return true;
        // Uses instanceof rather than a class match, so a subclass instance can compare equal
        // here; null fails this test.
        if (!(o instanceof SwitchAgent)) return false;
        if (!super.equals(o)) return false;
        SwitchAgent that = ( SwitchAgent ) o;
        // Compares through the getters, so a subclass that overrides a getter changes what counts
        // as equal.
        return Objects.equals(getAgentQuery(), that.getAgentQuery()) && Objects.equals(getAgentName(), that.getAgentName()) && Objects.equals(getDeepThinking(), that.getDeepThinking());
    }

    public String getAgentName () {
        return agentName;
    }

    public String getAgentQuery () {
        return agentQuery;
    }

    public String getDeepThinking () {
        return deepThinking;
    }

    @Override
    public int hashCode () {
        // Uses the same getters as equals, which keeps the two consistent.
        return Objects.hash(super.hashCode(), getAgentQuery(), getAgentName(), getDeepThinking());
    }

    public void setAgentName(String s) {
        this.agentName = s;
    }

    public void setAgentQuery(String s) {
        this.agentQuery = s;
    }

    public void setDeepThinking(String s) {
        this.deepThinking = s;
    }

    @Override
    public String toString() {
        return "SwitchAgent{" +
                "agentQuery='" + agentQuery + '\'' +
                ", agentName='" + agentName + '\'' +
                ", deepThinking='" + deepThinking + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order is agentQuery, agentName, deepThinking, and the reading constructor below must
        // follow it.
        dest.writeString(this.agentQuery);
        dest.writeString(this.agentName);
        dest.writeString(this.deepThinking);
    }

    public SwitchAgent(IParcel in) {
        // The base part is consumed first, mirroring writeToParcel.
        super(in);
        this.agentQuery = in.readString();
        this.agentName = in.readString();
        this.deepThinking = in.readString();
    }

    public static final IParcelable.Creator<SwitchAgent> CREATOR = new IParcelable.Creator<SwitchAgent>() {

        @Override
        public SwitchAgent createFromParcel(IParcel source) {
            return new SwitchAgent(source);
        }

        @Override
        public SwitchAgent[] newArray(int size) {
            return new SwitchAgent[size];
        }
    };
}
