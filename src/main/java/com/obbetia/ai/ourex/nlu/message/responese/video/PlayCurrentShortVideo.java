/*
 * Carries one query string as a Payload that can be flattened into an IParcel and rebuilt from
 * one. writeToParcel writes the inherited Payload fields first and then query. The IParcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * change together.
 */
package com.obbetia.ai.ourex.nlu.message.responese.video;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class PlayCurrentShortVideo extends Payload {

    /**
     * Rebuilds instances from an IParcel by handing it to the IParcel constructor. newArray only
     * allocates an array of nulls.
     */
    public static final IParcelable.Creator<PlayCurrentShortVideo> CREATOR = new IParcelable.Creator<PlayCurrentShortVideo>() {
        @Override
        public PlayCurrentShortVideo createFromParcel(IParcel in) {
            return new PlayCurrentShortVideo(in);
        }

        @Override
        public PlayCurrentShortVideo[] newArray(int size) {
            return new PlayCurrentShortVideo[size];
        }
    };
    private String query;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base Payload state must match too, so two instances with the same query but different
        // inherited fields are not equal.
        if (!super.equals(o)) return false;
        PlayCurrentShortVideo that = (PlayCurrentShortVideo) o;
        return Objects.equals(query, that.query);
    }

    public String getQuery() {
        return query;
    }

    @Override
    public int hashCode() {
        // Folds in super.hashCode() so that objects equal under equals, which also checks base
        // fields, hash alike.
        return Objects.hash(super.hashCode(), query);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public String toString() {
        return "PlayCurrentShortVideo{" + "query='" + query + '\'' + "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(query);
    }

    public PlayCurrentShortVideo() {
    }

    public PlayCurrentShortVideo(IParcel in) {
        super(in);
        // Runs after super(in) has consumed the base fields, mirroring the write order.
        query = in.readString();
    }
}
