/*
 * Adds a single content string to the Payload fields and carries it through an IParcel.
 * writeToParcel writes the Payload part first and then content, and the IParcel constructor reads
 * them back in that same order, so the two must change together. CREATOR is the factory that
 * rebuilds instances from a parcel. equals, hashCode and toString all fold in the Payload state as
 * well as content.
 */
package com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class Agent1stTitle extends Payload {

    private String content;

    /**
     * Rebuilds an instance from a parcel written by writeToParcel. super(in) must consume the
     * Payload fields first, so that the next read lands on content.
     */
    public Agent1stTitle(IParcel in) {
        super(in);
        content = in.readString();
    }

    public Agent1stTitle() {
    }

    public static final IParcelable.Creator<Agent1stTitle> CREATOR = new IParcelable.Creator<Agent1stTitle>() {
        @Override
        public Agent1stTitle createFromParcel(IParcel in) {
            return new Agent1stTitle(in);
        }

        @Override
        public Agent1stTitle[] newArray(int size) {
            return new Agent1stTitle[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclass instances pass this check. The Payload comparison still runs
        // before content is compared.
        if (!(o instanceof Agent1stTitle)) return false;
        if (!super.equals(o)) return false;
        Agent1stTitle that = (Agent1stTitle) o;
        return Objects.equals(getContent(), that.getContent());
    }

    public String getContent() {
        return content;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getContent());
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "Agent1stTitle{" +
                "content='" + content + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(content);
    }
}
