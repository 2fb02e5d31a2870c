/*
 * Marks a composite payload of Directive results as home guidance. Storage, parceling and equality
 * on results all come from BaseCompositePayload; the class identity and the toString prefix set it
 * apart.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class CompositeHomeGuidance extends BaseCompositePayload {

    public CompositeHomeGuidance() {
    }

    /**
     * Builds this subclass from the parcel, so the exact-class test in the inherited equals still
     * matches other CompositeHomeGuidance objects.
     */
    public static final IParcelable.Creator<CompositeHomeGuidance> CREATOR = new IParcelable.Creator<CompositeHomeGuidance>() {
        @Override
        public CompositeHomeGuidance createFromParcel(IParcel in) {
            return new CompositeHomeGuidance(in);
        }

        @Override
        public CompositeHomeGuidance[] newArray(int size) {
            return new CompositeHomeGuidance[size];
        }
    };

    public CompositeHomeGuidance(IParcel in) {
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
        return "CompositeHomeGuidance{} " + super.toString();
    }
}
