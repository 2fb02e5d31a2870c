/*
 * Carries a request to switch the camera, holding one optional camera state string alongside
 * Payload's fields. writeToParcel stores Payload's part and then the state. The IParcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.videocall;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * This payload is used to request for switching the camera.
 */
public class SwitchCamera extends Payload {
    
    private String cameraState;

    public SwitchCamera() {}

    /**
     * Equality and hashing depend on cameraState alone; two null states count as equal and hash to
     * 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (! (o instanceof SwitchCamera))
            return false;
        SwitchCamera that = (SwitchCamera) o;
        return getCameraState() != null ? getCameraState().equals(that.getCameraState())
                : that.getCameraState() == null;
    }

    
    /**
     * Requested camera state.
     */
    public String getCameraState() {
        return cameraState;
    }

    @Override
    public int hashCode() {
        return getCameraState() != null ? getCameraState().hashCode() : 0;
    }

    /**
     * Stores the value as given; nothing here limits which camera states are accepted.
     */
    public void setCameraState(String cameraState) {
        this.cameraState = cameraState;
    }

    @Override
    public String toString() {
        return "SwitchCamera{" +
                "cameraState='" + cameraState + '\'' +
                '}';
    }

    // Marshalling
    public static final IParcelable.Creator<SwitchCamera> CREATOR = new IParcelable.Creator<SwitchCamera>() {
        @Override
        public SwitchCamera[] newArray(int size) {
            return new SwitchCamera[size];
        }

        @Override
        public SwitchCamera createFromParcel(IParcel source) {
            return new SwitchCamera(source);
        }
    };

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.cameraState);
    }

    /**
     * super(in) must run first to consume Payload's data before the camera state is read.
     */
    public SwitchCamera(IParcel in) {
        super(in);
        this.cameraState = in.readString();
    }
}
