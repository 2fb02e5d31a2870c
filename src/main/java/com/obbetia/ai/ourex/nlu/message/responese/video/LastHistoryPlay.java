/*
 * Carries an id string and an action string on top of Payload and moves them through an IParcel.
 * The Payload part is written and read first, followed by id and then action, with CREATOR
 * reaching the parcel constructor. equals and hashCode cover both the superclass state and the two
 * strings, so they stay consistent with each other.
 */
package com.obbetia.ai.ourex.nlu.message.responese.video;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class LastHistoryPlay extends Payload {
    /**
     * 序列化所必须的。
     */
    public static final IParcelable.Creator<LastHistoryPlay> CREATOR = new IParcelable.Creator<LastHistoryPlay>() {
        /**
         * 如果后续需要反序列化某个类，就需要调用此方法，返回一个对应的实体类。
         */
        @Override
        public LastHistoryPlay createFromParcel(IParcel parcel) {
            // Hands the parcel to the parcel constructor, which reads the base fields, then id,
            // then action.
            return new LastHistoryPlay(parcel);//注意调用这里时进行反序列化
        }

        @Override
        public LastHistoryPlay[] newArray(int size) {
            return new LastHistoryPlay[size];
        }
    };

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * 无参构造。
     */
    public LastHistoryPlay() {
        super();
    }

    public LastHistoryPlay(IParcel parcel) {
        // Payload's data must be consumed before id because writeToParcel emits it first. Since id
        // and action are both strings, reading them in the wrong order would exchange their values
        // without any error.
        super(parcel);
        id = parcel.readString();
        action = parcel.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The id is written before the action, which is the order the parcel constructor expects.
        parcel.writeString(id);
        parcel.writeString(action);
    }

    @Override
    public String toString() {
        return "LastHistoryPlay{" +
                "id='" + id + '\'' +
                ", action='" + action + '\'' +
                "} " + super.toString();
    }

    //根据实体类的属性和方法提供equals
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Unequal Payload state makes the objects unequal even when id and action match. The
        // getClass check also excludes any subclass instance.
        if (!super.equals(o)) return false;
        LastHistoryPlay that = (LastHistoryPlay) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(action, that.action);
    }

    //根据实体类的属性和方法提供hashCode
    @Override
    public int hashCode() {
        // Combines super.hashCode() with id and action, so objects that are equal under equals
        // share a hash.
        return Objects.hash(super.hashCode(), id, action);
    }
}
