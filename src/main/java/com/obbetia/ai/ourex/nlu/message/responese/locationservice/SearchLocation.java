/*
 * Holds a location search request as a Payload subtype: five strings (location, query,
 * location_category, keywords, ip) with getters, setters, value equality and a parcel round trip.
 * Equality and hashing cover the same five fields plus the inherited Payload state. The parcel
 * stream puts the superclass data first, then the five strings in the order location, query,
 * location_category, keywords, ip. That order differs from the one used by equals and toString;
 * only the writeToParcel and IParcel-constructor sequences have to match each other.
 */
package com.obbetia.ai.ourex.nlu.message.responese.locationservice;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * Any field may be null; equals, hashCode and toString all accept nulls through Objects.equals,
 * Objects.hash and string concatenation.
 */
public class SearchLocation extends Payload {
    private String location;
    private String query;
    private String location_category;
    private String keywords;
    private String ip;

    public SearchLocation() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SearchLocation that = (SearchLocation) o;
        return Objects.equals(query, that.query) && Objects.equals(location, that.location) && Objects.equals(location_category, that.location_category) && Objects.equals(keywords, that.keywords) && Objects.equals(ip, that.ip);
    }

    public String getIp() {
        return ip;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLocation() {
        return location;
    }

    public String getLocation_category() {
        return location_category;
    }

    public String getQuery() {
        return query;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, plus the superclass hash, so equal objects
        // share a hash.
        return Objects.hash(super.hashCode(), query, location, location_category, keywords, ip);
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocation_category(String location_category) {
        this.location_category = location_category;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public String toString() {
        return "SearchLocation{" +
                "query='" + query + '\'' +
                ", location='" + location + '\'' +
                ", location_category='" + location_category + '\'' +
                ", keywords='" + keywords + '\'' +
                ", ip='" + ip + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // location goes before query here. Swapping these two writes without also swapping the
        // first two reads in the IParcel constructor would load each value into the other field
        // with no error, since both are strings.
        dest.writeString(location);
        dest.writeString(query);
        dest.writeString(location_category);
        dest.writeString(keywords);
        dest.writeString(ip);
    }

    public static final IParcelable.Creator<SearchLocation> CREATOR = new IParcelable.Creator<SearchLocation>() {
        @Override
        public SearchLocation createFromParcel(IParcel in) {
            return new SearchLocation(in);
        }

        @Override
        public SearchLocation[] newArray(int size) {
            return new SearchLocation[size];
        }
    };

    public SearchLocation(IParcel in) {
        super(in);
        location = in.readString();
        query = in.readString();
        location_category = in.readString();
        keywords = in.readString();
        ip = in.readString();
    }
}
