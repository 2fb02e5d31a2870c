/*
 * Holds one dance string in a Payload subclass and carries it through an IParcel, superclass part
 * first, via CREATOR and the parcel constructor. equals and hashCode depend on the dance string
 * alone and do not look at the Payload state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.video;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class Dance extends Payload   implements IParcelable {

    private String dance;

    public Dance() {
        super();
    }

    public String getDance() {
        return dance;
    }

    public void setDance(String dance) {
        this.dance = dance;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof also accepts subclasses of Dance, and null fails the test, so no separate
        // null check is needed.
        if (!(obj instanceof Dance)) return false;

        Dance dance = (Dance) obj;

        // Compares only the dance strings, and two nulls count as equal. The Payload state is not
        // consulted, so objects with the same dance but different base fields are equal.
        return getDance() != null ?
                getDance().equals(dance.getDance()) : dance.getDance() == null;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Because result starts at 0, the hash is just dance.hashCode(), or 31 * 0 + 0 = 0 when
        // dance is null.
        result = 31 * result + (getDance() != null ? getDance().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Dance{" +
                "dance='" + dance + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(dance);
    }

    public Dance(IParcel parcel) {
        // Payload's part is read first, as writeToParcel writes it first, and the dance string is
        // read after it.
        super(parcel);
        dance=parcel.readString();
    }

    public static final Creator<Dance> CREATOR = new Creator<Dance>() {
        @Override
        public Dance createFromParcel(IParcel parcel) {
            return new Dance(parcel);
        }

        @Override
        public Dance[] newArray(int size) {
            return new Dance[size];
        }
    };
}
