/*
 * Carries an expanded-parameters string for a recommendation on top of the common Payload state.
 * writeToParcel writes the base fields and then the string, and the IParcel constructor reads them
 * in the same order; CREATOR rebuilds instances through that constructor.
 */
package com.obbetia.ai.ourex.nlu.message.request.homeguidance;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class Recommendation extends Payload {
    private String expandedParameters;

    public Recommendation() {}

    /**
     * super(in) must consume the base fields before the string is read, since they come first in
     * the parcel.
     */
    public Recommendation(IParcel in)
    {
        super(in);
        this.expandedParameters = in.readString();
    }

    @Override
    public int describeContents()
    {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o)
    {
        if( this == o )
        {
            return true;
        }
        if( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        // Base Payload content must match too, and hashCode mixes in super.hashCode(), so equal
        // objects still share a hash.
        if( !super.equals(o) )
        {
            return false;
        }
        Recommendation that = (Recommendation)o;
        return Objects.equals(expandedParameters, that.expandedParameters);
    }

    public String getExpandedParameters()
    {
        return expandedParameters;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), expandedParameters);
    }

    public void setExpandedParameters(String expandedParameters)
    {
        this.expandedParameters = expandedParameters;
    }

    @Override
    public String toString()
    {
        // The base Payload's own text is appended after this class's field.
        return "Recommendation{" + "expandedParameters='" + expandedParameters + '\'' + "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(expandedParameters);
    }

    public static final IParcelable.Creator<Recommendation> CREATOR = new IParcelable.Creator<Recommendation>() {
        @Override
        public Recommendation createFromParcel(IParcel source) { return new Recommendation(source); }

        @Override
        public Recommendation[] newArray(int size) { return new Recommendation[size]; }
    };
}
