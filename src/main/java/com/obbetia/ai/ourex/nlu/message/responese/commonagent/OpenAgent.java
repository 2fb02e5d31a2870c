/*
 * Carries a request to open an agent, added to the base Payload state: the user's query, the agent
 * name and two deep-thinking strings. writeToParcel writes the base part and then the four
 * strings, and the IParcel constructor reads them in the same order. CREATOR wraps that
 * constructor. equals and hashCode combine the base class's results with all four fields, and
 * toString appends the base text.
 */
package com.obbetia.ai.ourex.nlu.message.responese.commonagent;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class OpenAgent extends Payload {

    /**
     * 提问
     */
    private String query;

    /**
     * agent 名称
     */
    private String agentName;

    /**
     * Serialized third, before deepThinkingData; DialogAgent writes these two names in the
     * opposite order.
     */
    private String deepThinking;

    private String deepThinkingData;



    /**
     * No defaults are set; every field is null until a setter runs.
     */
    public OpenAgent() {
    }

    @Override
    public int describeContents () {
        return super.describeContents();
    }

    @Override
    public boolean equals (
            Object o
            ) {
        if (this == o) {
            return true;
        }
        // Exact class test; a subclass or null gives false.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Base state must match before the four strings are compared.
        if (!super.equals(o)) {
            return false;
        }
        OpenAgent openAgent = ( OpenAgent ) o;
        // Null-safe equality over all four strings.
        return Objects.equals(query, openAgent.query) && Objects.equals(agentName, openAgent.agentName)
                && Objects.equals(deepThinking, openAgent.deepThinking) && Objects.equals(deepThinkingData,
                openAgent.deepThinkingData);
    }

    public String getAgentName () {
        return agentName;
    }

    public String getDeepThinking () {
        return deepThinking;
    }

    public String getDeepThinkingData () {
        return deepThinkingData;
    }

    public String getQuery () {
        return query;
    }

    @Override
    public int hashCode () {
        // Hashes the base hash together with the same four fields that equals uses.
        return Objects.hash(super.hashCode(), query, agentName, deepThinking, deepThinkingData);
    }

    public void setAgentName (
            String agentName
            ) {
        this.agentName = agentName;
    }

    public void setDeepThinking (
            String deepThinking
            ) {
        this.deepThinking = deepThinking;
    }

    public void setDeepThinkingData (
            String deepThinkingData
            ) {
        this.deepThinkingData = deepThinkingData;
    }

    public void setQuery (
            String query
            ) {
        this.query = query;
    }

    @Override
    public String toString () {
        return "OpenAgent{" + "query='" + query + '\'' + ", agentName='" + agentName + '\'' + ", deepThinking='"
                + deepThinking + '\'' + ", deepThinkingData='" + deepThinkingData + '\'' + "} " + super.toString();
    }

    @Override
    public void writeToParcel (
            IParcel dest,
            int flags
            ) {
        super.writeToParcel(dest, flags);
        // The order query, agentName, deepThinking, deepThinkingData must match the reading
        // constructor. All four are strings, so a mismatch passes silently with the fields
        // swapped.
        dest.writeString(this.query);
        dest.writeString(this.agentName);
        dest.writeString(this.deepThinking);
        dest.writeString(this.deepThinkingData);
    }

    public OpenAgent (
            IParcel in
            ) {
        // Reads the base part first to line up with writeToParcel.
        super(in);
        this.query = in.readString();
        this.agentName = in.readString();
        this.deepThinking = in.readString();
        this.deepThinkingData = in.readString();
    }

    /**
     * createFromParcel delegates to the IParcel constructor, and newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final IParcelable.Creator<OpenAgent> CREATOR = new IParcelable.Creator<OpenAgent>() {

        @Override
        public OpenAgent createFromParcel (
                IParcel source
                ) {
            return new OpenAgent(source);
        }

        @Override
        public OpenAgent[] newArray (
                int size
                ) {
            return new OpenAgent[size];
        }
    };
}
