/*
 * Holds a voiceprint result: a version number, a list of VoiceprintUser entries and a dialog
 * request id. It can be built directly, grown one user at a time through addVoiceprintUser, or
 * rebuilt from an IParcel through CREATOR, which calls the parcel constructor. writeToParcel and
 * that constructor must handle the three fields in the same order. equals and hashCode both use
 * all three fields, so two objects that differ only in version are unequal.
 */
package com.obbetia.ai.ourex;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;
import com.obbetia.ai.ourex.voiceprint.VoiceprintUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VoicePrint implements IParcelable, Serializable {
    private int version;
    /**
     * May be null, because the no-argument and id-only constructors leave it unset until
     * addVoiceprintUser or setUserList runs.
     */
    private List<VoiceprintUser> userList;
    private String dialogRequestId;

    public VoicePrint() {
    }

    public VoicePrint(List<VoiceprintUser> userList, String dialogRequestId) {
        this.userList = userList;
        this.dialogRequestId = dialogRequestId;
    }

    public VoicePrint(String dialogRequestId) {
        this.dialogRequestId = dialogRequestId;
    }

    /**
     * Creates an ArrayList on first use, so adding works after any constructor; a list the caller
     * passed in is appended to directly.
     */
    public void addVoiceprintUser(VoiceprintUser voiceprintUser) {
        if (userList == null) {
            userList = new ArrayList<>();
        }
        userList.add(voiceprintUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VoicePrint)) return false;
        VoicePrint that = (VoicePrint) o;
        return getVersion() == that.getVersion() &&
                Objects.equals(getUserList(), that.getUserList()) &&
                Objects.equals(getDialogRequestId(), that.getDialogRequestId());
    }

    public String getDialogRequestId() {
        return dialogRequestId;
    }

    public List<VoiceprintUser> getUserList() {
        return userList;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getVersion(), getUserList(), getDialogRequestId());
    }

    public void setDialogRequestId(String attachment) {
        this.dialogRequestId = attachment;
    }

    public void setUserList(List<VoiceprintUser> userList) {
        this.userList = userList;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "VoicePrint{" +
                "version=" + version +
                ", userList=" + userList +
                ", dialogRequestId='" + dialogRequestId + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        // Writes version, then users, then id; the IParcel constructor reads them back in this
        // order, so reordering either side misreads the data.
        out.writeInt(version);
        out.writeTypedList(userList);
        out.writeString(dialogRequestId);
    }

    public VoicePrint(IParcel in) {
        version = in.readInt();
        userList = in.createTypedArrayList(VoiceprintUser.CREATOR);
        dialogRequestId = in.readString();
    }

    /**
     * Rebuilds VoicePrint objects from an IParcel and allocates typed arrays of a requested size.
     */
    public static final IParcelable.Creator<VoicePrint> CREATOR = new IParcelable.Creator<VoicePrint>() {
        @Override
        public VoicePrint createFromParcel(IParcel source) {
            return new VoicePrint(source);
        }

        @Override
        public VoicePrint[] newArray(int size) {
            return new VoicePrint[size];
        }
    };
}
