/*
 * Carries a query string and a data string on top of Payload and round-trips them through an
 * IParcel. writeToParcel writes the Payload part, then query, then data, and the parcel
 * constructor, reached through CREATOR, reads them in that same order. equals and hashCode include
 * the superclass, so both layers must agree for two instances to match.
 */
package com.obbetia.ai.ourex.nlu.message.responese.video;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class GptShortVideo extends Payload {
    /**
     * 序列化所必须的。
     */
    public static final IParcelable.Creator<GptShortVideo> CREATOR = new IParcelable.Creator<GptShortVideo>() {
        /**
         * 如果后续需要反序列化某个类，就需要调用此方法，返回一个对应的实体类。
         */
        @Override
        public GptShortVideo createFromParcel(IParcel parcel) {
            // Passes the parcel to the parcel constructor, which restores the Payload part, the
            // query and the data in turn.
            return new GptShortVideo(parcel);//注意调用这里时进行反序列化
        }

        @Override
        public GptShortVideo[] newArray(int size) {
            return new GptShortVideo[size];
        }
    };

    private String query;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * 无参构造。
     */
    public GptShortVideo() {
        super();
    }

    public GptShortVideo(IParcel parcel) {
        // The order must match writeToParcel exactly: Payload part, then query, then data. Because
        // both fields are strings, swapping the two reads would silently put the query into data.
        super(parcel);
        query = parcel.readString();
        data = parcel.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Query is written before data, the same order the parcel constructor reads them.
        parcel.writeString(query);
        parcel.writeString(data);
    }

    @Override
    public String toString() {
        return "GptShortVideo{" +
                "query='" + query + '\'' +
                ", data='" + data + '\'' +
                "} " + super.toString();
    }

    //根据实体类的属性和方法提供equals
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base Payload state must match first. After that both strings are compared with
        // Objects.equals, so two nulls count as equal.
        if (!super.equals(o)) return false;
        GptShortVideo that = (GptShortVideo) o;
        return Objects.equals(query, that.query) &&
                Objects.equals(data, that.data);
    }

    //根据实体类的属性和方法提供hashCode
    @Override
    public int hashCode() {
        // Includes super.hashCode() alongside query and data, matching what equals compares.
        return Objects.hash(super.hashCode(), query, data);
    }
}
