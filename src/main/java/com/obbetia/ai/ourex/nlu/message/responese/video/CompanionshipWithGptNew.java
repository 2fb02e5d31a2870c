/*
 * Wraps one contentInfo string inside a Payload and round-trips it through an IParcel. The
 * superclass part is written and read first and the string follows, with CREATOR leading into the
 * parcel constructor. Equality and hashing cover both the Payload state and contentInfo.
 */
package com.obbetia.ai.ourex.nlu.message.responese.video;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class CompanionshipWithGptNew extends Payload implements IParcelable {
    /**
     * 序列化所必须的。
     */
    public static final Creator<CompanionshipWithGptNew> CREATOR = new Creator<CompanionshipWithGptNew>() {
        /**
         * 如果后续需要反序列化某个类，就需要调用此方法，返回一个对应的实体类。
         */
        @Override
        public CompanionshipWithGptNew createFromParcel(IParcel parcel) {
            // Deserialises by handing the parcel to the parcel constructor, which reads the
            // Payload part before contentInfo.
            return new CompanionshipWithGptNew(parcel);//注意调用这里时进行反序列化
        }

        @Override
        public CompanionshipWithGptNew[] newArray(int size) {
            return new CompanionshipWithGptNew[size];
        }
    };

    private String contentInfo;

    public String getContentInfo() {
        return contentInfo;
    }

    public void setContentInfo(String contentInfo) {
        this.contentInfo = contentInfo;
    }

    /**
     * 无参构造。
     */
    public CompanionshipWithGptNew() {
        super();
    }

    public CompanionshipWithGptNew(IParcel parcel) {
        // Reading the base class first matches writeToParcel. If the order were reversed,
        // contentInfo would receive the first Payload value instead of its own.
        super(parcel);
        // 反序列化就从这里开始，顺序要跟下面的writeToParcel中的写一致
        contentInfo = parcel.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    //序列化就从这里开始
    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written after the superclass so the stream layout stays Payload part first, then
        // contentInfo.
        parcel.writeString(contentInfo);
    }

    @Override
    public String toString() {
        return "CompanionshipWithGptNew{" +
                "contentInfo='" + contentInfo + '\'' +
                "} " + super.toString();
    }

    //根据实体类的属性和方法提供equals
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Requires equal Payload state as well as equal contentInfo; two objects that differ only
        // in base fields are therefore unequal.
        if (!super.equals(o)) return false;
        CompanionshipWithGptNew that = (CompanionshipWithGptNew) o;
        return Objects.equals(contentInfo, that.contentInfo);
    }

    //根据实体类的属性和方法提供hashCode
    @Override
    public int hashCode() {
        // Includes the superclass hash so that the hash matches the equals rule, which also checks
        // super.equals.
        return Objects.hash(super.hashCode(), contentInfo);
    }
}
