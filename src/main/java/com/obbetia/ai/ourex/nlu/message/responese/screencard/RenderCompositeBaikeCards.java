/*
 * Composite card payload that adds a title to the state held by BaseCompositePayload. Parceling
 * writes and reads the base portion before the title, so the constructor and writeToParcel must
 * change together. Equality and hashing check the base class first, then the title.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class RenderCompositeBaikeCards extends BaseCompositePayload {
    private String title;

    public RenderCompositeBaikeCards() {
    }

    public RenderCompositeBaikeCards(IParcel in) {
        super(in);
        this.title = in.readString();
    }

    public static final IParcelable.Creator<RenderCompositeBaikeCards> CREATOR = new IParcelable.Creator<RenderCompositeBaikeCards>() {
        @Override
        public RenderCompositeBaikeCards createFromParcel(IParcel in) {
            return new RenderCompositeBaikeCards(in);
        }

        @Override
        public RenderCompositeBaikeCards[] newArray(int size) {
            return new RenderCompositeBaikeCards[size];
        }
    };

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            // Base state is checked before the cast, so a mismatch there returns false without
            // looking at the title.
            if (!super.equals(o)) {
                return false;
            } else {
                com.obbetia.ai.ourex.nlu.message.responese.screencard.RenderCompositeBaikeCards other = (com.obbetia.ai.ourex.nlu.message.responese.screencard.RenderCompositeBaikeCards) o;
                return Objects.equals(this.title, other.title);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Objects.hash folds the two values as 31 * (31 + superHash) + titleHash; with a base hash
        // of 0 and a null title that gives 961.
        return Objects.hash(new Object[]{super.hashCode(), this.title});
    }

    @Override
    public String toString() {
        return "RenderCompositeBaikeCards{title='" + this.title + '\'' + "} " + super.toString();
    }
}
