/*
 * Extends MessageIdHeader with a dialog request id, placed after the inherited fields in both
 * parceling and equality. writeToParcel lets the superclass write its fields first and then
 * appends dialogRequestId. The IParcel constructor mirrors this by calling super(in) before
 * reading the last string, so each level of the parent chain must read exactly what it wrote.
 * equals first requires the exact same class and inherited equality, then compares dialogRequestId
 * with null-safe logic, and hashCode folds it into the parent's hash the same way.
 */
package com.obbetia.ai.ourex.nlu.message;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

public class DialogRequestIdHeader extends MessageIdHeader
        implements Serializable {

    private static final long serialVersionUID = 1L;

    /* 重写父类才需要增加的方法 -----------------------start-----------------------*/

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(dialogRequestId);
    }

    public DialogRequestIdHeader(IParcel in) {
        // super(in) must run first, because the superclass fields come before dialogRequestId in
        // the parcel.
        super(in);
        this.dialogRequestId = in.readString();
    }

    public static final IParcelable.Creator<DialogRequestIdHeader> CREATOR =
            new IParcelable.Creator<DialogRequestIdHeader>() {
                @Override
                public DialogRequestIdHeader createFromParcel(IParcel in) {
                    return new DialogRequestIdHeader(in);
                }

                @Override
                public DialogRequestIdHeader[] newArray(int size) {
                    return new DialogRequestIdHeader[size];
                }
            };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        DialogRequestIdHeader that = (DialogRequestIdHeader) o;

        return dialogRequestId != null ? dialogRequestId.equals(that.dialogRequestId) : that.dialogRequestId == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (dialogRequestId != null ? dialogRequestId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DialogRequestIdHeader{" +
                "dialogRequestId='" + dialogRequestId + '\'' +
                "} " + super.toString();
    }

    /* 重写父类才需要增加的方法 -----------------------end-----------------------*/

    private String dialogRequestId;

    public DialogRequestIdHeader() {
    }

    public DialogRequestIdHeader(String namespace, String name, String dialogRequestId) {
        // The two-argument super constructor also generates a random message id. Two headers built
        // from identical arguments therefore differ in messageId and are not equal.
        super(namespace, name);
        this.dialogRequestId = dialogRequestId;
    }

    public String getDialogRequestId() {
        return dialogRequestId;
    }

    public void setDialogRequestId(String dialogRequestId) {
        this.dialogRequestId = dialogRequestId;
    }
}
