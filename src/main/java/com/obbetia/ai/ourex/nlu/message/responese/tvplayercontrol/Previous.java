/*
 * Carries a previous-item command with no fields of its own, so writing and reading a parcel only
 * touch inherited Payload state. The CREATOR calls the parcel constructor to rebuild instances.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class Previous extends Payload implements IParcelable {
    public Previous() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Reads nothing beyond super(in), which mirrors writeToParcel.
     */
    public Previous(IParcel in) {
        super(in);
    }

    public static final Creator<Previous> CREATOR = new Creator<Previous>() {
        @Override
        public Previous createFromParcel(IParcel source) {
            return new Previous(source);
        }

        @Override
        public Previous[] newArray(int size) {
            return new Previous[size];
        }
    };
}
