/*
 * Holds an image source string and a source template string and carries them through an IParcel or
 * Java serialization. Both parcel methods handle src first, then srcTemplate, and CREATOR builds
 * instances through the IParcel constructor. equals requires the exact same class and compares
 * both strings with Objects.equals, so null fields are allowed, and hashCode uses Objects.hash
 * over the same pair to stay consistent with it.
 */
package com.obbetia.ai.ourex.nlu.message;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

public class ImageStructure
        implements Serializable, IParcelable {

    private static final long serialVersionUID = 1L;

    /* 重写父类才需要增加的方法 -----------------------start-----------------------*/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeString(src);
        dest.writeString(srcTemplate);
    }

    public ImageStructure(IParcel in) {
        // The read order must match writeToParcel: src first, then srcTemplate.
        this.src = in.readString();
        this.srcTemplate = in.readString();
    }

    public static final Creator<ImageStructure> CREATOR =
            new Creator<ImageStructure>() {
                @Override
                public ImageStructure createFromParcel(IParcel in) {
                    return new ImageStructure(in);
                }

                @Override
                public ImageStructure[] newArray(int size) {
                    return new ImageStructure[size];
                }
            };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because classes are compared with getClass, a subclass instance never equals an
        // ImageStructure, even with equal fields.
        if (o == null || getClass() != o.getClass()) return false;

        ImageStructure that = (ImageStructure) o;

        return (Objects.equals(src, that.src)
                && Objects.equals(srcTemplate, that.srcTemplate));
    }

    @Override
    public int hashCode() {
        return Objects.hash(src, srcTemplate);
    }

    @Override
    public String toString() {
        return "ImageStructure{" +
                "src='" + src + '\'' +
                ", srcTemplate='" + srcTemplate + '\'' +
                '}';
    }

    /* 重写父类才需要增加的方法 -----------------------end-----------------------*/

    private String src;
    private String srcTemplate;

    /**
     * Both fields start null. Apart from the parcel constructor, only the setters fill them.
     */
    public ImageStructure() {
    }

    public String getSrc() {
        return src;
    }

    public String getSrcTemplate() {
        return srcTemplate;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSrcTemplate(String srcTemplate) {
        this.srcTemplate = srcTemplate;
    }
}
