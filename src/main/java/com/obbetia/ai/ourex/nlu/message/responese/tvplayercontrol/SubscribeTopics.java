/*
 * Carries one name value as a Payload for IParcel transport. CREATOR.createFromParcel calls the
 * IParcel constructor, which reads what writeToParcel wrote: the Payload part first, then name.
 * Changing that order on one side only would make each side read values into the wrong field.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import unnamed.MessageFormatter;

public class SubscribeTopics extends Payload implements IParcelable {
    private String name;

    public SubscribeTopics() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SubscribeTopics that = (SubscribeTopics) o;
        // Equal when both names are null or equal strings; inherited Payload state is not
        // consulted.
        return name != null ? name.equals(that.name) : that.name == null;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, consistent with equals.
        return name != null ? name.hashCode() : 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return MessageFormatter.build(new StringBuilder("SubscribeTopics{name='"), name, "'}");
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
    }

    public static final Creator<SubscribeTopics> CREATOR = new Creator<SubscribeTopics>() {
        @Override
        public SubscribeTopics createFromParcel(IParcel source) {
            return new SubscribeTopics(source);
        }

        @Override
        public SubscribeTopics[] newArray(int size) {
            return new SubscribeTopics[size];
        }
    };

    public SubscribeTopics(IParcel source) {
        super(source);
        // Read right after super(source) to match the write order in writeToParcel.
        this.name = source.readString();
    }
}
