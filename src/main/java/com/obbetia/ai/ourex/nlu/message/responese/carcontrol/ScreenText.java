/*
 * Defines a response payload carrying a content string after Payload's data; writeToParcel appends
 * it with writeString, and the IParcel constructor, used by CREATOR, reads it back in the same
 * order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 屏上提示
 */
public class ScreenText extends Payload {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ScreenText{" +
                "content='" + content + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class matching excludes subclasses and null before Payload's equals is consulted.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ScreenText rhs = (ScreenText) obj;
        // Objects.equals compares content null-safely, so two instances without content are equal
        // when their Payload parts are.
        return Objects.equals(content, rhs.content);
    }

    @Override
    public int hashCode() {
        // A null content adds 0 to Objects.hash, giving 31 * (31 + h) for a Payload hash h; h = 0
        // gives 961.
        return Objects.hash(super.hashCode(), content);
    }

    public ScreenText() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.content);
    }

    public ScreenText(IParcel in) {
        super(in);
        this.content = in.readString();
    }

    public static final IParcelable.Creator<ScreenText> CREATOR = new IParcelable.Creator<ScreenText>() {
        @Override
        public ScreenText createFromParcel(IParcel source) {
            return new ScreenText(source);
        }

        @Override
        public ScreenText[] newArray(int size) {
            return new ScreenText[size];
        }
    };
}
