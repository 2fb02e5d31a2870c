/*
 * Carries a team profile for one match category as a Payload that round-trips through an IParcel:
 * name, flag, two numeric rankings and a set of text facts. Callers either build it with the
 * no-argument constructor and setters or get it from CREATOR, which hands the parcel to the
 * reading constructor. writeToParcel lays the data out in a fixed order: the superclass part, four
 * strings, two longs, then seven strings. The reading constructor must mirror that layout exactly.
 * equals and hashCode cover the same thirteen fields, keeping equal objects hashed alike.
 */
package com.obbetia.ai.ourex.nlu.message.responese.football;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class RenderTeamInfo extends Payload {
    /**
     * Delegates parcel reading to the IParcel constructor; newArray returns an array of nulls of
     * the requested size.
     */
    public static final IParcelable.Creator<RenderTeamInfo> CREATOR = new IParcelable.Creator<RenderTeamInfo>() {
        public RenderTeamInfo createFromParcel(IParcel source) {
            return new RenderTeamInfo(source);
        }

        public RenderTeamInfo[] newArray(int size) {
            return new RenderTeamInfo[size];
        }
    };

    private String token;
    private String matchCategory;
    private String teamName;
    private String teamFlag;
    /**
     * Stays 0 until set, as does groupRanking; no range check is applied, so zero or negative
     * values are stored and written as given.
     */
    private long fifaRanking;
    private long groupRanking;
    private String coach;
    /**
     * Held as text, so equality is an exact string match: "10" and "010" count as different.
     */
    private String totalGoals;
    private String captain;
    private String bestResult;
    private String goalKeeper;
    /**
     * Also plain text with no format check; a year such as "1900" is compared and written as a
     * string, not a number.
     */
    private String buildYear;
    private String detail;

    public RenderTeamInfo() {
    }

    /**
     * Compares the two long rankings first with plain !=, then each string null-safely, where both
     * null matches and one null fails. The first mismatch returns false, and fields held by
     * Payload are not compared.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RenderTeamInfo)) return false;

        RenderTeamInfo that = (RenderTeamInfo) obj;

        if (getFifaRanking() != that.getFifaRanking()) return false;
        if (getGroupRanking() != that.getGroupRanking()) return false;
        if (getBuildYear() != null ? !getBuildYear().equals(that.getBuildYear()) : that.getBuildYear() != null)
            return false;
        if (getToken() != null ? !getToken().equals(that.getToken()) : that.getToken() != null)
            return false;
        if (getMatchCategory() != null ? !getMatchCategory().equals(that.getMatchCategory()) : that.getMatchCategory() != null)
            return false;
        if (getTeamName() != null ? !getTeamName().equals(that.getTeamName()) : that.getTeamName() != null)
            return false;
        if (getTeamFlag() != null ? !getTeamFlag().equals(that.getTeamFlag()) : that.getTeamFlag() != null)
            return false;
        if (getCoach() != null ? !getCoach().equals(that.getCoach()) : that.getCoach() != null)
            return false;
        if (getTotalGoals() != null ? !getTotalGoals().equals(that.getTotalGoals()) : that.getTotalGoals() != null)
            return false;
        if (getCaptain() != null ? !getCaptain().equals(that.getCaptain()) : that.getCaptain() != null)
            return false;
        if (getBestResult() != null ? !getBestResult().equals(that.getBestResult()) : that.getBestResult() != null)
            return false;
        if (getGoalKeeper() != null ? !getGoalKeeper().equals(that.getGoalKeeper()) : that.getGoalKeeper() != null)
            return false;
        return !(getDetail() != null ? !getDetail().equals(that.getDetail()) : that.getDetail() != null);

    }

    public String getBestResult() {
        return bestResult;
    }

    public String getBuildYear() {
        return buildYear;
    }

    public String getCaptain() {
        return captain;
    }

    public String getCoach() {
        return coach;
    }

    public String getDetail() {
        return detail;
    }

    public long getFifaRanking() {
        return fifaRanking;
    }

    public String getGoalKeeper() {
        return goalKeeper;
    }

    public long getGroupRanking() {
        return groupRanking;
    }

    public String getMatchCategory() {
        return matchCategory;
    }

    public String getTeamFlag() {
        return teamFlag;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getToken() {
        return token;
    }

    public String getTotalGoals() {
        return totalGoals;
    }

    /**
     * Combines fields in declaration order with factor 31, counting null strings as 0. Each long
     * is reduced to an int by XOR-ing its high and low 32 bits. A ranking of 5 adds 5, and a
     * ranking of 4294967296 (2^32) adds 1, because its shifted value is 1 and (2^32 ^ 1) cast to
     * int is 1.
     */
    public int hashCode() {
        int result = getToken() != null ? getToken().hashCode() : 0;
        result = 31 * result + (getMatchCategory() != null ? getMatchCategory().hashCode() : 0);
        result = 31 * result + (getTeamName() != null ? getTeamName().hashCode() : 0);
        result = 31 * result + (getTeamFlag() != null ? getTeamFlag().hashCode() : 0);
        result = 31 * result + (int) (getFifaRanking() ^ (getFifaRanking() >>> 32));
        result = 31 * result + (int) (getGroupRanking() ^ (getGroupRanking() >>> 32));
        result = 31 * result + (getCoach() != null ? getCoach().hashCode() : 0);
        result = 31 * result + (getTotalGoals() != null ? getTotalGoals().hashCode() : 0);
        result = 31 * result + (getCaptain() != null ? getCaptain().hashCode() : 0);
        result = 31 * result + (getBestResult() != null ? getBestResult().hashCode() : 0);
        result = 31 * result + (getGoalKeeper() != null ? getGoalKeeper().hashCode() : 0);
        result = 31 * result + (getBuildYear() != null ? getBuildYear().hashCode() : 0);
        result = 31 * result + (getDetail() != null ? getDetail().hashCode() : 0);
        return result;
    }

    public void setBestResult(String bestResult) {
        this.bestResult = bestResult;
    }

    public void setBuildYear(String buildYear) {
        this.buildYear = buildYear;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFifaRanking(long fifaRanking) {
        this.fifaRanking = fifaRanking;
    }

    public void setGoalKeeper(String goalKeeper) {
        this.goalKeeper = goalKeeper;
    }

    public void setGroupRanking(long groupRanking) {
        this.groupRanking = groupRanking;
    }

    public void setMatchCategory(String matchCategory) {
        this.matchCategory = matchCategory;
    }

    public void setTeamFlag(String teamFlag) {
        this.teamFlag = teamFlag;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotalGoals(String totalGoals) {
        this.totalGoals = totalGoals;
    }

    @Override
    public String toString() {
        return "RenderTeamInfo{" +
                "token='" + token + '\'' +
                ", matchCategory='" + matchCategory + '\'' +
                ", teamName='" + teamName + '\'' +
                ", teamFlag='" + teamFlag + '\'' +
                ", fifaRanking=" + fifaRanking +
                ", groupRanking=" + groupRanking +
                ", coach='" + coach + '\'' +
                ", totalGoals='" + totalGoals + '\'' +
                ", captain='" + captain + '\'' +
                ", bestResult='" + bestResult + '\'' +
                ", goalKeeper='" + goalKeeper + '\'' +
                ", buildYear=" + buildYear +
                ", detail='" + detail + '\'' +
                '}';
    }

    /**
     * The order here is the wire layout the IParcel constructor repeats. Moving, adding or
     * removing a write without the matching read shifts every later field, so a long could be read
     * where a string was written.
     */
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.token);
        dest.writeString(this.matchCategory);
        dest.writeString(this.teamName);
        dest.writeString(this.teamFlag);
        // The two rankings sit between the teamFlag and coach strings, and the reader calls
        // readLong at exactly that point.
        dest.writeLong(this.fifaRanking);
        dest.writeLong(this.groupRanking);
        dest.writeString(this.coach);
        dest.writeString(this.totalGoals);
        dest.writeString(this.captain);
        dest.writeString(this.bestResult);
        dest.writeString(this.goalKeeper);
        dest.writeString(this.buildYear);
        dest.writeString(this.detail);
    }

    /**
     * Calls super(in) first so the Payload part is consumed before the fields here, matching the
     * super.writeToParcel call that opens writeToParcel.
     */
    public RenderTeamInfo(IParcel in) {
        super(in);
        this.token = in.readString();
        this.matchCategory = in.readString();
        this.teamName = in.readString();
        this.teamFlag = in.readString();
        this.fifaRanking = in.readLong();
        this.groupRanking = in.readLong();
        this.coach = in.readString();
        this.totalGoals = in.readString();
        this.captain = in.readString();
        this.bestResult = in.readString();
        this.goalKeeper = in.readString();
        this.buildYear = in.readString();
        this.detail = in.readString();
    }

}
