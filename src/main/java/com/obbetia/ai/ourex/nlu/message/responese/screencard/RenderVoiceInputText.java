/*
 * Carries a piece of voice input text as a Payload, together with a Type that is either
 * INTERMEDIATE or FINAL. Both values can be set through the two-argument constructor or through
 * setters. writeToParcel writes the Payload part, the text and the type's ordinal, and the IParcel
 * constructor reads them back in that order, turning the ordinal back into a constant through
 * Type.values().
 */
package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

public class RenderVoiceInputText extends Payload implements Serializable {

    private static final long serialVersionUID = 1L;

    private String text;
    private Type type;

    public RenderVoiceInputText() {
    }

    /**
     * type may be null. writeToParcel encodes a null type as -1.
     */
    public RenderVoiceInputText(String text, Type type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return this.text;
    }

    public RenderVoiceInputText.Type getType() {
        return this.type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(RenderVoiceInputText.Type type) {
        this.type = type;
    }

    public String toString() {
        return "RenderVoiceInputTextPayload{text='" + this.text + '\'' + ", type='" + this.type + '\'' + '}';
    }

    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Requires the exact same runtime class. text is compared null-safely, and type is compared
     * with == because each enum constant is a single instance.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            RenderVoiceInputText that = (RenderVoiceInputText)o;
            if (this.text != null) {
                if (!this.text.equals(that.text)) {
                    return false;
                }
            } else if (that.text != null) {
                return false;
            }

            return this.type == that.type;
        } else {
            return false;
        }
    }

    /**
     * Enum.hashCode is the identity hash, so the result can differ between JVM runs even for the
     * same text and type.
     */
    public int hashCode() {
        int result = this.text != null ? this.text.hashCode() : 0;
        result = 31 * result + (this.type != null ? this.type.hashCode() : 0);
        return result;
    }

    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.text);
        // -1 marks a missing type
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    public RenderVoiceInputText(IParcel in) {
        super(in);
        this.text = in.readString();
        int tmpType = in.readInt();
        // The ordinal indexes Type.values(), so with the current order 0 decodes to INTERMEDIATE
        // and 1 to FINAL. Any value other than -1, 0 or 1 throws ArrayIndexOutOfBoundsException.
        this.type = tmpType == -1 ? null : RenderVoiceInputText.Type.values()[tmpType];
    }

    public static final IParcelable.Creator<RenderVoiceInputText> CREATOR = new IParcelable.Creator<RenderVoiceInputText>() {
        public RenderVoiceInputText createFromParcel(IParcel source) {
            return new RenderVoiceInputText(source);
        }

        public RenderVoiceInputText[] newArray(int size) {
            return new RenderVoiceInputText[size];
        }
    };

    /**
     * Constants travel through parcels by ordinal, so reordering or inserting constants changes
     * how already-written values decode.
     */
    public static enum Type {
        INTERMEDIATE,
        FINAL;

        private Type() {
        }
    }
}
