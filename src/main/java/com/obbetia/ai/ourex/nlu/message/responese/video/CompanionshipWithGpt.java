/*
 * Carries a single contentList string on top of Payload's fields and moves it through an IParcel.
 * writeToParcel writes the Payload part and then the string, and the parcel constructor, reached
 * through CREATOR, reads them back in that order. equals and hashCode both take the superclass
 * into account, so they stay consistent with each other.
 */
package com.obbetia.ai.ourex.nlu.message.responese.video;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class CompanionshipWithGpt extends Payload implements IParcelable {
    /**
     * 序列化所必须的。
     */
    public static final Creator<CompanionshipWithGpt> CREATOR = new Creator<CompanionshipWithGpt>() {
        /**
         * 如果后续需要反序列化某个类，就需要调用此方法，返回一个对应的实体类。
         */
        @Override
        public CompanionshipWithGpt createFromParcel(IParcel parcel) {
            // Hands the parcel to the parcel constructor, which consumes the Payload part and then
            // contentList.
            return new CompanionshipWithGpt(parcel);//注意调用这里时进行反序列化
        }

        @Override
        public CompanionshipWithGpt[] newArray(int size) {
            return new CompanionshipWithGpt[size];
        }
    };

    private String contentList;

    public String getContentList() {
        return contentList;
    }

    public void setContentList(String contentList) {
        this.contentList = contentList;
    }

    /**
     * 无参构造。
     */
    public CompanionshipWithGpt() {
        super();
    }

    public CompanionshipWithGpt(IParcel parcel) {
        // Payload's fields are consumed before contentList because writeToParcel writes them
        // first. In any other order the string would be taken from the wrong position.
        super(parcel);
        // 反序列化就从这里开始，顺序要跟下面的writeToParcel中的写一致
        contentList = parcel.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    //序列化就从这里开始
    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        // The superclass is written before contentList, mirroring the read order in the parcel
        // constructor.
        super.writeToParcel(parcel, flags);
        parcel.writeString(contentList);
    }

    @Override
    public String toString() {
        return "CompanionshipWithGpt{" +
                "contentList='" + contentList + '\'' +
                "} " + super.toString();
    }

    //根据实体类的属性和方法提供equals
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base Payload state must match too. The getClass check above stops any subclass instance
        // from ever equalling this one.
        if (!super.equals(o)) return false;
        CompanionshipWithGpt that = (CompanionshipWithGpt) o;
        return Objects.equals(contentList, that.contentList);
    }

    //根据实体类的属性和方法提供hashCode
    @Override
    public int hashCode() {
        // Combines super.hashCode() with contentList, so objects that pass equals, including
        // super.equals, hash alike.
        return Objects.hash(super.hashCode(), contentList);
    }
}
