/*
 * Holds a result string and a content string on top of Payload state, with value equality and
 * parcel round-tripping. Both strings are written after the superclass state, and the IParcel
 * constructor, which CREATOR calls, reads them back in that order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.guide;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class TurnonGuide extends Payload implements IParcelable {

    private String result;
    private String content;

    public TurnonGuide() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Only an object of exactly this runtime class can match, so a subclass instance never does.
     * The Payload comparison must pass before result and content are compared, and each comparison
     * tolerates null through Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TurnonGuide that = (TurnonGuide) o;
        return Objects.equals(result, that.result) &&
                Objects.equals(content, that.content);
    }

    public String getContent() {
        return content;
    }

    public String getResult() {
        return result;
    }

    /**
     * Mixes the superclass hash with both fields, which keeps it consistent with equals, since
     * equals also checks the superclass first.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), result, content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "TurnonGuide{" +
                "result='" + result + '\'' +
                ", content='" + content + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // The order here (super, result, content) must match the reads in the IParcel constructor;
        // reading content before result would swap their values.
        super.writeToParcel(dest, flags);
        dest.writeString(result);
        dest.writeString(content);
    }

    public TurnonGuide(IParcel parcelable) {
        super(parcelable);
        result = parcelable.readString();
        content = parcelable.readString();
    }

    public static final IParcelable.Creator<TurnonGuide> CREATOR = new IParcelable.Creator<TurnonGuide>() {
        @Override
        public TurnonGuide createFromParcel(IParcel parcelable) {
            return new TurnonGuide(parcelable);
        }

        @Override
        public TurnonGuide[] newArray(int size) {
            return new TurnonGuide[size];
        }
    };
}
