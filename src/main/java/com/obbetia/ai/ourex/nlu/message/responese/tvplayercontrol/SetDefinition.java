/*
 * Carries a single definition string on top of the inherited Payload state. It is built either
 * with setDefinition or from an IParcel. Equality, hashing and parceling all include both the
 * inherited state and the string.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SetDefinition extends Payload implements IParcelable {
    private String definition;

    public SetDefinition() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check keeps subclasses from equalling this type. super.equals runs before
        // the string comparison, and two null definitions count as equal.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SetDefinition that = (SetDefinition) o;
        return Objects.equals(definition, that.definition);
    }

    public String getDefinition() {
        return definition;
    }

    @Override
    public int hashCode() {
        // Combines super.hashCode with the string so that objects equal under equals get the same
        // hash.
        return Objects.hash(super.hashCode(), definition);
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    @Override
    public String toString() {
        return "SetDefinition{" +
                "definition='" + definition + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, and the parcel constructor reads it from the same
        // position.
        dest.writeString(this.definition);
    }

    public SetDefinition(IParcel in) {
        super(in);
        this.definition = in.readString();
    }

    public static final Creator<SetDefinition> CREATOR = new Creator<SetDefinition>() {
        @Override
        public SetDefinition createFromParcel(IParcel source) {
            return new SetDefinition(source);
        }

        @Override
        public SetDefinition[] newArray(int size) {
            return new SetDefinition[size];
        }
    };
}
