/*
 * Payload carrying a camera state string, parcelled after the base Payload data. For serialization
 * only writeToParcel is overridden, so describeContents comes from Payload. equals and hashCode
 * use the state alone, with explicit null handling.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SwitchCamera extends Payload {

    public static final IParcelable.Creator<SwitchCamera> CREATOR = new IParcelable.Creator<SwitchCamera>() {
        @Override
        public SwitchCamera createFromParcel(IParcel in) {
            return new SwitchCamera(in);
        }

        @Override
        public SwitchCamera[] newArray(int size) {
            return new SwitchCamera[size];
        }
    };
    private String cameraState;


    public SwitchCamera() {
    }


    /**
     * Reads the base data, then the state string, in the same order writeToParcel uses.
     */
    public SwitchCamera(IParcel p) {
        super(p);
        cameraState = p.readString();
    }


    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(cameraState);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SwitchCamera)) return false;
        SwitchCamera that = (SwitchCamera) o;
        // Null-safe equality: two null states are equal, and null against non-null is not.
        // instanceof lets subclasses match and rejects a null argument.
        return getCameraState() != null ? getCameraState().equals(that.getCameraState()) : that.getCameraState() == null;
    }


    @Override
    public int hashCode() {
        // A null state hashes to 0, otherwise to String.hashCode, so equal states always hash
        // alike.
        return getCameraState() != null ? getCameraState().hashCode() : 0;
    }


    @Override
    public String toString() {
        return "SwitchCamera{" +
                "cameraState='" + cameraState + '\'' +
                '}';
    }

    public String getCameraState() {
        return cameraState;
    }

    public void setCameraState(String cameraState) {
        this.cameraState = cameraState;
    }
}
