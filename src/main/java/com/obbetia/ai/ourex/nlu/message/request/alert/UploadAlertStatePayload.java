/*
 * Reports the device's alerts as two lists of SetAlert, every alert and the active ones, in a
 * parcelable payload. The parcel constructor reads the base Payload state, then the all-alerts
 * list, then the active list, each through SetAlert.CREATOR, in the same order writeToParcel
 * writes them. Equality and hashing cover both lists and ignore the base Payload state.
 */
package com.obbetia.ai.ourex.nlu.message.request.alert;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.nlu.message.responese.alerts.SetAlert;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.List;

/**
 * 上报所有存在的闹钟Payload
 *
 */
public class UploadAlertStatePayload extends Payload {
    public static final IParcelable.Creator<UploadAlertStatePayload> CREATOR =
            new IParcelable.Creator<UploadAlertStatePayload>() {
        @Override
        public UploadAlertStatePayload createFromParcel(IParcel in) {
            return new UploadAlertStatePayload(in);
        }

        @Override
        public UploadAlertStatePayload[] newArray(int size) {
            return new UploadAlertStatePayload[size];
        }
    };

    /**
     * Java serialization version id for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 所有的闹钟列表，而不单单是服务端下发的那个闹钟
     */
    private List<SetAlert> allAlerts;
    /**
     * 激活的闹钟列表
     */
    private List<SetAlert> activeAlerts;

    public UploadAlertStatePayload() {
    }

    /**
     * The lists are stored as given, not copied, so later changes the caller makes to them show up
     * in this payload.
     */
    public UploadAlertStatePayload(List<SetAlert> allAlerts, List<SetAlert> activeAlerts) {
        this.allAlerts = allAlerts;
        this.activeAlerts = activeAlerts;
    }

    public UploadAlertStatePayload(IParcel in) {
        super(in);
        // These two reads must match the writeTypedList order in writeToParcel; swapping either
        // side would load the active list into allAlerts.
        this.allAlerts = in.createTypedArrayList(SetAlert.CREATOR);
        this.activeAlerts = in.createTypedArrayList(SetAlert.CREATOR);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UploadAlertStatePayload)) return false;

        UploadAlertStatePayload that = (UploadAlertStatePayload) obj;

        // Either list may be null. Lists compare element by element in order, so the same
        // alerts in another order are not equal.
        if (this.getAllAlerts() != null ? !this.getAllAlerts().equals(that.getAllAlerts())
                : that.getAllAlerts() != null) return false;
        return this.getActiveAlerts() != null ? this.getActiveAlerts().equals(that.getActiveAlerts())
                : that.getActiveAlerts() == null;
    }

    /**
     * Returns the stored list itself, so callers can change its contents.
     */
    public List<SetAlert> getActiveAlerts() {
        return activeAlerts;
    }

    public List<SetAlert> getAllAlerts() {
        return allAlerts;
    }

    @Override
    public int hashCode() {
        int result = getAllAlerts() != null ? getAllAlerts().hashCode() : 0;
        // Combines the two list hashes with factor 31, and a null list contributes 0; for example,
        // both lists null gives 31 * 0 + 0 = 0.
        result = 31 * result + (getActiveAlerts() != null ? getActiveAlerts().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UploadAlertStatePayload{" +
                ", allAlerts=" + allAlerts +
                ", activeAlerts=" + activeAlerts +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.allAlerts);
        dest.writeTypedList(this.activeAlerts);
    }
}
