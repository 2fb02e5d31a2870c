/*
 * Carries a text-to-image request as a Payload subtype: four string fields with getters and
 * setters, value equality over those fields plus the inherited Payload state, and a parcel round
 * trip. writeToParcel appends query, modeType, modelName and action after whatever the superclass
 * writes. The IParcel constructor reads them back in that same order after super(in), so both
 * sides must change together.
 */
package com.obbetia.ai.ourex.nlu.message.responese.images;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 描述：文本生成图片payload
 */
public class TextToImage extends Payload {
    private String query;
    private String modeType; //生成图片方式
    private String modelName;//指定生成模型
    private String action;// 动作指令

    public TextToImage() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Inherited Payload state must also match, and getClass() keeps a subclass instance from
        // ever equalling a plain TextToImage.
        if (!super.equals(o)) return false;
        TextToImage that = (TextToImage) o;
        return Objects.equals(query, that.query) && Objects.equals(modeType, that.modeType) && Objects.equals(modelName, that.modelName) && Objects.equals(action, that.action);
    }

    public String getAction() {
        return action;
    }

    public String getModeType() {
        return modeType;
    }

    public String getModelName() {
        return modelName;
    }

    public String getQuery() {
        return query;
    }

    @Override
    public int hashCode() {
        // Mixes the superclass hash with the same four fields equals compares, so equal objects
        // get equal hashes; changing a field through a setter while the object is a HashSet
        // element or HashMap key changes its hash.
        return Objects.hash(super.hashCode(), query, modeType, modelName, action);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public String toString() {
        return "TextToImage{" +
                "query='" + query + '\'' +
                ", modeType='" + modeType + '\'' +
                ", modelName='" + modelName + '\'' +
                ", action='" + action + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Superclass data goes first so the IParcel constructor, which calls super(in) before its
        // own reads, finds these four strings at the same positions.
        super.writeToParcel(dest, flags);
        dest.writeString(query);
        dest.writeString(modeType);
        dest.writeString(modelName);
        dest.writeString(action);
    }

    public static final IParcelable.Creator<TextToImage> CREATOR = new IParcelable.Creator<TextToImage>() {
        @Override
        public TextToImage createFromParcel(IParcel in) {
            return new TextToImage(in);
        }

        @Override
        public TextToImage[] newArray(int size) {
            return new TextToImage[size];
        }
    };

    public TextToImage(IParcel in) {
        super(in);
        query = in.readString();
        modeType = in.readString();
        modelName = in.readString();
        action = in.readString();
    }

}
