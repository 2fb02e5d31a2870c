/*
 * Request payload for fetching the collected video list. init() sets the path and response payload
 * name, and the class adds a query string. The query joins equality, hashing, text output and
 * parceling after the base class's data.
 */
package com.obbetia.ai.ourex.nlu.message.request.custom;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 获取收藏视频列表
 */
public class GetCollectionVideoList extends BaseCommonHeaderPayload {

    /**
     * 查询请求内容
     */
    private String query;

    /**
     * GetCollectionVideoList
     */
    public GetCollectionVideoList() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * 获取查询请求内容
     */
    public String getQuery() {
        return query;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base equality must hold first, then the query must match; two nulls count as equal.
        if (!super.equals(o)) return false;
        GetCollectionVideoList that = (GetCollectionVideoList) o;
        return Objects.equals(query, that.query);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), query);
    }

    /**
     * Runs from the base constructor before this class's own setup. query has no initializer, so
     * it stays null until setQuery is called.
     */
    @Override
    public void init() {
        setPath("getCollectionVideoList");
        setResponsePayloadName("CollectionVideoList");
    }

    /**
     * 设置请求内容
     *
     * @param query 请求内容
     */
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public String toString() {
        return "GetCollectionVideoList{" +
                "query='" + query + '\'' +
                "} " + super.toString();
    }

    public static final IParcelable.Creator<GetCollectionVideoList> CREATOR = new IParcelable.Creator<GetCollectionVideoList>() {
        @Override
        public GetCollectionVideoList createFromParcel(IParcel source) {
            return new GetCollectionVideoList(source);
        }

        @Override
        public GetCollectionVideoList[] newArray(int size) {
            return new GetCollectionVideoList[size];
        }
    };

    /**
     * Writes the query after the base's path and name; the parcel constructor reads it back from
     * that position.
     */
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.query);
    }

    /**
     * Restores the path and name through the base parcel constructor rather than through init(),
     * then reads the query.
     */
    public GetCollectionVideoList(IParcel in) {
        super(in);
        this.query = in.readString();
    }
}
