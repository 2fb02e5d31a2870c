/*
 * Carries a notice that a dialog agent has started, holding the query and agent name on top of the
 * base Payload state. writeToParcel appends the two strings after the base state, and the IParcel
 * constructor reads them back in the same order. equals, hashCode and toString include the base
 * class's own results.
 */
package com.obbetia.ai.ourex.nlu.message.responese.commonagent;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class DialogAgentStarted extends Payload {

    private String query;

    /**
     * agent名称
     */
    private String agentName;


    /**
     * Both strings stay null until set.
     */
    public DialogAgentStarted() {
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
        // Requires the exact same class, so subclasses never match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DialogAgentStarted that = ( DialogAgentStarted ) o;
        // Two null fields compare equal.
        return Objects.equals(query, that.query) && Objects.equals(agentName, that.agentName);
    }

    public String getAgentName () {
        return agentName;
    }

    public String getQuery () {
        return query;
    }

    @Override
    public int hashCode () {
        return Objects.hash(super.hashCode(), query, agentName);
    }

    public void setAgentName (
            String agentName
            ) {
        this.agentName = agentName;
    }

    public void setQuery (
            String query
            ) {
        this.query = query;
    }

    @Override
    public String toString () {
        // The base toString text follows the closing brace.
        return "DialogAgentStarted{" + "query='" + query + '\'' + ", agentName='" + agentName + '\'' + "} " + super.toString();
    }

    @Override
    public void writeToParcel (
            IParcel dest,
            int flags
            ) {
        super.writeToParcel(dest, flags);
        // query goes before agentName; the reading constructor must keep that order or the two
        // values swap.
        dest.writeString(this.query);
        dest.writeString(this.agentName);
    }

    public DialogAgentStarted (
            IParcel in
            ) {
        // The base part is read first because writeToParcel wrote it first.
        super(in);
        this.query = in.readString();
        this.agentName = in.readString();
    }

    public static final IParcelable.Creator<DialogAgentStarted> CREATOR = new IParcelable.Creator<DialogAgentStarted>() {

        @Override
        public DialogAgentStarted createFromParcel (
                IParcel source
                ) {
            return new DialogAgentStarted(source);
        }

        @Override
        public DialogAgentStarted[] newArray (
                int size
                ) {
            return new DialogAgentStarted[size];
        }
    };
}
