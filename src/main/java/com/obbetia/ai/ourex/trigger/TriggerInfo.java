/*
 * Describes a trigger source as four strings: type, name, desc and detail. It can move through
 * Java serialization, which TriggerEvent needs to serialize its origin. It can also move through
 * an IParcel, where writeToParcel and the IParcel constructor use the same string order. Equality
 * and hashing cover all four strings and accept nulls.
 */
package com.obbetia.ai.ourex.trigger;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

public class TriggerInfo implements Serializable, IParcelable {

    private static final long serialVersionUID = 1L;

    public static final Creator<TriggerInfo> CREATOR = new Creator<TriggerInfo>() {
        @Override
        public TriggerInfo createFromParcel(IParcel in) {
            return new TriggerInfo(in);
        }

        @Override
        public TriggerInfo[] newArray(int size) {
            return new TriggerInfo[size];
        }
    };

    private String type;

    private String name;

    private String desc;

    private String detail;

    public TriggerInfo() {}

    public String getDesc() {
        return desc;
    }

    public String getDetail() {
        return detail;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Unlike TriggerEvent's getClass test, instanceof also accepts subclasses; a null argument
        // fails it and returns false.
        if (!(o instanceof TriggerInfo)) return false;
        TriggerInfo that = (TriggerInfo) o;
        return Objects.equals(getType(), that.getType()) &&
                Objects.equals(getName(), that.getName()) &&
                Objects.equals(getDesc(), that.getDesc()) &&
                Objects.equals(getDetail(), that.getDetail());
    }

    @Override
    public int hashCode() {
        // Hashing the same four fields as equals keeps the two consistent; Objects.hash counts a
        // null field as 0.
        return Objects.hash(getType(), getName(), getDesc(), getDetail());
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "TriggerInfo{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(detail);
    }

    /**
     * Leaves detail null, and writeToParcel still passes that null to writeString.
     */
    public TriggerInfo(String type, String name, String desc) {
        this.type = type;
        this.name = name;
        this.desc = desc;
    }

    public TriggerInfo(IParcel in) {
        // Reads the strings back in the order writeToParcel wrote them: type, name, desc, detail.
        type = in.readString();
        name = in.readString();
        desc = in.readString();
        detail = in.readString();
    }
}
