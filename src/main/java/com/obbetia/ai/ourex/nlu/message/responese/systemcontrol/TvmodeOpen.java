/*
 * Describes opening an application in the TV value-added service, through four strings: value,
 * name, mode and type. writeToParcel writes the base Payload fields and then these strings. The
 * IParcel constructor, called by CREATOR, reads them in that same order. equals and hashCode
 * combine Payload's results with all four fields, and toString appends the base string.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * tv 增值服务 打开应用
 */
public class TvmodeOpen extends Payload {

    private String value;
    /**
     * 应用名称
     */
    private String name;

    /**
     * 开关模式
     */
    private String mode;
    private String type;

    public static final IParcelable.Creator<TvmodeOpen> CREATOR = new IParcelable.Creator<TvmodeOpen>() {
        @Override
        public TvmodeOpen createFromParcel(IParcel source) {
            return new TvmodeOpen(source);
        }

        @Override
        public TvmodeOpen[] newArray(int size) {
            return new TvmodeOpen[size];
        }
    };

    public TvmodeOpen() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An instanceof check lets a subclass instance compare equal to this class when every
        // field matches.
        if (!(o instanceof TvmodeOpen)) return false;
        // Returns early when the Payload fields differ, so equal strings cannot hide differing
        // base data.
        if (!super.equals(o)) return false;
        TvmodeOpen that = (TvmodeOpen)o;
        // Each comparison is null-safe: two nulls match, while a null against any string does not.
        return Objects.equals(getValue(), that.getValue()) && Objects.equals(
                getName(), that.getName()) && Objects.equals(getMode(), that.getMode())
                && Objects.equals(getType(), that.getType());
    }

    public String getMode() {
        return this.mode;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Built from the base hash plus all four fields, exactly what equals compares, which keeps
        // hash-based collections consistent.
        return Objects.hash(super.hashCode(), getValue(), getName(), getMode(), getType());
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "TvmodeOpen{" + "value='" + value + '\'' + ", name='" + name + '\''
                + ", mode='" + mode + '\'' + ", type='" + type + '\'' + '}' + " " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The string order is the parcel layout. The IParcel constructor reads value, name, mode
        // and type in this order, so both sides must change together.
        dest.writeString(this.value);
        dest.writeString(this.name);
        dest.writeString(this.mode);
        dest.writeString(this.type);
    }

    public TvmodeOpen(IParcel in) {
        super(in);
        // Runs after super(in) has consumed the base fields, matching where writeToParcel placed
        // these strings.
        this.value = in.readString();
        this.name = in.readString();
        this.mode = in.readString();
        this.type = in.readString();
    }
}
