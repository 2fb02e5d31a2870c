/*
 * Holds one football player's profile as a payload that moves through an IParcel. Alongside a
 * token it keeps name, picture, nationality, age, height, weight, position, shirt number, market
 * value, club, club logo, goal and assist counts and a detail text. The parcel constructor reads
 * Payload's fields first and then these fifteen fields in a fixed order that writeToParcel repeats
 * exactly, so any change must touch both places at the same slot. equals and hashCode cover all
 * fifteen fields, null-safe for the strings, and ignore the base Payload fields.
 */
package com.obbetia.ai.ourex.nlu.message.responese.football;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * Render SoccerPlayer Information
 */

public class RenderPlayerInfo extends Payload {
    /**
     * Opaque text here; it is only copied through the parcel, compared and printed.
     */
    private String token;
    private String playerName;//球員名稱
    private String avatar;//球員頭像
    private String nationality;//國籍
    /**
     * Stored directly as a number; nothing here derives it from a date or checks its range.
     */
    private long age;//年齡
    /**
     * Height, weight and currentValue are strings, so their units and formatting come from whoever
     * fills them; nothing here parses them.
     */
    private String height;//身高
    private String weight;//體重
    private String position;//位置
    private long number;//號碼
    private String currentValue;//身價
    /**
     * club and clubLogo are plain strings carried alongside the player; no link between them is
     * checked.
     */
    private String club;
    private String clubLogo;
    private long goals;//進球數
    private long assists;//助攻數
    private String detail;//詳情

    /**
     * All strings start null and all counts 0; the other methods handle that state without error.
     */
    public RenderPlayerInfo() {
    }

