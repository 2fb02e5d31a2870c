/*
 * Payload carrying a wake word string, written after the base Payload data and read back in the
 * same order. Unlike several of the other payloads here, its equals, hashCode and toString also
 * take in the superclass state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SetWakeWord extends Payload {

    public static final IParcelable.Creator<SetWakeWord> CREATOR = new IParcelable.Creator<SetWakeWord>() {
        @Override
        public SetWakeWord createFromParcel(IParcel in) {
            return new SetWakeWord(in);
        }

        @Override
        public SetWakeWord[] newArray(int size) {
            return new SetWakeWord[size];
        }
    };
    private String word;

    public SetWakeWord() {
    }

    public SetWakeWord(IParcel p) {
        super(p);
        // The word is the only field after the base data, so it must stay the last read here and
        // the last write in writeToParcel.
        word = p.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(word);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality needs an exact class match first, then base Payload equality, then an equal
        // word; all three must hold.
        if (!super.equals(o)) return false;
        SetWakeWord that = (SetWakeWord) o;
        return Objects.equals(word, that.word);
    }

    @Override
    public int hashCode() {
        // Mixes super.hashCode with the word, so objects that are equal on both hash alike.
        return Objects.hash(super.hashCode(), word);
    }

    @Override
    public String toString() {
        return "SetWakeWord{" +
                "word='" + word + '\'' +
                "} " + super.toString();
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
