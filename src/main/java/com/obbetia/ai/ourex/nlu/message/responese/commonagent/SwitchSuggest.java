/*
 * Carries a suggestion for switching agents, made of suggested query content and a suggested agent
 * name, on top of the base Payload state. writeToParcel writes the base part, then content, then
 * agentName. The IParcel constructor reads them back in that order, and CREATOR exposes that
 * constructor. equals and hashCode include the base class's results along with both fields.
 */
package com.obbetia.ai.ourex.nlu.message.responese.commonagent;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SwitchSuggest extends Payload {

    /**
     * 提问内容建议
     */
    private String content;

    /**
     * agent名字建议
     */
    private String agentName;


    /**
     * Both suggestions stay null until set.
     */
    public SwitchSuggest() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so null or any subclass gives false.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SwitchSuggest that = ( SwitchSuggest ) o;
        // Null-safe on both fields; two unset instances are equal if their base parts are.
        return Objects.equals(content, that.content) && Objects.equals(agentName, that.agentName);
    }

    public String getAgentName() {
        return agentName;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int hashCode() {
        // Combines the base hash with the two fields that equals compares.
        return Objects.hash(super.hashCode(), content, agentName);
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setContent(String s) {
        this.content = s;
    }

    @Override
    public String toString() {
        return "SwitchSuggest{" + "content='" + content + '\'' + ", agentName='" + agentName + '\'' + "} "
                + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // content precedes agentName; changing the order on only one side would exchange the two
        // strings on reading.
        dest.writeString(this.content);
        dest.writeString(this.agentName);
    }

    public SwitchSuggest(IParcel in) {
        // The base part is read first to match the write order.
        super(in);
        this.content = in.readString();
        this.agentName = in.readString();
    }

    public static final IParcelable.Creator<SwitchSuggest> CREATOR = new IParcelable.Creator<SwitchSuggest>() {

        @Override
        public SwitchSuggest createFromParcel(IParcel source) {
            return new SwitchSuggest(source);
        }

        @Override
        public SwitchSuggest[] newArray(int size) {
            return new SwitchSuggest[size];
        }
    };
}
