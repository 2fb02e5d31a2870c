/*
 * Carries a volume-change payload of four fields (a type code, an absolute level, a percentage and
 * a module name) on top of the inherited Payload state. The parcel constructor and writeToParcel
 * form a pair: the base class goes first, then the four fields in one fixed order. CREATOR is the
 * entry point that turns a parcel back into an instance. equals, hashCode and toString all fold in
 * the superclass result as well.
 */
package com.obbetia.ai.ourex.nlu.message.responese.speak;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

public class AdjustVolume extends Payload implements Serializable, IParcelable {
    private static final long serialVersionUID = 1L;

    /**
     * Factory used to rebuild instances from a parcel; newArray only allocates an array of nulls
     * of the given size.
     */
    public static final IParcelable.Creator<AdjustVolume> CREATOR = new IParcelable.Creator<AdjustVolume>() {
        @Override
        public AdjustVolume createFromParcel(IParcel source) {
            return new AdjustVolume(source);
        }

        @Override
        public AdjustVolume[] newArray(int size) {
            return new AdjustVolume[size];
        }
    };

    private int volumeType;
    private long volume;
    private float volumePercent;
    private String moduleName;

    public AdjustVolume() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: base fields, then int, long, float and
     * string. Reading a field out of order would give every later field the wrong value.
     */
    public AdjustVolume(IParcel in) {
        super(in);
        this.volumeType = in.readInt();
        this.volume = in.readLong();
        this.volumePercent = in.readFloat();
        this.moduleName = in.readString();
    }

    public int getVolumeType() {
        return volumeType;
    }

    public void setVolumeType(int volumeType) {
        this.volumeType = volumeType;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public float getVolumePercent() {
        return volumePercent;
    }

    public void setVolumePercent(float volumePercent) {
        this.volumePercent = volumePercent;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(volumeType);
        dest.writeLong(volume);
        dest.writeFloat(volumePercent);
        dest.writeString(moduleName);
    }

    @Override
    public String toString() {
        return "AdjustVolume{" +
                "volumeType=" + volumeType +
                ", volume=" + volume +
                ", volumePercent=" + volumePercent +
                ", moduleName='" + moduleName + '\'' +
                '}' + " " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        AdjustVolume that = (AdjustVolume) o;
        // Float.compare, unlike ==, treats two NaN percentages as equal and tells 0.0f from -0.0f,
        // which keeps equality in line with the boxed Float hashing in hashCode.
        return volumeType == that.volumeType &&
                volume == that.volume &&
                Float.compare(that.volumePercent, volumePercent) == 0 &&
                Objects.equals(moduleName, that.moduleName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), volumeType, volume, volumePercent, moduleName);
    }
}