    /**
     * super(p) runs first because Payload's fields precede this class's fields in the stream.
     */
    public RenderPlayerInfo(IParcel p) {
        super(p);
        token = p.readString();
        playerName = p.readString();
        avatar = p.readString();
        nationality = p.readString();
        // The four longs (age, number, goals, assists) are interleaved with strings; their
        // positions must match writeToParcel exactly.
        age = p.readLong();
        height = p.readString();
        weight = p.readString();
        position = p.readString();
        number = p.readLong();
        currentValue = p.readString();
        club = p.readString();
        clubLogo = p.readString();
        // goals and assists are adjacent longs, so swapping these two reads would silently
        // exchange the counts instead of failing.
        goals = p.readLong();
        assists = p.readLong();
        detail = p.readString();

    }
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Writes base fields first, then the fifteen fields in the constructor's read order;
        // adding a field means adding it at the same slot on both sides.
        super.writeToParcel(dest, flags);
        dest.writeString(token);
        dest.writeString(playerName);
        dest.writeString(avatar);
        dest.writeString(nationality);
        dest.writeLong(age);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(position);
        dest.writeLong(number);
        dest.writeString(currentValue);
        dest.writeString(club);
        dest.writeString(clubLogo);
        dest.writeLong(goals);
        dest.writeLong(assists);
        dest.writeString(detail);

    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenderPlayerInfo)) return false;
        RenderPlayerInfo that = (RenderPlayerInfo) o;
        // The four longs are compared first, then each string null-safely, so a null field equals
        // only another null field.
        return getAge() == that.getAge() &&
                getNumber() == that.getNumber() &&
                getGoals() == that.getGoals() &&
                getAssists() == that.getAssists() &&
                (getToken() != null ? getToken().equals(that.getToken()) : that.getToken() == null) &&
                (getPlayerName() != null ? getPlayerName().equals(that.getPlayerName()) : that.getPlayerName() == null) &&
                (getAvatar() != null ? getAvatar().equals(that.getAvatar()) : that.getAvatar() == null) &&
                (getNationality() != null ? getNationality().equals(that.getNationality()) : that.getNationality() == null) &&
                (getHeight() != null ? getHeight().equals(that.getHeight()) : that.getHeight() == null) &&
                (getWeight() != null ? getWeight().equals(that.getWeight()) : that.getWeight() == null) &&
                (getPosition() != null ? getPosition().equals(that.getPosition()) : that.getPosition() == null) &&
                (getCurrentValue() != null ? getCurrentValue().equals(that.getCurrentValue()) : that.getCurrentValue() == null) &&
                (getClub() != null ? getClub().equals(that.getClub()) : that.getClub() == null) &&
                (getClubLogo() != null ? getClubLogo().equals(that.getClubLogo()) : that.getClubLogo() == null) &&
                (getDetail() != null ? getDetail().equals(that.getDetail()) : that.getDetail() == null);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain over all fifteen fields in declaration order; null strings
        // add 0.
        int result = getToken() != null ? getToken().hashCode() : 0;
        result = 31 * result + (getPlayerName() != null ? getPlayerName().hashCode() : 0);
        result = 31 * result + (getAvatar() != null ? getAvatar().hashCode() : 0);
        result = 31 * result + (getNationality() != null ? getNationality().hashCode() : 0);
        // Folds the long into an int by XOR-ing its halves; an age of 30 contributes 30, and for
        // any value from 0 up to 2^32 - 1 the fold changes nothing.
        result = 31 * result + (int) (getAge() ^ (getAge() >>> 32));
        result = 31 * result + (getHeight() != null ? getHeight().hashCode() : 0);
        result = 31 * result + (getWeight() != null ? getWeight().hashCode() : 0);
        result = 31 * result + (getPosition() != null ? getPosition().hashCode() : 0);
        result = 31 * result + (int) (getNumber() ^ (getNumber() >>> 32));
        result = 31 * result + (getCurrentValue() != null ? getCurrentValue().hashCode() : 0);
        result = 31 * result + (getClub() != null ? getClub().hashCode() : 0);
        result = 31 * result + (getClubLogo() != null ? getClubLogo().hashCode() : 0);
        // goals and assists sit at different positions in the chain, so swapping their values
        // usually changes the hash.
        result = 31 * result + (int) (getGoals() ^ (getGoals() >>> 32));
        result = 31 * result + (int) (getAssists() ^ (getAssists() >>> 32));
        result = 31 * result + (getDetail() != null ? getDetail().hashCode() : 0);
        return result;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public long getAge() {
        return age;
    }

    public void setAge(long age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public String getClub() {
        return club;
    }

    public void setClub(String club) {
        this.club = club;
    }

    public String getClubLogo() {
        return clubLogo;
    }

    public void setClubLogo(String clubLogo) {
        this.clubLogo = clubLogo;
    }

    public long getGoals() {
        return goals;
    }

    public void setGoals(long goals) {
        this.goals = goals;
    }

    public long getAssists() {
        return assists;
    }

    public void setAssists(long assists) {
        this.assists = assists;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "RenderPlayerInfo{" +
                "token='" + token + '\'' +
                ", playerName='" + playerName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nationality='" + nationality + '\'' +
                ", age=" + age +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", position='" + position + '\'' +
                ", number=" + number +
                ", currentValue='" + currentValue + '\'' +
                ", club='" + club + '\'' +
                ", clubLogo='" + clubLogo + '\'' +
                ", goals=" + goals +
                ", assists=" + assists +
                ", detail='" + detail + '\'' +
                '}';
    }

    /**
     * Entry point the parcel code uses to rebuild a RenderPlayerInfo; newArray only allocates a
     * null-filled array of the given size.
     */
    public static final IParcelable.Creator<RenderPlayerInfo> CREATOR = new IParcelable.Creator<RenderPlayerInfo>() {

        @Override
        public RenderPlayerInfo createFromParcel(IParcel source) {
            return new RenderPlayerInfo(source);
        }

        @Override
        public RenderPlayerInfo[] newArray(int size) {
            return new RenderPlayerInfo[size];
        }
    };
}
