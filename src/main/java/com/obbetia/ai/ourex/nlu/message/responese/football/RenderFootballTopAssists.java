/*
 * Carries a football top-assists table as a payload: a category string and a list of ranked assist
 * rows, which travel through an IParcel. The parcel constructor reads the base Payload fields
 * first, then the category, then the list. It rebuilds the list row by row through
 * AssistStructure.CREATOR, and writeToParcel emits the same sequence, so the two must change
 * together. Each AssistStructure flattens its own seven fields in one fixed order shared by its
 * reader and writer. equals and hashCode work on values and are null-safe, so two tables compare
 * row by row.
 */
package com.obbetia.ai.ourex.nlu.message.responese.football;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;

public class RenderFootballTopAssists extends Payload {
    /**
     * Carried as plain text; nothing here checks or parses it, it is only copied, compared and
     * printed.
     */
    private String matchCategory;

    /**
     * Rows keep the order in which they were read or set; nothing in this class sorts them by
     * ranking.
     */
    private List<AssistStructure> assists;

    /**
     * Leaves both fields null; equals, hashCode and toString all accept that, and two such
     * instances are equal with hash 0.
     */
    public RenderFootballTopAssists() {
    }

    /**
     * Rebuilds an instance from a stream produced by writeToParcel; super(p) must run first
     * because the Payload fields sit ahead of this class's fields.
     */
    public RenderFootballTopAssists(IParcel p) {
        super(p);
        matchCategory = p.readString();
        // Each element is built by AssistStructure.CREATOR, which reads that row's seven values in
        // the nested class's order.
        assists = p.createTypedArrayList(AssistStructure.CREATOR);
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Base fields go out before this class's own, matching the read order above; a new field
        // must be added at the same position in both methods.
        super.writeToParcel(dest, flags);
        dest.writeString(matchCategory);
        dest.writeTypedList(assists);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenderFootballTopAssists)) return false;
        RenderFootballTopAssists that = (RenderFootballTopAssists) o;
        // Only matchCategory and assists are compared; state held by Payload takes no part, so
        // instances differing only in base fields count as equal.
        return (getMatchCategory() != null ? getMatchCategory().equals(that.getMatchCategory()) : that.getMatchCategory() == null)
                && (getAssists() != null ? getAssists().equals(that.getAssists()) : that.getAssists() == null);
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0; with a null category and an empty list the result is 31 * 0 +
        // 1 = 1, since an empty List hashes to 1.
        int result = getMatchCategory() != null ? getMatchCategory().hashCode() : 0;
        result = 31 * result + (getAssists() != null ? getAssists().hashCode() : 0);
        return result;
    }

    public List<AssistStructure> getAssists() {
        return assists;
    }

    public void setAssists(List<AssistStructure> assists) {
        this.assists = assists;
    }

    public String getMatchCategory() {
        return matchCategory;
    }

    public void setMatchCategory(String matchCategory) {
        this.matchCategory = matchCategory;
    }

    @Override
    public String toString() {
        return "RenderFootballTopAssists{" +
                "matchCategory='" + matchCategory + '\'' +
                ", assists=" + assists +
                '}';
    }


    /**
     * Entry point the parcel code uses to rebuild instances; newArray only allocates an array of
     * the given size filled with nulls.
     */
    public static final IParcelable.Creator<RenderFootballTopAssists> CREATOR = new IParcelable.Creator<RenderFootballTopAssists>() {
        @Override
        public RenderFootballTopAssists createFromParcel(IParcel source) {
            return new RenderFootballTopAssists(source);
        }

        @Override
        public RenderFootballTopAssists[] newArray(int size) {
            return new RenderFootballTopAssists[size];
        }
    };

    /**
     * One row of the assists table, usable both through Java serialization and through the parcel
     * path, which are separate mechanisms.
     */
    public static final class AssistStructure implements Serializable, IParcelable {
        /**
         * A fixed serialVersionUID lets earlier serialized rows still deserialize after compatible
         * edits to the class.
         */
        private static final long serialVersionUID = 1L;
        private String anchorState;
        private long ranking;
        private String playerName;
        private String playerAvatar;
        private String teamName;
        private String teamFlag;
        private long assists;

        public AssistStructure() {
        }

        /**
         * Reads in the exact order writeToParcel writes: state, ranking, name, avatar, team name,
         * flag, assists. Swapping two reads of the same type would silently put values in the
         * wrong fields instead of failing.
         */
        public AssistStructure(IParcel p) {
            anchorState = p.readString();
            ranking = p.readLong();
            playerName = p.readString();
            playerAvatar = p.readString();
            teamName = p.readString();
            teamFlag = p.readString();
            assists = p.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            // Any change here must be mirrored in the parcel constructor at the same position.
            dest.writeString(anchorState);
            dest.writeLong(ranking);
            dest.writeString(playerName);
            dest.writeString(playerAvatar);
            dest.writeString(teamName);
            dest.writeString(teamFlag);
            dest.writeLong(assists);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AssistStructure)) return false;
            AssistStructure that = (AssistStructure) o;
            // The two longs are compared first, then each string with a null-safe check, so a null
            // field equals only another null field.
            return getRanking() == that.getRanking() &&
                    getAssists() == that.getAssists() &&
                    (getAnchorState() != null ? getAnchorState().equals(that.getAnchorState()) : that.getAnchorState() == null) &&
                    (getPlayerName() != null ? getPlayerName().equals(that.getPlayerName()) : that.getPlayerName() == null) &&
                    (getPlayerAvatar() != null ? getPlayerAvatar().equals(that.getPlayerAvatar()) : that.getPlayerAvatar() == null) &&
                    (getTeamName() != null ? getTeamName().equals(that.getTeamName()) : that.getTeamName() == null) &&
                    (getTeamFlag() != null ? getTeamFlag().equals(that.getTeamFlag()) : that.getTeamFlag() == null);
        }

        @Override
        public int hashCode() {
            int result = getAnchorState() != null ? getAnchorState().hashCode() : 0;
            // Folds the 64-bit ranking into an int by XOR-ing its high and low halves: ranking 5
            // gives 5, while 4294967297 (high word 1, low word 1) gives 0.
            result = 31 * result + (int) (getRanking() ^ (getRanking() >>> 32));
            result = 31 * result + (getPlayerName() != null ? getPlayerName().hashCode() : 0);
            result = 31 * result + (getPlayerAvatar() != null ? getPlayerAvatar().hashCode() : 0);
            result = 31 * result + (getTeamName() != null ? getTeamName().hashCode() : 0);
            result = 31 * result + (getTeamFlag() != null ? getTeamFlag().hashCode() : 0);
            result = 31 * result + (int) (getAssists() ^ (getAssists() >>> 32));
            return result;
        }


        public String getAnchorState() {
            return anchorState;
        }

        public void setAnchorState(String anchorState) {
            this.anchorState = anchorState;
        }

        public long getRanking() {
            return ranking;
        }

        public void setRanking(long ranking) {
            this.ranking = ranking;
        }

        public String getPlayerName() {
            return playerName;
        }

        public void setPlayerName(String playerName) {
            this.playerName = playerName;
        }

        public String getPlayerAvatar() {
            return playerAvatar;
        }

        public void setPlayerAvatar(String playerAvatar) {
            this.playerAvatar = playerAvatar;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getTeamFlag() {
            return teamFlag;
        }

        public void setTeamFlag(String teamFlag) {
            this.teamFlag = teamFlag;
        }

        public long getAssists() {
            return assists;
        }

        public void setAssists(long assists) {
            this.assists = assists;
        }



        @Override
        public String toString() {
            return "AssistStructure{" +
                    "anchorState='" + anchorState + '\'' +
                    ", ranking=" + ranking +
                    ", playerName='" + playerName + '\'' +
                    ", playerAvatar='" + playerAvatar + '\'' +
                    ", teamName='" + teamName + '\'' +
                    ", teamFlag='" + teamFlag + '\'' +
                    ", assists=" + assists +
                    '}';
        }

        /**
         * Used by the outer class's parcel constructor to create each list element.
         */
        public static final IParcelable.Creator<AssistStructure> CREATOR = new IParcelable.Creator<AssistStructure>() {

            @Override
            public AssistStructure createFromParcel(IParcel source) {
                return new AssistStructure(source);
            }

            @Override
            public AssistStructure[] newArray(int size) {
                return new AssistStructure[size];
            }
        };
    }
}
