/*
 * Wraps a single string in a Payload subclass that can be written to an IParcel and rebuilt from
 * one. Serialization writes Payload's data first, then the string. CREATOR passes a parcel to the
 * IParcel constructor, which reads in the same sequence. Only the string takes part in equals and
 * hashCode.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systementer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import unnamed.MessageFormatter;

public class DemoMode extends Payload implements IParcelable {
    private String demomode;

    public DemoMode() {}

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * A null string equals only another null string, and a non-null one is compared with
     * String.equals; inherited Payload state plays no part.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) return true;
        if (!(o instanceof DemoMode)) return false;

        DemoMode demoMode = (DemoMode) o;
        if (getDemomode() != null) {
            result = getDemomode().equals(demoMode.getDemomode());
        } else {
            result = demoMode.getDemomode() == null;
        }

        return result;
    }

    public String getDemomode() {
        return demomode;
    }

    @Override
    public int hashCode() {
        // Gives 0 for null and the string's own hash otherwise, which keeps it consistent with
        // equals.
        return getDemomode() != null ? getDemomode().hashCode() : 0;
    }

    public void setDemomode(String demomode) {
        this.demomode = demomode;
    }

    @Override
    public String toString() {
        return MessageFormatter.concatToString(new StringBuilder("DemoMode{demomode='"), demomode, "'}");
    }

    @Override
    public void writeToParcel(IParcel dest,int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.demomode);
    }

    /**
     * Must read in the order writeToParcel wrote: first the Payload portion through super(in),
     * then the one string.
     */
    public DemoMode(IParcel in) {
        super(in);
        this.demomode = in.readString();
    }

    public static final IParcelable.Creator<DemoMode> CREATOR = new IParcelable.Creator<DemoMode>() {
        @Override
        public DemoMode createFromParcel(IParcel source) {
            return new DemoMode(source);
        }

        @Override
        public DemoMode[] newArray(int size) {
            return new DemoMode[size];
        }
    };
}
