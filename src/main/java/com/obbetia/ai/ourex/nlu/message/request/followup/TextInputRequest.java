/*
 * Holds settings for a text input request on top of Payload: a full-duplex info string, an ASR
 * check time, a validity flag, a flag for refreshing the dialog request id and a reject-exit
 * count. writeToParcel and the IParcel constructor handle the fields in the same order, which
 * differs from the declaration order, so a new field must go at the same position in both. CREATOR
 * rebuilds instances through the parcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.request.followup;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class TextInputRequest extends Payload {
    private String  fullDuplexInfo;
    private int     asrCheckTime;
    /**
     * Both flags start as true for an instance built with the no-argument constructor; the parcel
     * constructor replaces them with whatever was written.
     */
    private boolean isValid            = true;
    private boolean refreshDialogRequestId = true;
    private int     rejectExitCount;

    public TextInputRequest() {

    }

    /**
     * Read order is fullDuplexInfo, isValid, asrCheckTime, refreshDialogRequestId,
     * rejectExitCount, after the base Payload fields; reading in declaration order instead would
     * put byte and int values into the wrong fields.
     */
    public TextInputRequest(IParcel in){
        super(in);
        this.fullDuplexInfo=in.readString();
        this.isValid=in.readByte()!=0;
        this.asrCheckTime=in.readInt();
        this.refreshDialogRequestId = in.readByte()!=0;
        this.rejectExitCount=in.readInt();
    }

    public boolean equals(Object o)
    {
        if( this == o )
        {
            return true;
        }
        if( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        if( !super.equals(o) )
        {
            return false;
        }
        TextInputRequest that = (TextInputRequest)o;
        return asrCheckTime == that.asrCheckTime && isValid == that.isValid &&
               refreshDialogRequestId == that.refreshDialogRequestId && rejectExitCount == that.rejectExitCount &&
               Objects.equals(fullDuplexInfo, that.fullDuplexInfo);
    }

    public int getAsrCheckTime()
    {
        return asrCheckTime;
    }

    public String getFullDuplexInfo()
    {
        return fullDuplexInfo;
    }

    /**
     * Returns the same field as isValid(); setIsValid and setValid likewise both write that one
     * field.
     */
    public boolean getIsValid(){
        return isValid;
    }

    public int getRejectExitCount()
    {
        return rejectExitCount;
    }

    public int hashCode()
    {
        return Objects.hash(super.hashCode(), fullDuplexInfo, asrCheckTime, isValid, refreshDialogRequestId,
                            rejectExitCount);
    }

    public boolean isRefreshDialogRequestId()
    {
        return refreshDialogRequestId;
    }

    public boolean isValid()
    {
        return isValid;
    }

    public void setAsrCheckTime(int asrCheckTime)
    {
        this.asrCheckTime = asrCheckTime;
    }

    public void setFullDuplexInfo(String fullDuplexInfo)
    {
        this.fullDuplexInfo = fullDuplexInfo;
    }

    public void setIsValid(boolean isValid)
    {
        this.isValid = isValid;
    }

    public void setRefreshDialogRequestId(boolean refreshDialogRequestId)
    {
        this.refreshDialogRequestId = refreshDialogRequestId;
    }

    public void setRejectExitCount(int rejectExitCount)
    {
        this.rejectExitCount = rejectExitCount;
    }

    public void setValid(boolean valid)
    {
        isValid = valid;
    }

    public String toString()
    {
        return "TextInputRequest{" + "fullDuplexInfo='" + fullDuplexInfo + '\'' + ", asrCheckTime=" + asrCheckTime +
               ", isValid=" + isValid + ", refreshDialogRequestId=" + refreshDialogRequestId + ", rejectExitCount=" +
               rejectExitCount + "} " + super.toString();
    }

    public void writeToParcel(IParcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(fullDuplexInfo);
        // Each boolean goes out as one byte, 1 or 0, and is read back as true for any nonzero
        // byte.
        dest.writeByte((byte)(isValid ? 1 : 0));
        dest.writeInt(asrCheckTime);
        dest.writeByte((byte)(refreshDialogRequestId ? 1 : 0));
        dest.writeInt(rejectExitCount);
    }

    public static final IParcelable.Creator<TextInputRequest> CREATOR = new IParcelable.Creator<TextInputRequest>() {
        public TextInputRequest createFromParcel(IParcel source) { return new TextInputRequest(source); }

        public TextInputRequest[] newArray(int size) { return new TextInputRequest[size]; }
    };
}
