/*
 * Composite card payload that adds no fields of its own, so parceling, equality and hashing all
 * come from BaseCompositePayload. Only the type name in toString differs.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class RenderCompositeExtendedCards extends BaseCompositePayload {

    public RenderCompositeExtendedCards() {
    }

    /**
     * Nothing is read beyond the base portion, which matches the inherited writeToParcel.
     */
    public RenderCompositeExtendedCards(IParcel in) {
        super(in);

    }

    public static final IParcelable.Creator<RenderCompositeExtendedCards> CREATOR = new IParcelable.Creator<RenderCompositeExtendedCards>() {
        @Override
        public RenderCompositeExtendedCards createFromParcel(IParcel in) {
            return new RenderCompositeExtendedCards(in);
        }

        @Override
        public RenderCompositeExtendedCards[] newArray(int size) {
            return new RenderCompositeExtendedCards[size];
        }
    };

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
        return "RenderCompositeExtendedCards{} " + super.toString();
    }
}
