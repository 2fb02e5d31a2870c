/*
 * Models an advertisement playback payload as a mutable bean: its five fields are set through
 * setters after the no-argument constructor, or restored from a parcel. writeToParcel and the
 * parcel constructor must stay in step. Both handle the parent's data first, then appId,
 * currentAdvertisementId, advertisementPositionId, the slot and the skip-slot list, in that order.
 * equals and hashCode use the same five fields, so equal objects hash alike.
 */
package com.obbetia.ai.ourex.nlu.message.request.commercial;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告播放载荷
 */
public class PlayAdvertisement extends Payload {

    private String appId;
    private String currentAdvertisementId;
    private String advertisementPositionId;
    private long currentAdvertisementSlot;
    /**
     * Null after the no-argument constructor until the setter runs; the parcel constructor always
     * gives a non-null ArrayList.
     */
    private List<Long> allowedSkipAdvertisementSlots;

    /**
     * PlayAdvertisement
     */
    public PlayAdvertisement() {
    }

    /**
     * Uses instanceof, so a subclass instance can compare equal. Only the five fields declared
     * here are compared: two nulls count as equal, and null against non-null counts as unequal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PlayAdvertisement)) {
            return false;
        } else {
            PlayAdvertisement that = (PlayAdvertisement)o;
            // The slot is a primitive long compared with !=, so no null case arises here.
            if (this.getCurrentAdvertisementSlot() != that.getCurrentAdvertisementSlot()) {
                return false;
            } else {
                if (this.getAppId() != null) {
                    if (!this.getAppId().equals(that.getAppId())) {
                        return false;
                    }
                } else if (that.getAppId() != null) {
                    return false;
                }

                if (this.getCurrentAdvertisementId() != null) {
                    if (!this.getCurrentAdvertisementId().equals(that.getCurrentAdvertisementId())) {
                        return false;
                    }
                } else if (that.getCurrentAdvertisementId() != null) {
                    return false;
                }

                if (this.getAdvertisementPositionId() != null) {
                    if (!this.getAdvertisementPositionId().equals(that.getAdvertisementPositionId())) {
                        return false;
                    }
                } else if (that.getAdvertisementPositionId() != null) {
                    return false;
                }

                // List equality goes element by element in order, so the same slot values in a
                // different order make the objects unequal.
                if (this.getAllowedSkipAdvertisementSlots() != null) {
                    if (!this.getAllowedSkipAdvertisementSlots().equals(that.getAllowedSkipAdvertisementSlots())) {
                        return false;
                    }
                } else if (that.getAllowedSkipAdvertisementSlots() != null) {
                    return false;
                }

                return true;
            }
        }
    }

    public String getAdvertisementPositionId() {
        return this.advertisementPositionId;
    }

    public List<Long> getAllowedSkipAdvertisementSlots() {
        return this.allowedSkipAdvertisementSlots;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getCurrentAdvertisementId() {
        return this.currentAdvertisementId;
    }

    public long getCurrentAdvertisementSlot() {
        return this.currentAdvertisementSlot;
    }

    /**
     * Combines the fields in a fixed order with the multiplier 31, and a null field adds 0, so
     * changing the field order here changes the hash.
     */
    public int hashCode() {
        int result = this.getAppId() != null ? this.getAppId().hashCode() : 0;
        result = 31 * result + (this.getCurrentAdvertisementId() != null ? this.getCurrentAdvertisementId().hashCode() : 0);
        result = 31 * result + (this.getAdvertisementPositionId() != null ? this.getAdvertisementPositionId().hashCode() : 0);
        // Because >>> binds tighter than ^, this is slot ^ (slot >>> 32), which folds the 64-bit
        // slot into 32 bits. For slot 0x100000005 the result is 0x100000004, and the int cast
        // keeps 4.
        result = 31 * result + (int)(this.getCurrentAdvertisementSlot() ^ this.getCurrentAdvertisementSlot() >>> 32);
        result = 31 * result + (this.getAllowedSkipAdvertisementSlots() != null ? this.getAllowedSkipAdvertisementSlots().hashCode() : 0);
        return result;
    }

    public void setAdvertisementPositionId(String advertisementPositionId) {
        this.advertisementPositionId = advertisementPositionId;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also
     * change this payload's equality and hash.
     */
    public void setAllowedSkipAdvertisementSlots(List<Long> allowedSkipAdvertisementSlots) {
        this.allowedSkipAdvertisementSlots = allowedSkipAdvertisementSlots;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCurrentAdvertisementId(String currentAdvertisementId) {
        this.currentAdvertisementId = currentAdvertisementId;
    }

    public void setCurrentAdvertisementSlot(long currentAdvertisementSlot) {
        this.currentAdvertisementSlot = currentAdvertisementSlot;
    }

    public String toString() {
        return "PlayAdvertisement{appId='" + this.appId + '\'' + ", currentAdvertisementId='" + this.currentAdvertisementId + '\'' + ", advertisementPositionId='" + this.advertisementPositionId + '\'' + ", currentAdvertisementSlot=" + this.currentAdvertisementSlot + ", allowedSkipAdvertisementSlots=" + this.allowedSkipAdvertisementSlots + '}';
    }

    /**
     * Rebuilds instances through the parcel constructor, which reads the fields in the order
     * writeToParcel wrote them.
     */
    public static final IParcelable.Creator<PlayAdvertisement> CREATOR = new IParcelable.Creator<PlayAdvertisement>() {
        public PlayAdvertisement createFromParcel(IParcel source) {
            return new PlayAdvertisement(source);
        }

        // Returns an array of the given size whose entries are all null.
        public PlayAdvertisement[] newArray(int size) {
            return new PlayAdvertisement[size];
        }
    };

    /**
     * Parent data goes first so that the parcel constructor's super(in) can read it back before
     * the fields declared here.
     */
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.appId);
        dest.writeString(this.currentAdvertisementId);
        dest.writeString(this.advertisementPositionId);
        dest.writeLong(this.currentAdvertisementSlot);
        dest.writeList(this.allowedSkipAdvertisementSlots);
    }

    public PlayAdvertisement(IParcel in) {
        super(in);
        this.appId = in.readString();
        this.currentAdvertisementId = in.readString();
        this.advertisementPositionId = in.readString();
        this.currentAdvertisementSlot = in.readLong();
        // A fresh empty list is created for readList to fill, with Long's class loader used for
        // the elements.
        this.allowedSkipAdvertisementSlots = new ArrayList<>();
        in.readList(this.allowedSkipAdvertisementSlots, Long.class.getClassLoader());
    }
}
