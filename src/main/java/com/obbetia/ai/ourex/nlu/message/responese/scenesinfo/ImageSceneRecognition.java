/*
 * Carries three strings on top of the Payload base fields and supports equality, hashing, printing
 * and IParcel round trips. The sample values show JSON or null, but each value is stored and
 * transported as an opaque string, and nothing here parses it. writeToParcel appends query,
 * lastNluInfo and picmcaInfo after the base fields, and the IParcel constructor reads them in that
 * order, which CREATOR uses to rebuild instances.
 */
package com.obbetia.ai.ourex.nlu.message.responese.scenesinfo;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class ImageSceneRecognition extends Payload implements IParcelable {

    /**
     * query : 帮我识别当前内容
     * lastNluInfo : null
     * picmcaInfo : {"type":"help","tve_param":{},"cms_param":{}}
     */

    private String query;
    /**
     * May be null, as the sample shows. equals and hashCode accept null, and toString prints it as
     * the word null inside quotes.
     */
    private String lastNluInfo;
    private String picmcaInfo;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getLastNluInfo() {
        return lastNluInfo;
    }

    public void setLastNluInfo(String lastNluInfo) {
        this.lastNluInfo = lastNluInfo;
    }

    public String getPicmcaInfo() {
        return picmcaInfo;
    }

    public void setPicmcaInfo(String picmcaInfo) {
        this.picmcaInfo = picmcaInfo;
    }

    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so instances of subclasses are never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ImageSceneRecognition that = (ImageSceneRecognition) o;
        return Objects.equals(query, that.query) &&
                Objects.equals(lastNluInfo, that.lastNluInfo) &&
                Objects.equals(picmcaInfo, that.picmcaInfo);
    }

    @Override
    public int hashCode() {
        // All three fields and the base hash feed Objects.hash, matching what equals compares.
        return Objects.hash(super.hashCode(), query, lastNluInfo, picmcaInfo);
    }

    @Override
    public String toString() {
        return "ImageSceneRecognition{" +
                "query='" + query + '\'' +
                ", lastNluInfo='" + lastNluInfo + '\'' +
                ", picmcaInfo='" + picmcaInfo + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(query);
        parcel.writeString(lastNluInfo);
        parcel.writeString(picmcaInfo);
    }

    /**
     * Changing the field order here without changing writeToParcel would assign each string to the
     * wrong field.
     */
    public ImageSceneRecognition(IParcel in) {
        super(in);
        query = in.readString();
        lastNluInfo = in.readString();
        picmcaInfo = in.readString();
    }

    public ImageSceneRecognition() {
    }

    public static final IParcelable.Creator<ImageSceneRecognition> CREATOR =
            new IParcelable.Creator<ImageSceneRecognition>() {
                @Override
                public ImageSceneRecognition createFromParcel(IParcel in) {
                    return new ImageSceneRecognition(in);
                }

                @Override
                public ImageSceneRecognition[] newArray(int size) {
                    return new ImageSceneRecognition[size];
                }
            };
}
