/*
 * Carries a volume-setting payload with the same four fields and the same parcel layout as
 * AdjustVolume: a type code, an absolute level, a percentage and a module name, following the
 * inherited Payload state. writeToParcel and the parcel constructor must stay in step, with the
 * base class first and then int, long, float and string. CREATOR is how a parcel is turned back
 * into an instance. equals and hashCode both fold in the superclass.
 */
package com.obbetia.ai.ourex.nlu.message.responese.speak;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

public class SetVolume extends Payload implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final IParcelable.Creator<SetVolume> CREATOR = new IParcelable.Creator<SetVolume>() {
        @Override
        public SetVolume createFromParcel(IParcel source) {
            return new SetVolume(source);
        }

        @Override
        public SetVolume[] newArray(int size) {
            return new SetVolume[size];
        }
    };

    private int volumeType;
    private long volume;
    private float volumePercent;
    private String moduleName;

    public SetVolume() {
    }

    /**
     * Reads the base fields through super first. Reordering any read here without the same change
     * in writeToParcel would hand each later field the wrong value.
     */
    public SetVolume(IParcel in) {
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
        dest.writeInt(this.volumeType);
        dest.writeLong(this.volume);
        dest.writeFloat(this.volumePercent);
        dest.writeString(this.moduleName);
    }

    @Override
    public String toString() {
        return "SetVolume{" +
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
        SetVolume setVolume = (SetVolume) o;
        // moduleName goes through Objects.equals, so two null names count as equal; the percentage
        // uses Float.compare, so NaN equals NaN.
        return volumeType == setVolume.volumeType &&
                volume == setVolume.volume &&
                Float.compare(setVolume.volumePercent, volumePercent) == 0 &&
                Objects.equals(moduleName, setVolume.moduleName);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each field, so the float is hashed by its bit pattern, consistent
        // with the Float.compare check in equals.
        return Objects.hash(super.hashCode(), volumeType, volume, volumePercent, moduleName);
    }
}
