/*
 * Carries one navigation state string as a Payload that can be written to an IParcel and rebuilt
 * from it. writeToParcel writes the superclass fields and then state, and the IParcel constructor
 * reads them back in that same order. CREATOR rebuilds instances through that constructor, and
 * equality and hashing depend only on state.
 */
package com.obbetia.ai.ourex.nlu.message.request.mapnavigation;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class NavigationState extends Payload {

    private static final long serialVersionUID = 1L;

    /**
     * Factory that rebuilds a NavigationState by passing the parcel to the IParcel constructor,
     * and allocates a typed array of the requested size.
     */
    public static final IParcelable.Creator<NavigationState> CREATOR = new IParcelable.Creator<NavigationState>() {
        @Override
        public NavigationState createFromParcel(IParcel p) {
            return new NavigationState(p);
        }

        @Override
        public NavigationState[] newArray(int size) {
            return new NavigationState[size];
        }
    };

    private String state;

    public NavigationState() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NavigationState that = (NavigationState) o;
        // Objects.equals treats two null states as equal, so two instances built with the
        // no-argument constructor compare equal.
        return Objects.equals(state, that.state);
    }

    public String getState() {
        return state;
    }

    @Override
    public int hashCode() {
        return Objects.hash(state);
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "NavigationState{" +
                "state='" + state + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must follow the super call and match the read order in the IParcel constructor, because
        // adding or moving a field on only one side shifts every later read.
        dest.writeString(state);
    }

    public NavigationState(IParcel in) {
        super(in);
        state = in.readString();
    }
}
