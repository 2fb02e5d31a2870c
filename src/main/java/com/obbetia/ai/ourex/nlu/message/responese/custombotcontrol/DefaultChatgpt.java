/*
 * Carries three strings, query, aiGenerateTips and showGptTextSpeed, beside the Payload fields and
 * moves them through an IParcel. writeToParcel writes the Payload part and then the three strings
 * in that order, and the IParcel constructor reads them back the same way. equals uses getClass,
 * so only exact DefaultChatgpt instances compare equal, and hashCode covers the same fields.
 */
package com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class DefaultChatgpt extends Payload {

    private String query;
    private String aiGenerateTips;

    /**
     * Stored and parceled as text. This class applies no parsing or range check to it.
     */
    private String showGptTextSpeed;

    public DefaultChatgpt() {
    }

    public static final IParcelable.Creator<DefaultChatgpt>CREATOR=new IParcelable.Creator<DefaultChatgpt>() {

        @Override
        public DefaultChatgpt createFromParcel(IParcel in) {
            return new DefaultChatgpt(in);
        }

        @Override
        public DefaultChatgpt[] newArray(int size) {
            return new DefaultChatgpt[size];
        }
    };

    /**
     * Reads query, aiGenerateTips and showGptTextSpeed after the Payload data, in the same order
     * writeToParcel writes them.
     */
    public DefaultChatgpt(IParcel in) {
        super(in);
        query=in.readString();
        aiGenerateTips=in.readString();
        showGptTextSpeed=in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this==o)return true;
        // The null check comes first, so getClass is never called on null. Subclass instances are
        // rejected.
        if (null==o||getClass()!=o.getClass())return false;
        if (!super.equals(o))return false;
        DefaultChatgpt that=(DefaultChatgpt) o;
        return  Objects.equals(query,that.query)&&Objects.equals(aiGenerateTips, that.aiGenerateTips) &&
                Objects.equals(showGptTextSpeed, that.showGptTextSpeed);
    }

    public String getAiGenerateTips() {
        return aiGenerateTips;
    }

    public String getQuery() {
        return query;
    }

    public String getShowGptTextSpeed()
    {
        return showGptTextSpeed;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, plus the Payload hash.
        return Objects.hash(super.hashCode(),query,aiGenerateTips,showGptTextSpeed);
    }

    public void setAiGenerateTips(String aiGenerateTips) {
        this.aiGenerateTips = aiGenerateTips;
    }

    public void setQuery(String query) {
        this.query=query;
    }

    public void setShowGptTextSpeed(String showGptTextSpeed) {
        this.showGptTextSpeed = showGptTextSpeed;
    }

    @Override
    public String toString() {
        return "DefaultChatgpt{" +
                "query='" + query + '\'' +
                ", aiGenerateTips='" + aiGenerateTips + '\'' +
                ", showGptTextSpeed='" + showGptTextSpeed + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(query);
        dest.writeString(aiGenerateTips);
        dest.writeString(showGptTextSpeed);
    }
}
