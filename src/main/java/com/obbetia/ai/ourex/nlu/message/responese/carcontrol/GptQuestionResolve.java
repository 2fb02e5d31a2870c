/*
 * Carries one String named note as a parcelable payload. Payload's fields are written first and
 * the note last, and the IParcel constructor reads them back in that order. Equality requires the
 * exact same class.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class GptQuestionResolve extends Payload {
    public static final IParcelable.Creator<GptQuestionResolve> CREATOR = new IParcelable.Creator<GptQuestionResolve>() {
        @Override
        public GptQuestionResolve createFromParcel(IParcel source) {
            return new GptQuestionResolve(source);
        }

        @Override
        public GptQuestionResolve[] newArray(int size) {
            return new GptQuestionResolve[size];
        }
    };
    /**
     * May be null. equals and hashCode tolerate a null here, and toString prints note='null'.
     */
    private String note;

    public GptQuestionResolve() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing getClass instead of using instanceof means a subclass instance is never equal
        // to this class.
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;
        GptQuestionResolve that = (GptQuestionResolve) o;
        return Objects.equals(note, that.note);
    }

    public String getNote() {
        return note;
    }

    @Override
    public int hashCode() {
        // With Payload's hash h and a null note, whose hash counts as 0, Objects.hash gives
        // 31*(31+h). For h=7 that is 1178.
        return Objects.hash(super.hashCode(), note);
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String toString() {
        return "GptQuestionResolve{" +
                "note='" + note + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must follow the Payload fields so that it matches the read order in the IParcel
        // constructor.
        dest.writeString(this.note);
    }

    public GptQuestionResolve(IParcel in) {
        super(in);
        this.note = in.readString();
    }
}
