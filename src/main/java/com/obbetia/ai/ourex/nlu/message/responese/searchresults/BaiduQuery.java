/*
 * Holds one search key as a Payload that can be parcelled. writeToParcel writes the Payload state
 * and then searchKey, and the IParcel constructor, used by CREATOR, reads them in that order.
 * equals and hashCode check the Payload level too, and describeContents returns whatever Payload
 * reports.
 */
package com.obbetia.ai.ourex.nlu.message.responese.searchresults;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class BaiduQuery extends Payload implements IParcelable {

    private String searchKey;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Payload's own equality has to pass before searchKey is compared.
        if (!super.equals(o)) return false;
        BaiduQuery that = (BaiduQuery) o;
        return Objects.equals(searchKey, that.searchKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), searchKey);
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        return "BaiduQuery{" +
                "searchKey='" + searchKey + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.searchKey);
    }

    public BaiduQuery() {
    }

    public BaiduQuery(IParcel in) {
        super(in);
        // Read after super(in) so the key lines up with where writeToParcel put it.
        this.searchKey = in.readString();
    }

    public static final IParcelable.Creator<BaiduQuery> CREATOR = new IParcelable.Creator<BaiduQuery>() {
        @Override
        public BaiduQuery createFromParcel(IParcel source) {
            return new BaiduQuery(source);
        }

        @Override
        public BaiduQuery[] newArray(int size) {
            return new BaiduQuery[size];
        }
    };
}
