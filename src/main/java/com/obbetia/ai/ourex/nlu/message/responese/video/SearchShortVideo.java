/*
 * Holds the slots returned for a short-video search (tag and creator lists, crowd, type, query) on
 * top of the fields Payload holds. writeToParcel sends the base fields first and then these five
 * in a fixed order. The IParcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must change together. equals compares only the five local fields and requires
 * the exact same runtime class.
 */
package com.obbetia.ai.ourex.nlu.message.responese.video;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.List;
import java.util.Objects;

/**
 * 搜索短频视频时返回的响应对象
 *
 */
public class SearchShortVideo extends Payload implements IParcelable {

    /** 标签 */
    private List<String> tag;

    /** 作者 */
    private List<String> creator;

    /** 群体 */
    private String crowd;

    /** 类型 */
    private String type;

    /** 查询词 */
    private String query;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a SearchShortVideo, even
        // when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        SearchShortVideo that = (SearchShortVideo) o;
        // Objects.equals treats two null fields as equal, so an unset list matches another unset
        // list but not an empty one.
        if (!Objects.equals(tag, that.tag)) return false;
        if (!Objects.equals(creator, that.creator)) return false;
        if (!Objects.equals(crowd, that.crowd)) return false;
        if (!Objects.equals(type, that.type)) return false;
        if (!Objects.equals(query, that.query)) return false;
        return true;
    }

    public List<String> getCreator() {
        return creator;
    }

    public String getCrowd() {
        return crowd;
    }

    public String getQuery() {
        return query;
    }

    public List<String> getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Starts from the tag hash; each following field's hash plus 5 is the shift distance.
        int result = tag != null ? tag.hashCode() : 0;
        // Java uses only the low five bits of an int shift distance, so each step shifts by 0 to
        // 31 places. A null creator gives distance 5 and shifts the tag hash left by 5, while a
        // creator hash of 27 gives 32, which acts as a shift of 0.
        int tempResult = result;
        result = (creator != null ? creator.hashCode() : 0) + 5;
        result = tempResult << result;
        tempResult = result;
        result = (crowd != null ? crowd.hashCode() : 0) + 5;
        result = tempResult << result;
        tempResult = result;
        result = (type != null ? type.hashCode() : 0) + 5;
        result = tempResult << result;
        tempResult = result;
        result = (query != null ? query.hashCode() : 0) + 5;
        result = tempResult << result;
        return result;
    }

    public void setCreator(List<String> creator) {
        this.creator = creator;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SearchShortVideo{");
        sb.append("tag=").append(tag);
        sb.append(", creator=").append(creator);
        sb.append(", crowd='").append(crowd).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", query='").append(query).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        // The base fields go first because the IParcel constructor calls super(in) before it reads
        // these five.
        super.writeToParcel(out, flags);
        out.writeStringList(this.tag);
        out.writeStringList(this.creator);
        out.writeString(this.crowd);
        out.writeString(this.type);
        out.writeString(this.query);
    }

    /**
     * Rebuilds instances from a parcel through the IParcel constructor; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<SearchShortVideo> CREATOR = new Creator<SearchShortVideo>() {
        @Override
        public SearchShortVideo createFromParcel(IParcel in) {
            return new SearchShortVideo(in);
        }

        @Override
        public SearchShortVideo[] newArray(int size) {
            return new SearchShortVideo[size];
        }
    };

    public SearchShortVideo(IParcel in) {
        super(in);
        // Reads must follow the write order in writeToParcel exactly, or every later field gets
        // the wrong value.
        this.tag = in.createStringArrayList();
        this.creator = in.createStringArrayList();
        this.crowd = in.readString();
        this.type = in.readString();
        this.query = in.readString();
    }

    /**
     * Leaves every field null until the setters run.
     */
    public SearchShortVideo() {
        super();
    }

}
