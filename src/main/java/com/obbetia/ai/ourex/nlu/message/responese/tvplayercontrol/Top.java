/*
 * Carries an integer index as Payload data over an IParcel. writeToParcel appends the index after
 * the Payload fields, and the IParcel constructor reads them back in that order. Equality and
 * hashing include the Payload part.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class Top extends Payload {
    private int index;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        Top top = (Top) o;
        // Reached only when Payload equality holds, so both the inherited state and the index must
        // match.
        return index == top.index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int hashCode() {
        // Boxes the index into Objects.hash with the Payload hash; for a super hash of 0 and index
        // 2 the value is 31*31+2 = 963.
        return Objects.hash(super.hashCode(), index);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "Top{" +
                "index=" + index +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.index);
    }

    public static final IParcelable.Creator<Top> CREATOR = new IParcelable.Creator<Top>() {
        @Override
        public Top createFromParcel(IParcel source) {
            return new Top(source);
        }

        @Override
        public Top[] newArray(int size) {
            return new Top[size];
        }
    };

    public Top(IParcel source) {
        super(source);
        this.index = source.readInt();
    }

    public Top() {
    }
}
