/*
 * Adds one string, processType, to the Payload fields and round-trips it through an IParcel.
 * writeToParcel writes the Payload data and then processType, and the IParcel constructor reads
 * them back in that order. CREATOR wraps that constructor so a parcel reader can rebuild
 * instances. equals, hashCode and toString each include the Payload state alongside processType.
 */
package com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class ChatgptMessageDone extends Payload {

    private String processType;


    public ChatgptMessageDone() {
    }

    public static final IParcelable.Creator<ChatgptMessageDone> CREATOR = new IParcelable.Creator<ChatgptMessageDone>() {
        @Override
        public ChatgptMessageDone createFromParcel(IParcel in) {
            return new ChatgptMessageDone(in);
        }

        @Override
        public ChatgptMessageDone[] newArray(int size) {
            return new ChatgptMessageDone[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(processType);
    }


    /**
     * Reads processType only after super(in) has consumed the Payload part, which writeToParcel
     * writes first.
     */
    public ChatgptMessageDone(IParcel in) {
        super(in);
        processType = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than getClass, so this method returns true for a subclass
        // instance whose processType and Payload state match.
        if (!(o instanceof ChatgptMessageDone)) return false;
        if (!super.equals(o)) return false;
        ChatgptMessageDone that = (ChatgptMessageDone) o;
        return Objects.equals(getProcessType(), that.getProcessType());
    }

    public String getProcessType() {
        return processType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getProcessType());
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    @Override
    public String toString() {
        return "ChatgptMessageDone{" +
                "processType='" + processType + '\'' +
                "} " + super.toString();
    }
}
