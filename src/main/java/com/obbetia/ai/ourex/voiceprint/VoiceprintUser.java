/*
 * Describes one voiceprint user: an id, a nickname, an int age, a sex, a float score and an
 * optional list of VoiceLabel. It is the request type that IVoiceprintApi takes for register,
 * append, classify and update. It can be written to and rebuilt from an IParcel in a fixed field
 * order, and nested labels go through VoiceLabel.CREATOR. Labels can be set as a whole list or
 * added one at a time.
 */
package com.obbetia.ai.ourex.voiceprint;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VoiceprintUser implements IParcelable, Serializable {
    public static final Creator<VoiceprintUser> CREATOR = new Creator<VoiceprintUser>() {
        @Override
        public VoiceprintUser createFromParcel(IParcel in) {
            return new VoiceprintUser(in);
        }

        @Override
        public VoiceprintUser[] newArray(int size) {
            return new VoiceprintUser[size];
        }
    };
    private String voiceprintId;
    private String nickName;
    private int age;
    private String sex;
    private float score;
    private List<VoiceLabel> labelList;

    public VoiceprintUser() {
    }

    /**
     * Only the id is set. nickName, sex and labelList stay null, and age and score stay 0.
     */
    public VoiceprintUser(String voiceprintId) {
        this.voiceprintId = voiceprintId;
    }

    /**
     * The read order is id, nickName, age as an int, sex, score as a float, and then the label
     * list. It mirrors writeToParcel, and any change must be made in both.
     */
    public VoiceprintUser(IParcel in) {
        voiceprintId = in.readString();
        nickName = in.readString();
        age = in.readInt();
        sex = in.readString();
        score = in.readFloat();
        labelList = in.createTypedArrayList(VoiceLabel.CREATOR);
    }

    /**
     * Creates the list on first use, so adding works after the no-arg constructor. If setLabelList
     * stored a list that cannot be modified, add throws UnsupportedOperationException.
     */
    public void addLabel(VoiceLabel label) {
        if (labelList == null) {
            labelList = new ArrayList<>();
        }
        labelList.add(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VoiceprintUser)) return false;
        VoiceprintUser that = (VoiceprintUser) o;
        // Compares age with ==, score with Float.compare, and the strings and the label list
        // null-safely. Two users with the same labels in a different order are unequal.
        return getAge() == that.getAge() && Float.compare(that.getScore(), getScore()) == 0 && Objects.equals(getVoiceprintId(), that.getVoiceprintId()) && Objects.equals(getNickName(), that.getNickName()) && Objects.equals(getSex(), that.getSex()) && Objects.equals(getLabelList(), that.getLabelList());
    }

    public int getAge() {
        return age;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * user.
     */
    public List<VoiceLabel> getLabelList() {
        return labelList;
    }

    public String getNickName() {
        return nickName;
    }

    public float getScore() {
        return score;
    }

    public String getSex() {
        return sex;
    }

    public String getVoiceprintId() {
        return voiceprintId;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares.
        return Objects.hash(getVoiceprintId(), getNickName(), getAge(), getSex(), getScore(), getLabelList());
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Keeps the caller's list reference as given. Later calls to addLabel will add to that same
     * list.
     */
    public void setLabelList(List<VoiceLabel> labelList) {
        this.labelList = labelList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setVoiceprintId(String voiceprintId) {
        this.voiceprintId = voiceprintId;
    }

    @Override
    public String toString() {
        return "VoiceprintUser{" +
                "voiceprintId='" + voiceprintId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", age=" + age +
                ", sex='" + sex + '\'' +
                ", score=" + score +
                ", labelList=" + labelList +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeString(voiceprintId);
        dest.writeString(nickName);
        dest.writeInt(age);
        dest.writeString(sex);
        dest.writeFloat(score);
        // The labels are written last. Each label writes its own name and atoms.
        dest.writeTypedList(labelList);
    }
}
