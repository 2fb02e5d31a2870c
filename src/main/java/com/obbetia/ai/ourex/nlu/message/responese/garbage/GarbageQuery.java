/*
 * Carries a garbage-classification query as a Payload with five string fields and round-trips it
 * through an IParcel. writeToParcel writes the inherited Payload state first and then the five
 * strings. The IParcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.garbage;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class GarbageQuery extends Payload implements IParcelable {

    /**
     * Each of these five fields travels as one string in declaration order, so adding a field
     * means appending it to both writeToParcel and the IParcel constructor at the same position.
     */
    private String intent;
    private String garbageClassName;
    private String actor;
    private String garbageType;
    private String city;

    public GarbageQuery() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public String getActor() {
        return actor;
    }

    public String getCity() {
        return city;
    }

    public String getGarbageClassName() {
        return garbageClassName;
    }

    public String getGarbageType() {
        return garbageType;
    }

    public String getIntent() {
        return intent;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGarbageClassName(String garbageClassName) {
        this.garbageClassName = garbageClassName;
    }

    public void setGarbageType(String garbageType) {
        this.garbageType = garbageType;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    /**
     * Prints only this class's five fields, without the inherited Payload state, because
     * super.toString() is not appended.
     */
    @Override
    public String toString() {
        return "GarbageQuery{" +
                "intent='" + intent + '\'' +
                ", garbageClassName='" + garbageClassName + '\'' +
                ", actor='" + actor + '\'' +
                ", garbageType='" + garbageType + '\'' +
                ", city='" + city + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Superclass state must go first because the IParcel constructor runs super(parcelable)
        // before its own reads. If intent and actor were swapped here but not there, intent would
        // receive the actor string.
        super.writeToParcel(dest, flags);
        dest.writeString(intent);
        dest.writeString(garbageClassName);
        dest.writeString(actor);
        dest.writeString(garbageType);
        dest.writeString(city);
    }

    public GarbageQuery(IParcel parcelable) {
        super(parcelable);
        intent = parcelable.readString();
        garbageClassName = parcelable.readString();
        actor = parcelable.readString();
        garbageType = parcelable.readString();
        city = parcelable.readString();
    }

    /**
     * Rebuilds instances by forwarding to the IParcel constructor, and newArray returns an array
     * of the given size whose slots are all null.
     */
    public static final IParcelable.Creator<GarbageQuery> CREATOR = new IParcelable.Creator<GarbageQuery>() {
        @Override
        public GarbageQuery createFromParcel(IParcel parcelable) {
            return new GarbageQuery(parcelable);
        }

        @Override
        public GarbageQuery[] newArray(int size) {
            return new GarbageQuery[size];
        }
    };
}
