/*
 * Wraps a contentList value, held as a single string, in a parcelable Payload. Both writeToParcel
 * and the IParcel constructor handle the inherited fields first and contentList after, so reads
 * line up with writes. equals and hashCode also include the inherited Payload state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.video;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class RecommendWithGpt extends Payload implements IParcelable {

    /**
     * Hands each IParcel to the IParcel constructor, so reading follows the same order that
     * writeToParcel writes.
     */
    public static final Creator<RecommendWithGpt> CREATOR = new Creator<RecommendWithGpt>() {
        @Override
        public RecommendWithGpt createFromParcel(IParcel in) {
            return new RecommendWithGpt(in);
        }

        @Override
        public RecommendWithGpt[] newArray(int size) {
            return new RecommendWithGpt[size];
        }
    };
    private String contentList;

    public RecommendWithGpt() {
    }

    public RecommendWithGpt(IParcel in) {
        super(in);
        // super(in) has to run first, because writeToParcel emits the base fields before
        // contentList.
        contentList = in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Inherited Payload fields must also match before contentList is compared.
        if (!super.equals(o)) return false;
        RecommendWithGpt that = (RecommendWithGpt) o;
        return Objects.equals(contentList, that.contentList);
    }

    public String getContentList() {
        return contentList;
    }

    @Override
    public int hashCode() {
        // Combines the base hash with contentList, in step with equals.
        return Objects.hash(super.hashCode(), contentList);
    }

    public void setContentList(String contentList) {
        this.contentList = contentList;
    }

    @Override
    public String toString() {
        return "RecommendWithGpt{" + "contentList='" + contentList + '\'' + "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(contentList);
    }
}
