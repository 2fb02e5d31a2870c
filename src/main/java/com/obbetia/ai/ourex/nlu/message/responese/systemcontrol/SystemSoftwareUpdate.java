/*
 * Marks a system software update response and holds no data of its own. Parcelling goes entirely
 * through Payload, with CREATOR rebuilding instances through the IParcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SystemSoftwareUpdate extends Payload implements IParcelable {

    public static final IParcelable.Creator<SystemSoftwareUpdate> CREATOR = new IParcelable.Creator<SystemSoftwareUpdate>() {
        @Override
        public SystemSoftwareUpdate createFromParcel(IParcel source) {
            return new SystemSoftwareUpdate(source);
        }

        @Override
        public SystemSoftwareUpdate[] newArray(int size) {
            return new SystemSoftwareUpdate[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Nothing is added after the base fields, so the parcel layout is exactly Payload's, and
        // the IParcel constructor reads nothing further.
        super.writeToParcel(dest, flags);
    }

    public SystemSoftwareUpdate() {
    }

    public SystemSoftwareUpdate(IParcel in) {
        super(in);
    }
}
