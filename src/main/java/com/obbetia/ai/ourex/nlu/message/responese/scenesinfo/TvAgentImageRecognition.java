/*
 * Carries extra_info and position strings plus a list of action strings on top of the Payload base
 * fields, with equality, hashing, printing and IParcel transport. The parcel layout differs from
 * the field order: after the base fields it holds extra_info, then position, then the string list,
 * and the IParcel constructor reads them in exactly that sequence. CREATOR rebuilds instances
 * through that constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.scenesinfo;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.List;
import java.util.Objects;

public class TvAgentImageRecognition extends Payload implements IParcelable {

    /**
     * extra_info : {"person":[...], "person_distance":[...]}
     * action_list : [{"type":..., "action":..., "video_title":..., "artist":"", "sub_type": "PlayNativeVideo"}]
     * position : main
     */
    private String extra_info;
    /**
     * Each entry is kept as a string even though the sample shows objects, so any structure inside
     * an action is left to the code that builds or reads it.
     */
    private List<String> action_list;
    private String position;

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public List<String> getAction_list() {
        return action_list;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show up in this
     * payload and in its equality and hash.
     */
    public void setAction_list(List<String> action_list) {
        this.action_list = action_list;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TvAgentImageRecognition that = (TvAgentImageRecognition) o;
        // List equality goes element by element in order, so the same actions in a different order
        // make two payloads unequal.
        return Objects.equals(extra_info, that.extra_info) &&
                Objects.equals(action_list, that.action_list) &&
                Objects.equals(position, that.position);
    }

    @Override
    public int hashCode() {

        return Objects.hash(super.hashCode(), extra_info, action_list, position);
    }

    @Override
    public String toString() {
        return "TvAgentImageRecognition{" +
                "extra_info='" + extra_info + '\'' +
                ", action_list=" + action_list +
                ", position='" + position + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(extra_info);
        parcel.writeString(position);
        // The list goes last; reordering these writes without changing the constructor would shift
        // every value read after the change.
        parcel.writeStringList(action_list);
    }

    public TvAgentImageRecognition(IParcel in) {
        super(in);
        extra_info = in.readString();
        position = in.readString();
        action_list = in.createStringArrayList();
    }

    public TvAgentImageRecognition() {
    }

    public static final IParcelable.Creator<TvAgentImageRecognition> CREATOR =
            new IParcelable.Creator<TvAgentImageRecognition>() {
                @Override
                public TvAgentImageRecognition createFromParcel(IParcel in) {
                    return new TvAgentImageRecognition(in);
                }

                @Override
                public TvAgentImageRecognition[] newArray(int size) {
                    return new TvAgentImageRecognition[size];
                }
            };
}
