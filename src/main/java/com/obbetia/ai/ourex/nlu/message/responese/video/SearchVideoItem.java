package com.obbetia.ai.ourex.nlu.message.responese.video;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

/** One slot of a video search: its name and value. */
public class SearchVideoItem implements Serializable, IParcelable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String value;

    public SearchVideoItem() {
    }

    public SearchVideoItem(IParcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    public static final IParcelable.Creator<SearchVideoItem> CREATOR = new IParcelable.Creator<SearchVideoItem>() {
        @Override
        public SearchVideoItem createFromParcel(IParcel in) {
            return new SearchVideoItem(in);
        }

        @Override
        public SearchVideoItem[] newArray(int size) {
            return new SearchVideoItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchVideoItem that = (SearchVideoItem) o;
        return Objects.equals(name, that.name) &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }

    @Override
    public String toString() {
        return "SearchVideoItem{" +
                "name=" + name +
                ", value=" + value +
                "}";
    }
}
