/*
 * Holds a list of Directive results as a Payload and is the shared base of the composite payloads,
 * which inherit its parceling and equality. The list is written as a typed list after the Payload
 * data. It is rebuilt element by element with Directive.CREATOR.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.nlu.message.responese.Directive;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.List;
import java.util.Objects;

public class BaseCompositePayload extends Payload implements IParcelable {
    private List<Directive> results;

    public BaseCompositePayload() {
    }

    public List<Directive> getResults() {
        return results;
    }

    public void setResults(List<Directive> results) {
        this.results = results;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Subclasses declare their own CREATOR, since this one always builds a BaseCompositePayload.
     */
    public static final Creator<BaseCompositePayload> CREATOR = new Creator<BaseCompositePayload>() {
        @Override
        public BaseCompositePayload createFromParcel(IParcel in) {
            return new BaseCompositePayload(in);
        }

        @Override
        public BaseCompositePayload[] newArray(int size) {
            return new BaseCompositePayload[size];
        }
    };

    @Override
    public void writeToParcel(IParcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(this.getResults());
    }

    public BaseCompositePayload(IParcel in) {
        super(in);
        this.setResults(in.createTypedArrayList(Directive.CREATOR));
    }

    /**
     * Because of getClass, a CompositeControl and a CompositeHomeGuidance with equal results are
     * unequal. Equality and the hash here look at results and not at the Payload part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseCompositePayload that = (BaseCompositePayload) o;
        return Objects.equals(results, that.results);
    }

    @Override
    public int hashCode() {
        return Objects.hash(results);
    }

    @Override
    public String toString() {
        return "BaseCompositePayload{" +
                "results=" + results +
                "} " + super.toString();
    }
}
