/*
 * Parcelable record of a voiceprint id, a nickname, an integer age and a gender. writeToParcel and
 * the Parcel constructor handle the fields in the same order: string, string, int, string. Parcel
 * stores values by position, so reordering either side alone shifts every later read.
 */
package com.obbetia.angel.voice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VoicePrintUser implements Parcelable {

    private String voiceprintId;
    private String nickName;
    /**
     * Stays 0 when never set, because an int cannot hold null.
     */
    private int age;
    private String gender;

    public int getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getVoiceprintId() {
        return voiceprintId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }


    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setVoiceprintId(String voiceprintId) {
        this.voiceprintId = voiceprintId;
    }

    @Override
    public String toString() {
        return "VoicePrintUser{" +
                "voiceprintId='" + voiceprintId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", age=" + age +
                ", gender='" + gender + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.voiceprintId);
        dest.writeString(this.nickName);
        // The only raw int among the strings; writeInt here and readInt in the constructor must
        // stay paired at this position.
        dest.writeInt(this.age);
        dest.writeString(this.gender);
    }

    public VoicePrintUser() {
    }

    /**
     * The read order mirrors writeToParcel exactly.
     */
    public VoicePrintUser(Parcel in) {
        this.voiceprintId = in.readString();
        this.nickName = in.readString();
        this.age = in.readInt();
        this.gender = in.readString();
    }

    /**
     * VoicePrint reads this type with readParcelable, which finds this CREATOR through the class
     * name stored alongside the data.
     */
    public static final Parcelable.Creator<VoicePrintUser> CREATOR = new Parcelable.Creator<VoicePrintUser>() {
        @Override
        public VoicePrintUser createFromParcel(Parcel source) {
            return new VoicePrintUser(source);
        }

        @Override
        public VoicePrintUser[] newArray(int size) {
            return new VoicePrintUser[size];
        }
    };
}
