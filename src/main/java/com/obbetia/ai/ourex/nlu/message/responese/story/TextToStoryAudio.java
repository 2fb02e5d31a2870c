/*
 * Carries a story-audio request of four strings (query, botScene, modeType and modelName) as a
 * Payload that round-trips through an IParcel. CREATOR passes a parcel to the IParcel constructor,
 * which reads the superclass part and then the four strings in the order writeToParcel writes
 * them. equals, hashCode and toString also fold in the superclass's own result, so state held by
 * Payload takes part in comparison, hashing and printing.
 */
package com.obbetia.ai.ourex.nlu.message.responese.story;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class TextToStoryAudio extends Payload {
    /**
     * newArray only allocates; each slot starts null.
     */
    public static final IParcelable.Creator<TextToStoryAudio> CREATOR = new IParcelable.Creator<TextToStoryAudio>() {
        @Override
        public TextToStoryAudio createFromParcel(IParcel source) {
            return new TextToStoryAudio(source);
        }

        @Override
        public TextToStoryAudio[] newArray(int size) {
            return new TextToStoryAudio[size];
        }
    };
    private String query;
    private String botScene;
    private String modeType;
    private String modelName;

    public TextToStoryAudio() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // An exact class match means a subclass instance never compares equal. super.equals must
        // also pass before the four fields are compared.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TextToStoryAudio that = (TextToStoryAudio) o;

        return Objects.equals(query, that.query) &&
                Objects.equals(botScene, that.botScene) &&
                Objects.equals(modeType, that.modeType) &&
                Objects.equals(modelName, that.modelName);
    }

    /**
     * Get the botScene field.
     */
    public String getBotScene() {
        return botScene;
    }

    /**
     * Get the modeType field.
     */
    public String getModeType() {
        return modeType;
    }

    /**
     * Get the modelName field.
     */
    public String getModelName() {
        return modelName;
    }

    /**
     * Get the query field.
     */
    public String getQuery() {
        return query;
    }

    @Override
    public int hashCode() {
        // super.hashCode is mixed in first, which keeps hashing in step with equals, since equals
        // also consults super.equals.
        return Objects.hash(super.hashCode(), query, botScene, modeType, modelName);
    }

    /**
     * Set the botScene field.
     */
    public void setBotScene(String botScene) {
        this.botScene = botScene;
    }

    /**
     * Set the modeType field.
     */
    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    /**
     * Set the modelName field.
     */
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Set the query field.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public String toString() {
        // The superclass's toString is appended after the closing brace and a space, so the output
        // ends with whatever Payload prints.
        return "TextToStoryAudio{" +
                "query='" + query + '\'' +
                ", botScene='" + botScene + '\'' +
                ", modeType='" + modeType + '\'' +
                ", modelName='" + modelName + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Superclass part first; the four strings must keep this order to match the reads in the
        // IParcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.query);
        dest.writeString(this.botScene);
        dest.writeString(this.modeType);
        dest.writeString(this.modelName);
    }

    public TextToStoryAudio(IParcel in) {
        super(in);
        this.query = in.readString();
        this.botScene = in.readString();
        this.modeType = in.readString();
        this.modelName = in.readString();
    }
}
