/*
 * Holds two strings, content and contentInfo, in a parcelable Payload. On the wire contentInfo
 * comes before content, which is the reverse of their declaration order. writeToParcel and the
 * IParcel constructor both follow that order. Swapping it on one side only would give each field
 * the other's value.
 */
package com.obbetia.ai.ourex.nlu.message.responese.video;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class RecommendWithPlay extends Payload implements IParcelable {

    public static final Creator<RecommendWithPlay> CREATOR = new Creator<RecommendWithPlay>() {
        @Override
        public RecommendWithPlay createFromParcel(IParcel in) {
            return new RecommendWithPlay(in);
        }

        @Override
        public RecommendWithPlay[] newArray(int size) {
            return new RecommendWithPlay[size];
        }
    };
    private String content;
    private String contentInfo;

    public RecommendWithPlay() {
    }

    public RecommendWithPlay(IParcel in) {
        super(in);
        // contentInfo is read first because writeToParcel writes it first. For example, content
        // "a" and contentInfo "b" are written as "b" then "a", and read back into the right
        // fields.
        contentInfo = in.readString();
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base Payload state must match before the two strings are compared.
        if (!super.equals(o)) return false;
        RecommendWithPlay that = (RecommendWithPlay) o;
        return Objects.equals(content, that.content) && Objects.equals(contentInfo, that.contentInfo);
    }

    public String getContent() {
        return content;
    }

    public String getContentInfo() {
        return contentInfo;
    }

    @Override
    public int hashCode() {
        // Covers the base hash and both strings, the same parts that equals compares.
        return Objects.hash(super.hashCode(), content, contentInfo);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentInfo(String contentInfo) {
        this.contentInfo = contentInfo;
    }

    @Override
    public String toString() {
        return "RecommendWithPlay{" +
                "content='" + content + '\'' +
                ", contentInfo='" + contentInfo + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        // This order must stay in step with the IParcel constructor: base fields, then
        // contentInfo, then content.
        out.writeString(contentInfo);
        out.writeString(content);
    }
}
