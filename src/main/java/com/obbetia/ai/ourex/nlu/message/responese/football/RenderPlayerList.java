/*
 * Holds the players of one team for a match category as a Payload that can be written to and
 * rebuilt from an IParcel. Objects are filled either through the setters or by the parcel
 * constructor. That constructor must read the superclass part, matchCategory, teamName and then
 * the typed player list in the same order writeToParcel writes them. equals and hashCode use the
 * same three fields, so objects that compare equal hash alike.
 */
package com.obbetia.ai.ourex.nlu.message.responese.football;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.nlu.message.PlayerStructure;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.List;

public class RenderPlayerList extends Payload {
    /**
     * Lets the parcel layer rebuild instances by handing the parcel to the IParcel constructor;
     * newArray returns an array whose slots all start as null.
     */
    public static final IParcelable.Creator<RenderPlayerList> CREATOR = new IParcelable.Creator<RenderPlayerList>() {
        public RenderPlayerList createFromParcel(IParcel source) {
            return new RenderPlayerList(source);
        }

        public RenderPlayerList[] newArray(int size) {
            return new RenderPlayerList[size];
        }
    };

    private String matchCategory;
    private String teamName;
    private List<PlayerStructure> players;

    public RenderPlayerList() {
    }

    /**
     * Compares only the three fields declared here, each null-safely: two nulls match, one null
     * fails; any state kept in Payload takes no part.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RenderPlayerList)) return false;

        RenderPlayerList that = (RenderPlayerList) obj;

        if (getMatchCategory() != null ? !getMatchCategory().equals(that.getMatchCategory()) : that.getMatchCategory() != null)
            return false;
        if (getTeamName() != null ? !getTeamName().equals(that.getTeamName()) : that.getTeamName() != null)
            return false;
        return !(getPlayers() != null ? !getPlayers().equals(that.getPlayers()) : that.getPlayers() != null);

    }

    public String getMatchCategory() {
        return matchCategory;
    }

    public List<PlayerStructure> getPlayers() {
        return players;
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * Folds the field hashes together with factor 31, counting null as 0; with players null the
     * result is 961*h(matchCategory) + 31*h(teamName), wrapping on int overflow.
     */
    public int hashCode() {
        int result = getMatchCategory() != null ? getMatchCategory().hashCode() : 0;
        result = 31 * result + (getTeamName() != null ? getTeamName().hashCode() : 0);
        result = 31 * result + (getPlayers() != null ? getPlayers().hashCode() : 0);
        return result;
    }

    public void setMatchCategory(String matchCategory) {
        this.matchCategory = matchCategory;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * in getPlayers, equals and hashCode.
     */
    public void setPlayers(List<PlayerStructure> players) {
        this.players = players;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    @Override
    public String toString() {
        return "RenderPlayerList{" +
                "matchCategory='" + matchCategory + '\'' +
                ", teamName='" + teamName + '\'' +
                ", players=" + players +
                '}';
    }

    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.matchCategory);
        dest.writeString(this.teamName);
        dest.writeTypedList(this.players);
    }

    /**
     * The player list is rebuilt element by element through PlayerStructure.CREATOR, matching the
     * writeTypedList call in writeToParcel.
     */
    public RenderPlayerList(IParcel in) {
        super(in);
        this.matchCategory = in.readString();
        this.teamName = in.readString();
        this.players = in.createTypedArrayList(PlayerStructure.CREATOR);
    }


}
