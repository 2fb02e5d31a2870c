/*
 * Marks a composite payload of Directive results as a control kind. All data, parceling and the
 * results comparison come from BaseCompositePayload; only the class identity and the toString
 * prefix differ.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class CompositeControl extends BaseCompositePayload {

    public CompositeControl() {
    }

    /**
     * Needed so that unparceling yields a CompositeControl, whose class the inherited getClass
     * check in equals depends on.
     */
    public static final IParcelable.Creator<CompositeControl> CREATOR = new IParcelable.Creator<CompositeControl>() {
        @Override
        public CompositeControl createFromParcel(IParcel in) {
            return new CompositeControl(in);
        }

        @Override
        public CompositeControl[] newArray(int size) {
            return new CompositeControl[size];
        }
    };

    public CompositeControl(IParcel in) {
        super(in);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "CompositeControl{} " + super.toString();
    }
}
