/*
 * Carries a list of strings, tab_list, on top of the Payload fields, and moves it through an
 * IParcel. writeToParcel emits the Payload part and then the list, and the IParcel constructor
 * reads them in the same order using createStringArrayList. The getter and setter hand over the
 * list reference itself, so changes a caller makes to that list show up in this payload and in its
 * equals and hashCode.
 */
package com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.List;
import java.util.Objects;

public class AgentConversationTab extends Payload {

    private List<String> tab_list;

    public AgentConversationTab() {
    }

    public static final IParcelable.Creator<AgentConversationTab> CREATOR = new IParcelable.Creator<AgentConversationTab>() {
        @Override
        public AgentConversationTab createFromParcel(IParcel in) {
            return new AgentConversationTab(in);
        }

        @Override
        public AgentConversationTab[] newArray(int size) {
            return new AgentConversationTab[size];
        }
    };

    /**
     * Order matters here: super(in) reads the Payload fields, after which the next entry in the
     * parcel is the string list written by writeToParcel.
     */
    public AgentConversationTab(IParcel in) {
        super(in);
        tab_list = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass, so only exact AgentConversationTab instances can be equal. List equality
        // then compares elements one by one, in order.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        AgentConversationTab that = (AgentConversationTab) o;
        return Objects.equals(tab_list, that.tab_list);
    }

    public List<String> getTab_list() {
        return tab_list;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), tab_list);
    }

    public void setTab_list(List<String> tab_list) {
        this.tab_list = tab_list;
    }

    @Override
    public String toString() {
        return "AgentConversationTab{" +
                "tab_list=" + tab_list +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(tab_list);
    }
}
