/*
 * Holds the result of a voice ad keyword search: the spoken query, an ad id and three load-page
 * strings, on top of what Payload carries. Instances are filled through setters or rebuilt from an
 * IParcel via CREATOR. writeToParcel and the IParcel constructor move the same five strings in the
 * same order after the superclass data. equals, hashCode and toString each fold in the superclass
 * result alongside the five fields.
 */
package com.obbetia.ai.ourex.nlu.message.responese.voicead;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * @description 语音广告关键词搜索意图实体
 */

public class AdKeyword extends Payload {
    private String query;
    private String adId;
    private String adLoadPageType;
    private String adLoadPageResourceFormat;
    private String adLoadPageResource;

    public String getAdId() {
        return adId;
    }

    public String getAdLoadPageResource() {
        return adLoadPageResource;
    }

    public String getAdLoadPageResourceFormat() {
        return adLoadPageResourceFormat;
    }

    public String getAdLoadPageType() {
        return adLoadPageType;
    }

    public String getQuery() {
        return query;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdLoadPageResource(String adLoadPageResource) {
        this.adLoadPageResource = adLoadPageResource;
    }

    public void setAdLoadPageResourceFormat(String adLoadPageResourceFormat) {
        this.adLoadPageResourceFormat = adLoadPageResourceFormat;
    }

    public void setAdLoadPageType(String adLoadPageType) {
        this.adLoadPageType = adLoadPageType;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public String toString() {
        // Appends super.toString() after the closing brace, so output reads AdKeyword{query='x',
        // ...} followed by the Payload text; a null field prints as 'null' inside the quotes.
        return "AdKeyword{" +
                "query='" + query + '\'' +
                ", adId='" + adId + '\'' +
                ", adLoadPageType='" + adLoadPageType + '\'' +
                ", adLoadPageResourceFormat='" + adLoadPageResourceFormat + '\'' +
                ", adLoadPageResource='" + adLoadPageResource + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        // Delegates unchanged, so this type adds no flag of its own.
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // The superclass writes first, then the five strings in a fixed order that the IParcel
        // constructor reads back. Reordering, adding or removing a write here needs the same
        // change there, or every later field lands in the wrong slot.
        super.writeToParcel(dest, flags);
        dest.writeString(this.query);
        dest.writeString(this.adId);
        dest.writeString(this.adLoadPageType);
        dest.writeString(this.adLoadPageResourceFormat);
        dest.writeString(this.adLoadPageResource);
    }


    public AdKeyword(IParcel in) {
        // Runs first so the Payload portion is consumed and the next read starts at query.
        super(in);
        this.query = in.readString();
        this.adId = in.readString();
        this.adLoadPageType = in.readString();
        this.adLoadPageResourceFormat = in.readString();
        this.adLoadPageResource = in.readString();
    }

    /**
     * Rebuilds instances through the IParcel constructor; newArray returns an array of the
     * requested size with every slot null.
     */
    public static final IParcelable.Creator<AdKeyword> CREATOR = new IParcelable.Creator<AdKeyword>() {
        @Override
        public AdKeyword createFromParcel(IParcel source) {
            return new AdKeyword(source);
        }

        @Override
        public AdKeyword[] newArray(int size) {
            return new AdKeyword[size];
        }
    };


    /**
     * Leaves every field null until the setters fill them.
     */
    public AdKeyword(){}


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals an AdKeyword
        // even with the same field values.
        if (o == null || getClass() != o.getClass()) return false;
        // Payload's own equality must hold before the five fields are compared.
        if (!super.equals(o)) return false;

        AdKeyword adKeyword = (AdKeyword) o;
        return Objects.equals(query, adKeyword.query) &&
                Objects.equals(adId, adKeyword.adId) &&
                Objects.equals(adLoadPageType, adKeyword.adLoadPageType) &&
                Objects.equals(adLoadPageResourceFormat, adKeyword.adLoadPageResourceFormat) &&
                Objects.equals(adLoadPageResource, adKeyword.adLoadPageResource);
    }

    @Override
    public int hashCode() {
        // Mixes super.hashCode() with the same five fields equals compares, so equal objects hash
        // alike; a null field counts as 0 inside Objects.hash.
        return Objects.hash(super.hashCode(), query, adId, adLoadPageType, adLoadPageResourceFormat, adLoadPageResource);
    }
}
