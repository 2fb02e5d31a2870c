package com.obbetia.ai.ourex.nlu.message.responese.alerts;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Alert payload with schedule, assets to play and loop settings. It supports both Java
 * serialization and IParcel.
 */
public class SetAlert extends Payload implements Serializable {


    /**
     * The parcel carries a constant's ordinal, not its name. Reordering or inserting constants
     * changes which type an existing parcel decodes to. ALARM is 0 and TIMER is 1.
     */
    public enum AlertType {
        ALARM, TIMER
    }

    /**
     * Information about an asset that is pointed to by an alert.
     */
    public static class Asset implements Serializable,IParcelable {

        /**
         * Changing this value makes previously serialized Asset instances fail to deserialize.
         */
        private static final long serialVersionUID = 1L;

        private String assetId;

        private String url;

        public Asset() {}

        /**
         * Returns the assetId {@link Asset#assetId}
         *
         * @return assetId
         */
        public String getAssetId() {
            return assetId;
        }

        /**
         * Sets assetId
         *
         * @param assetId the assetId {@link Asset#assetId}
         */
        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        /**
         * Returns the url {@link Asset#url}
         *
         * @return url
         */
        public String getUrl() {
            return url;
        }

        /**
         * Sets url
         *
         * @param url {@link Asset#url}
         */
        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // instanceof lets a subclass of Asset compare equal to an Asset with the same fields.
            if (!(o instanceof Asset)) return false;

            Asset asset = (Asset) o;

            // Neither assetId nor url is null-checked here or in hashCode. Both must be set, or a
            // NullPointerException is thrown.
            if (!getAssetId().equals(asset.getAssetId())) return false;
            return getUrl().equals(asset.getUrl());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int hashCode() {
            int result = getAssetId().hashCode();
            result = 31 * result + getUrl().hashCode();
            return result;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String toString() {
            return "Asset{" +
                    "assetId='" + assetId + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            // assetId is written first, then url. The parcel constructor reads them in this order.
            dest.writeString(this.assetId);
            dest.writeString(this.url);
        }

        public Asset(IParcel in) {
            this.assetId = in.readString();
            this.url = in.readString();
        }

        /**
         * Used by createTypedArrayList when the enclosing SetAlert reads its asset list.
         */
        public static final Creator<SetAlert.Asset> CREATOR = new Creator<SetAlert.Asset>() {
            @Override
            public SetAlert.Asset createFromParcel(IParcel source) {
                return new SetAlert.Asset(source);
            }

            @Override
            public SetAlert.Asset[] newArray(int size) {
                return new SetAlert.Asset[size];
            }
        };
    }

    /**
     * The token of the target alert.
     */
    private String token;

    /**
     * The type of alert to set (ALARM or TIMER)
     */
    private AlertType type;

    /**
     * The time at which to fire the alert.
     */
    private String scheduledTime;

    /**
     * The assets to play when the alert is fired.
     */
    private List<SetAlert.Asset> assets;

    /**
     * The order in which to play the assets.
     */
    private List<String> assetPlayOrder;

    /**
     * The number of times to loop the asset play order.
     */
    private long loopCount;

    /**
     * The pause in milliseconds between loops.
     */
    private long loopPauseInMilliseconds;

    /**
     * The associated scheduled date.
     */
    private String scheduledDate;

    /**
     * The repeat token.
     */
    private String repeat;

    /**
     * The associated scheduled message.
     */
    private String scheduledMsg;

    /**
     * The date description.
     */
    private String dateDesc;

    /**
     * Construct a new instance of {@link SetAlert}.
     */
    public SetAlert() {}

    /**
     * Retrieve the alert token.
     *
     * @return the token
     */
    public String getToken() {
        return token;
    }

    /**
     * Set the alert token.
     *
     * @param token the token
     */
    public void setToken(final String token) {
        this.token = token;
    }

    /**
     * Retrieve the alert type.
     *
     * @return the alert type
     */
    public AlertType getType() {
        return type;
    }

    /**
     * Set the alert type.
     *
     * @param type the alert type
     */
    public void setType(AlertType type) {
        this.type = type;
    }

    /**
     * Retrieve the alert scheduled time.
     *
     * @return the scheduled time
     */
    public String getScheduledTime() {
        return scheduledTime;
    }

    /**
     * Set the alert scheduled time.
     *
     * @param scheduledTime the scheduled time
     */
    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    /**
     * Retrieve the assets to play when the alert is fired.
     *
     * @return the assets
     */
    public List<Asset> getAssets() {
        return assets;
    }

    /**
     * Set the assets to play when the alert is fired.
     *
     * @param assets the assets
     */
    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    /**
     * Retrieve the asset play order
     *
     * @return the asset play order
     */
    public List<String> getAssetPlayOrder() {
        return assetPlayOrder;
    }

    /**
     * Set the asset play order.
     *
     * @param assetPlayOrder the assets play order
     */
    public void setAssetPlayOrder(List<String> assetPlayOrder) {
        this.assetPlayOrder = assetPlayOrder;
    }

    /**
     * Retrieve the loop count.
     *
     * @return the loop count
     */
    public long getLoopCount() {
        return loopCount;
    }

    /**
     * Set the loop count.
     *
     * @param loopCount the loop count
     */
    public void setLoopCount(long loopCount) {
        this.loopCount = loopCount;
    }

    /**
     * Retrieve the loop pause in ms.
     *
     * @return the loop pause
     */
    public long getLoopPauseInMilliseconds() {
        return loopPauseInMilliseconds;
    }

