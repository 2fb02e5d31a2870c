/*
 * Carries a query string and a from string as a Payload subtype that can be compared, hashed,
 * printed and sent through an IParcel. Serialization appends query, then from, after the base
 * fields, and the IParcel constructor restores them in the same order, which CREATOR relies on
 * when it rebuilds instances.
 */
package com.obbetia.ai.ourex.nlu.message.responese.scenesinfo;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class ImageContentUnderstanding extends Payload implements IParcelable {

    /**
     * query : url
     * from : cms
     */

    private String query;
    private String from;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means a subclass instance never equals this one, even with matching
        // fields; null returns false.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ImageContentUnderstanding that = (ImageContentUnderstanding) o;
        // Objects.equals treats two null fields as equal, so two freshly constructed objects with
        // nothing set compare equal if their base parts do.
        return Objects.equals(query, that.query) &&
                Objects.equals(from, that.from);
    }

    @Override
    public String toString() {
        return "ImageContentUnderstanding{" +
                "query='" + query + '\'' +
                ", from='" + from + '\'' +
                "} " + super.toString();
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), query, from);
    }

    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(query);
        parcel.writeString(from);
    }

    /**
     * Reads must mirror writeToParcel: the base fields via super(in), then query, then from.
     */
    public ImageContentUnderstanding(IParcel in) {
        super(in);
        query = in.readString();
        from = in.readString();
    }

    public ImageContentUnderstanding() {
    }

    public static final IParcelable.Creator<ImageContentUnderstanding> CREATOR =
            new IParcelable.Creator<ImageContentUnderstanding>() {
                @Override
                public ImageContentUnderstanding createFromParcel(IParcel in) {
                    return new ImageContentUnderstanding(in);
                }

                @Override
                public ImageContentUnderstanding[] newArray(int size) {
                    return new ImageContentUnderstanding[size];
                }
            };
}
