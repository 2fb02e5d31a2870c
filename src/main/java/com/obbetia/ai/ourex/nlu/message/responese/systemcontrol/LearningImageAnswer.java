/*
 * A payload that holds a tool name and a data string, described by its own comment as a learning
 * image answer. It is written to a parcel as the inherited state, then toolName, then data. The
 * parcel constructor reads that same sequence, and CREATOR builds instances through it.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 学习图片回答
 */

public class LearningImageAnswer extends com.obbetia.ai.ourex.nlu.message.Payload {

    private String toolName;
    private String data;

    public LearningImageAnswer() {
    }


    public int describeContents()
    {
        return super.describeContents();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rules out subclasses and null. super.equals then requires the
        // inherited state to match before both strings are compared.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        LearningImageAnswer that = (LearningImageAnswer) o;
        return Objects.equals(toolName, that.toolName) &&
                Objects.equals(data, that.data);
    }

    public String getData() {
        return data;
    }

    public String getToolName() {
        return toolName;
    }

    public int hashCode() {
        // Mixes the inherited hash with both strings, in step with equals.
        return Objects.hash(super.hashCode(), toolName, data);
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    @Override
    public String toString() {
        // Appends super.toString, so the inherited state appears after the two fields.
        return "LearningImageAnswer{" +
                "toolName='" + toolName + '\'' +
                ", data='" + data + '\'' +
                "} " + super.toString();
    }

    public void writeToParcel(IParcel out, int flags)
    {
        super.writeToParcel(out,flags);
        out.writeString(toolName);
        // data is written after toolName, and the parcel constructor relies on that order.
        out.writeString(data);
    }

    public LearningImageAnswer(IParcel in)
    {
        super(in);
        // toolName is read before data, after super(in), which mirrors writeToParcel.
        toolName = in.readString();
        data = in.readString();
    }

    public static final IParcelable.Creator<LearningImageAnswer> CREATOR = new IParcelable.Creator<LearningImageAnswer>() {

        public LearningImageAnswer createFromParcel(IParcel parcel)
        {
            return new LearningImageAnswer(parcel);
        }

        public LearningImageAnswer[] newArray(int size)
        {
            return new LearningImageAnswer[size];
        }
    };
}
