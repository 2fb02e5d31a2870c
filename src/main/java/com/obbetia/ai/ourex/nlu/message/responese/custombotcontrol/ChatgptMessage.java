/*
 * Carries a list of strings plus two strings, processType and firstTextData, beside the Payload
 * fields. writeToParcel emits the Payload part, then dataList, processType and firstTextData, and
 * the IParcel constructor consumes the same sequence. Any new field must therefore be added at the
 * same position on both sides. equals and hashCode go through the getters and include the Payload
 * state. equals uses instanceof, so it accepts subclass instances.
 */
package com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.List;
import java.util.Objects;

public class ChatgptMessage extends Payload {


    /**
     * Held by reference: getDataList and setDataList pass the same list object, so outside edits
     * change this payload's equality and hash.
     */
    private List<String> dataList;
    private String processType;

    private String firstTextData;

    public ChatgptMessage() {
    }


    public static final IParcelable.Creator<ChatgptMessage> CREATOR = new IParcelable.Creator<ChatgptMessage>() {
        @Override
        public ChatgptMessage createFromParcel(IParcel in) {
            return new ChatgptMessage(in);
        }

        @Override
        public ChatgptMessage[] newArray(int size) {
            return new ChatgptMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }


    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(dataList);
        dest.writeString(processType);
        dest.writeString(firstTextData);
    }


    /**
     * super(in) must run first to take the Payload entries off the parcel. The list is then read
     * with createStringArrayList, and the two strings follow.
     */
    public ChatgptMessage(IParcel in) {
        super(in);
        dataList = in.createStringArrayList();
        processType = in.readString();
        firstTextData = in.readString();
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatgptMessage)) return false;
        if (!super.equals(o)) return false;
        ChatgptMessage that = (ChatgptMessage) o;
        // Compares three fields in order, and && stops at the first difference. Each comparison is
        // null-safe through Objects.equals.
        return Objects.equals(getDataList(), that.getDataList()) && Objects.equals(getProcessType(), that.getProcessType()) && Objects.equals(getFirstTextData(), that.getFirstTextData());
    }


    public List<String> getDataList() {
        return dataList;
    }

    public String getFirstTextData() {
        return firstTextData;
    }

    public String getProcessType() {
        return processType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getDataList(), getProcessType(), getFirstTextData());
    }


    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public void setFirstTextData(String firstTextData) {
        this.firstTextData = firstTextData;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    @Override
    public String toString() {
        return "ChatgptMessage{" +
                "dataList=" + dataList +
                ", processType='" + processType + '\'' +
                ", firstTextData='" + firstTextData + '\'' +
                "} " + super.toString();
    }
}
