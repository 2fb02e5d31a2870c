/*
 * Carries a dialog-agent payload on top of the base Payload state: the query, the agent name, two
 * deep-thinking strings and a classification. Serialization writes the base state and then the
 * five strings in a fixed order, which the IParcel constructor reads back. CREATOR exposes that
 * constructor. equals, hashCode and toString all fold in the base class's results, so base state
 * counts toward identity and appears in the text form.
 */
package com.obbetia.ai.ourex.nlu.message.responese.commonagent;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class DialogAgent extends Payload {

    private String query;

    private String agentName;

    private String deepThinkingData;

    private String deepThinking;

    private String classification;


    /**
     * All five strings start as null until the setters fill them.
     */
    public DialogAgent() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals (
            Object o
            ) {
        if (this == o) {
            return true;
        }
        // The exact class match means subclass instances never compare equal here.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The base-state comparison runs before the field checks, so instances that differ only in
        // base state are unequal.
        if (!super.equals(o)) {
            return false;
        }
        DialogAgent that = ( DialogAgent ) o;
        // Null-tolerant comparison of all five strings; a null and an empty string are not equal.
        return Objects.equals(query, that.query) && Objects.equals(agentName, that.agentName)
                && Objects.equals(deepThinkingData, that.deepThinkingData) && Objects.equals(deepThinking,
                that.deepThinking) && Objects.equals(classification, that.classification);
    }

    public String getAgentName () {
        return agentName;
    }

    public String getClassification () {
        return classification;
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
        // Hashes the same five fields as equals, plus the base hash.
        return Objects.hash(super.hashCode(), query, agentName, deepThinkingData, deepThinking, classification);
    }

    public void setAgentName (
            String agentName
            ) {
        this.agentName = agentName;
    }

    public void setClassification (
            String classification
            ) {
        this.classification = classification;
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
        // Appends the base class's toString after the closing brace, so the output reads
        // DialogAgent{...} followed by the base text.
        return "DialogAgent{" + "query='" + query + '\'' + ", agentName='" + agentName + '\'' + ", deepThinkingData='"
                + deepThinkingData + '\'' + ", deepThinking='" + deepThinking + '\'' + ", classification='"
                + classification + '\'' + "} " + super.toString();
    }

    @Override
    public void writeToParcel (
            IParcel dest,
            int flags
            ) {
        super.writeToParcel(dest, flags);
        // The write order is query, agentName, deepThinkingData, deepThinking, classification, and
        // the reading constructor follows it exactly. Because all five are strings, a mismatch
        // would shift values into the wrong fields rather than fail.
        dest.writeString(this.query);
        dest.writeString(this.agentName);
        dest.writeString(this.deepThinkingData);
        dest.writeString(this.deepThinking);
        dest.writeString(this.classification);
    }

    public DialogAgent (
            IParcel in
            ) {
        // Consumes the base part of the parcel before the five strings.
        super(in);
        this.query = in.readString();
        this.agentName = in.readString();
        this.deepThinkingData = in.readString();
        this.deepThinking = in.readString();
        this.classification = in.readString();
    }

    public static final IParcelable.Creator<DialogAgent> CREATOR = new IParcelable.Creator<DialogAgent>() {

        @Override
        public DialogAgent createFromParcel (
                IParcel source
                ) {
            return new DialogAgent(source);
        }

        @Override
        public DialogAgent[] newArray (
                int size
                ) {
            return new DialogAgent[size];
        }
    };
}
