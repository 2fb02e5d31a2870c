/*
 * Carries a selected index on top of the Payload state and moves it through IParcel as one int
 * after the Payload part. Unlike the sibling payloads, equals, hashCode and toString here look
 * only at selected and do not call the Payload versions.
 */
package com.obbetia.ai.ourex.nlu.message.request.dialog;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class DialogPayload extends Payload {
    /**
     * Starts at -1 until setSelected or the parcel constructor replaces it; no range check is
     * made.
     */
    protected int selected = -1;

    public DialogPayload() {
    }

    public DialogPayload(IParcel in) {
        super(in);
        this.selected = in.readInt();
    }

    public static final IParcelable.Creator<DialogPayload> CREATOR = new IParcelable.Creator<DialogPayload>() {
        @Override
        public DialogPayload createFromParcel(IParcel in) {
            return new DialogPayload(in);
        }

        @Override
        public DialogPayload[] newArray(int size) {
            return new DialogPayload[size];
        }
    };

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DialogPayload)) {
            return false;
        }
        DialogPayload payload = (DialogPayload) obj;
        if (getSelected() != payload.getSelected()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the index itself, for example 2 hashes to 2, which keeps it consistent with
        // equals comparing only this field.
        return getSelected();
    }

    @Override
    public String toString() {
        return "DialogPayload{" +
                "selected=" + selected +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.selected);
    }
}
