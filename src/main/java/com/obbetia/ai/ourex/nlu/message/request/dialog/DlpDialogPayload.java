/*
 * Extends DialogPayload with a list of SpeakerItem values, each holding a status int and three
 * strings. On write, DialogPayload's fields go first and the list follows through writeTypedList.
 * The IParcel constructor reads back in the same order, rebuilding each element with
 * SpeakerItem.CREATOR. The class is marked deprecated.
 */
package com.obbetia.ai.ourex.nlu.message.request.dialog;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class DlpDialogPayload extends DialogPayload {

    /**
     * Null after the no-arg constructor. The setter keeps the caller's list reference, so later
     * changes to that list show up through getSpeakerItems and alter equals and hashCode.
     */
    private List<SpeakerItem> speakerItems;

    public DlpDialogPayload() {
    }

    public DlpDialogPayload(IParcel in) {
        super(in);
        // The list comes after selected, matching writeToParcel, which writes it last; each
        // element is rebuilt by SpeakerItem.CREATOR.
        speakerItems = in.createTypedArrayList(SpeakerItem.CREATOR);
    }

    public static final IParcelable.Creator<DlpDialogPayload> CREATOR = new IParcelable.Creator<DlpDialogPayload>() {
        @Override
        public DlpDialogPayload createFromParcel(IParcel in) {
            return new DlpDialogPayload(in);
        }

        @Override
        public DlpDialogPayload[] newArray(int size) {
            return new DlpDialogPayload[size];
        }
    };

    public List<SpeakerItem> getSpeakerItems() {
        return speakerItems;
    }

    public void setSpeakerItems(List<SpeakerItem> speakerItems) {
        this.speakerItems = speakerItems;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DlpDialogPayload)) {
            return false;
        }
        DlpDialogPayload payload = (DlpDialogPayload) obj;
        // Compares only the speaker lists, not selected. Two null lists count as equal.
        return getSpeakerItems() != null ? getSpeakerItems().equals(payload.getSpeakerItems()) : payload.getSpeakerItems() == null;
    }

    @Override
    public int hashCode() {
        // The hash comes from the speaker list alone, and a null list hashes to 0.
        return getSpeakerItems() != null ? getSpeakerItems().hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints selected directly rather than through super.toString, so no Payload state
        // appears.
        return "DlpDialogPayload{" +
                "selected=" + selected +
                ", speakerItems=" + speakerItems +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel, because the constructor reads the list only after
        // DialogPayload has consumed its fields.
        dest.writeTypedList(this.speakerItems);
    }

    /**
     * A small value type for one speaker entry, transportable either by Java serialization or by
     * IParcel. The IParcel layout is status, name, deviceId, clientId, in that order.
     */
    public static final class SpeakerItem implements Serializable, IParcelable {
        /**
         * 终端状态
         */
        private int speakerStatus;
        /**
         * 终端名称
         */
        private String speakerName;
        /**
         * 设备ID
         */
        private String deviceId;
        /**
         * 音箱ID
         */
        private String clientId;

        /**
         * Leaves status at 0 and all three strings null.
         */
        public SpeakerItem() {
        }

        /**
         * Sets all four fields at once with no validation, so null strings are allowed; equals and
         * hashCode handle them.
         */
        public SpeakerItem(int speakerStatus, String speakerName, String deviceId, String clientId) {
            this.speakerStatus = speakerStatus;
            this.speakerName = speakerName;
            this.deviceId = deviceId;
            this.clientId = clientId;
        }

        /**
         * Field read order mirrors writeToParcel below; the list-level read depends on each
         * element consuming exactly these four values.
         */
        public SpeakerItem(IParcel in) {
            this.speakerStatus = in.readInt();
            this.speakerName = in.readString();
            this.deviceId = in.readString();
            this.clientId = in.readString();
        }

        public static final Creator<SpeakerItem> CREATOR = new Creator<SpeakerItem>() {
            @Override
            public SpeakerItem createFromParcel(IParcel in) {
                return new SpeakerItem(in);
            }

            @Override
            public SpeakerItem[] newArray(int size) {
                return new SpeakerItem[size];
            }
        };

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getSpeakerStatus() {
            return speakerStatus;
        }

        public void setSpeakerStatus(int speakerStatus) {
            this.speakerStatus = speakerStatus;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The class is final, so this instanceof test admits only SpeakerItem itself.
            if (!(obj instanceof SpeakerItem)) {
                return false;
            }
            SpeakerItem item = (SpeakerItem) obj;
            if (getSpeakerStatus() != item.getSpeakerStatus()) {
                return false;
            }
            // Each string check is null-safe: two nulls match, while null against a value fails.
            if (getSpeakerName() != null ? !getSpeakerName().equals(item.getSpeakerName()) : item.getSpeakerName() != null) {
                return false;
            }
            if (getDeviceId() != null ? !getDeviceId().equals(item.getDeviceId()) : item.getDeviceId() != null) {
                return false;
            }
            return getClientId() != null ? getClientId().equals(item.getClientId()) : item.getClientId() == null;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier combination. With status 1 and all three strings null,
            // the steps give 31, 961, then 29791. Large values simply wrap in int arithmetic.
            int result = getSpeakerStatus();
            result = 31 * result + (getSpeakerName() != null ? getSpeakerName().hashCode() : 0);
            result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
            result = 31 * result + (getClientId() != null ? getClientId().hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "SpeakerItem{" +
                    "speakerStatus=" + speakerStatus +
                    ", speakerName='" + speakerName + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", clientId='" + clientId + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            dest.writeInt(this.speakerStatus);
            dest.writeString(this.speakerName);
            dest.writeString(this.deviceId);
            dest.writeString(this.clientId);
        }
    }
}
