/*
 * Reports a client UI state as an error code, an error message and a uiGrayState string on top of
 * Payload, and moves them through an IParcel. writeToParcel writes Payload's state, then the int
 * code, then the two strings, and the IParcel constructor reads them back in that same sequence,
 * so adding or reordering a field must change both. Equality, hashing and toString all include the
 * Payload part through super.
 */
package com.obbetia.ai.ourex.nlu.message.responese.custom;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class ClientUiState extends Payload {

    public static final IParcelable.Creator<ClientUiState> CREATOR =
            new IParcelable.Creator<ClientUiState>() {
                @Override
                public ClientUiState createFromParcel(IParcel in) {
                    return new ClientUiState(in);
                }

                @Override
                public ClientUiState[] newArray(int size) {
                    return new ClientUiState[size];
                }
            };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ClientUiState that = (ClientUiState) o;
        // errorCode is a primitive compared with ==; it stays 0 when never set, so an unset code
        // equals an explicit 0.
        return errorCode == that.errorCode
                && Objects.equals(errorMsg, that.errorMsg)
                && Objects.equals(uiGrayState, that.uiGrayState);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getUiGrayState() {
        return uiGrayState;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), errorCode, errorMsg, uiGrayState);
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setUiGrayState(String uiGrayState) {
        this.uiGrayState = uiGrayState;
    }

    @Override
    public String toString() {
        return "ClientUiState{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", uiGrayState='" + uiGrayState + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The int comes first after Payload's data, and the constructor calls readInt at the same
        // point; writing a string here instead would misalign every later read.
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMsg);
        dest.writeString(this.uiGrayState);
    }

    private int errorCode;

    private String errorMsg;

    private String uiGrayState;

    public ClientUiState() {
    }

    public ClientUiState(IParcel in) {
        super(in);
        this.errorCode = in.readInt();
        this.errorMsg = in.readString();
        this.uiGrayState = in.readString();
    }
}
