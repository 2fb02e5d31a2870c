/*
 * Holds a rendered template reply on top of the Payload base: a type, a nested Title, a text field
 * and a token. writeToParcel and the IParcel constructor form a pair: the base state goes first,
 * then the four fields in a fixed order. CREATOR uses that constructor to rebuild an instance.
 * equals, hashCode and toString use only these four fields and nothing held by Payload.
 */
package com.obbetia.ai.ourex.nlu.message.responese.templateruntime;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

public class RenderTemplate extends Payload implements Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    private Title title;
    private String textField;
    private String token;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.type);
        // The Title is written as a nested parcelable with the same flags, so the constructor must
        // read it back at this same position with readParcelable.
        dest.writeParcelable(this.title, flags);
        dest.writeString(this.textField);
        dest.writeString(this.token);
    }

    /**
     * Reads in exactly the order writeToParcel writes: base state, type, title, textField, token.
     * Reordering either side shifts each later value into the wrong field.
     */
    public RenderTemplate(IParcel in) {
        super(in);
        this.type = in.readString();
        this.title = (Title) in.readParcelable(Title.class.getClassLoader());
        this.textField = in.readString();
        this.token = in.readString();
    }

    public static final IParcelable.Creator<RenderTemplate> CREATOR = new IParcelable.Creator<RenderTemplate>() {
        @Override
        public RenderTemplate createFromParcel(IParcel in) {
            return new RenderTemplate(in);
        }

        @Override
        public RenderTemplate[] newArray(int size) {
            return new RenderTemplate[size];
        }
    };

    public RenderTemplate() {
    }

    public String getTextField() {
        return textField;
    }

    public Title getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public void setTextField(String textField) {
        this.textField = textField;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Two templates are equal when all four fields match, with null equal only to null. A subclass
     * instance never equals a RenderTemplate, because getClass must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        RenderTemplate that = (RenderTemplate) o;

        if (type != null ? !type.equals(that.type) : that.type != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null)
            return false;
        if (textField != null ? !textField.equals(that.textField) : that.textField != null)
            return false;

        return token != null ? token.equals(that.token) : that.token == null;
    }

    /**
     * Combines the four field hashes with the 31 multiplier, a null field counting as 0, so a
     * template with every field null hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (textField != null ? textField.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "RenderTemplate{" +
                "type='" + type + '\'' +
                ", title=" + title +
                ", textField='" + textField + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