    /**
     * Set the loop pause in ms.
     *
     * @param loopPauseInMilliseconds the loop pause in ms
     */
    public void setLoopPauseInMilliseconds(long loopPauseInMilliseconds) {
        this.loopPauseInMilliseconds = loopPauseInMilliseconds;
    }

    /**
     * Retrieve the scheduled date.
     *
     * @return the scheduled date
     */
    public String getScheduledDate() {
        return scheduledDate;
    }

    /**
     * Set the scheduled date.
     *
     * @param scheduledDate the scheduled date
     */
    public void setScheduledDate(String scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    /**
     * Retrieve the repeat token.
     *
     * @return the repeat token
     */
    public String getRepeat() {
        return repeat;
    }

    /**
     * Set the repeat token.
     *
     * @param repeat the repeat token
     */
    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    /**
     * Get scheduled message.
     *
     * @return scheduledMsg
     */
    public String getScheduledMsg() { return scheduledMsg; }

    /**
     * Sets scheduled message.
     *
     * @param scheduledMsg scheduled  msg
     */
    public void setScheduledMsg(String scheduledMsg) { this.scheduledMsg = scheduledMsg; }

    /**
     * Set the date description.
     *
     * @param dateDesc date desc
     */
    public void setDateDesc(String dateDesc) { this.dateDesc = dateDesc; }

    /**
     * Get date description
     *
     * @return dateDesc date description
     */
    public String getDateDesc() { return dateDesc; }

    /**
     * Returns a string representation of this object.
     *
     * @return A string representation of this object.
     */
    public String toString() {
        return "SetAlert{" +
                "token='" + token + '\'' +
                ", type=" + type +
                ", scheduledTime='" + scheduledTime + '\'' +
                ", assets=" + assets +
                ", assetPlayOrder=" + assetPlayOrder +
                ", loopCount=" + loopCount +
                ", loopPauseInMilliseconds=" + loopPauseInMilliseconds +
                ", scheduledDate='" + scheduledDate + '\'' +
                ", repeat='" + repeat + '\'' +
                ", scheduledMsg='" + scheduledMsg + '\'' +
                ", dateDesc='" + dateDesc + '\'' +
                "} ";
    }

    /**
     * Compares this object to the specified object.
     *
     * @param o The object to compare this object against.
     * @return True if the objects contain the same data.
     */
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final SetAlert alert = (SetAlert) o;

        // type uses == because enum constants are singletons, which also handles null on either
        // side. Payload state is not compared.
        return loopCount == alert.loopCount
                && loopPauseInMilliseconds == alert.loopPauseInMilliseconds
                && Objects.equals(token, alert.token)
                && type == alert.type
                && Objects.equals(scheduledTime, alert.scheduledTime)
                && Objects.equals(assets, alert.assets)
                && Objects.equals(assetPlayOrder, alert.assetPlayOrder)
                && Objects.equals(scheduledDate, alert.scheduledDate)
                && Objects.equals(repeat, alert.repeat)
                && Objects.equals(scheduledMsg, alert.scheduledMsg)
                && Objects.equals(dateDesc, alert.dateDesc);
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return A hash code value for the object.
     */
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, keeping the two consistent.
        return Objects.hash(token, type, scheduledTime, assets, assetPlayOrder, loopCount,
                loopPauseInMilliseconds, scheduledDate, repeat, scheduledMsg, dateDesc);
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        // The Payload part goes first. The parcel constructor calls super(in) before reading these
        // fields.
        super.writeToParcel(out, flags);

        out.writeString(this.token);
        // A null type is encoded as -1, otherwise as the ordinal, so TIMER is written as 1.
        out.writeInt(this.type == null ? -1 : this.type.ordinal());
        out.writeString(this.scheduledTime);
        // Each Asset is written through its own writeToParcel and read back with Asset.CREATOR.
        out.writeTypedList(this.assets);
        out.writeStringList(this.assetPlayOrder);
        // Both loop fields are longs and must be read with readLong at the same position.
        out.writeLong(this.loopCount);
        out.writeLong(this.loopPauseInMilliseconds);
        out.writeString(this.scheduledDate);
        out.writeString(this.repeat);
        out.writeString(this.scheduledMsg);
        out.writeString(this.dateDesc);
    }

/**
 * Reads fields in exactly the order writeToParcel writes them. Adding a field means adding it at
 * the same position on both sides.
 */
public SetAlert(IParcel in) {
    super(in);
    this.token = in.readString();
    int tmpType = in.readInt();
    // Only 0 up to values().length - 1 map to a constant. A value of 1 gives TIMER, while -1 or
    // any unknown value such as 5 leaves type null instead of throwing.
    if (tmpType > -1 && tmpType < AlertType.values().length) {
        this.type = AlertType.values()[tmpType];
    }
    this.scheduledTime = in.readString();
    this.assets = in.createTypedArrayList(Asset.CREATOR);
    this.assetPlayOrder = in.createStringArrayList();
    this.loopCount = in.readLong();
    this.loopPauseInMilliseconds = in.readLong();
    this.scheduledDate = in.readString();
    this.repeat = in.readString();
    this.scheduledMsg = in.readString();
    this.dateDesc = in.readString();
}

    public static final IParcelable.Creator<SetAlert> CREATOR = new IParcelable.Creator<SetAlert>() {
        public SetAlert createFromParcel(IParcel in) {
            return new SetAlert(in);
        }

        public SetAlert[] newArray(int size) {
            return new SetAlert[size];
        }
    };
}
