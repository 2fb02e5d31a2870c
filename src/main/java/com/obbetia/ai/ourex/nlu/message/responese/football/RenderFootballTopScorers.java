/*
 * Holds a football top-scorers table: a token, a category string and a list of scorer rows, each
 * with ranking, player and team details, total goals and penalty goals. Data moves through an
 * IParcel. The parcel constructor reads the base Payload fields, then token, category and the
 * list, building the list row by row through ScorerStructure.CREATOR, and writeToParcel emits the
 * same sequence. Each row flattens its eight fields in a fixed order shared by its own constructor
 * and writer. equals and hashCode compare values null-safely, so two tables match only when their
 * rows match in the same order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.football;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;

public class RenderFootballTopScorers extends Payload {
    /**
     * Opaque text in this class; it is only copied through the parcel, compared and printed.
     */
    private String token;
    private String matchCategory;

    /**
     * Rows stay in the order received or set; no sorting by ranking or goals happens here.
     */
    private List<ScorerStructure> scorers;

    /**
     * All three fields start null, which equals, hashCode and toString handle without error.
     */
    public RenderFootballTopScorers() {
    }

    /**
     * super(p) must come first because Payload's fields precede token, category and list in the
     * stream.
     */
    public RenderFootballTopScorers(IParcel p) {
        super(p);
        token = p.readString();
        matchCategory = p.readString();
        // Each row is rebuilt by ScorerStructure.CREATOR reading eight values in that class's
        // fixed order.
        scorers = p.createTypedArrayList(ScorerStructure.CREATOR);
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Writes base fields, then token, category and list, the same sequence the parcel
        // constructor reads; changing one side alone shifts every later value.
        super.writeToParcel(dest, flags);
        dest.writeString(token);
        dest.writeString(matchCategory);
        dest.writeTypedList(scorers);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenderFootballTopScorers))
            return false;
        RenderFootballTopScorers that = (RenderFootballTopScorers) o;
        // token, category and list are compared; Payload's own fields do not take part in
        // equality.
        return (getToken() != null ? getToken().equals(that.getToken()) : that.getToken() == null) &&
                (getMatchCategory() != null ? getMatchCategory().equals(that.getMatchCategory()) : that.getMatchCategory() == null) &&
                (getScorers() != null ? getScorers().equals(that.getScorers()) : that.getScorers() == null);
    }

    @Override
    public int hashCode() {
        // Each null field adds 0; with all three fields null the result stays 0, while null
        // strings and an empty list give 1, the hash of an empty List.
        int result = getToken() != null ? getToken().hashCode() : 0;
        result = 31 * result + (getMatchCategory() != null ? getMatchCategory().hashCode() : 0);
        result = 31 * result + (getScorers() != null ? getScorers().hashCode() : 0);
        return result;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMatchCategory() {
        return matchCategory;
    }

    public void setMatchCategory(String matchCategory) {
        this.matchCategory = matchCategory;
    }

    public List<ScorerStructure> getScorers() {
        return scorers;
    }

    public void setScorers(List<ScorerStructure> scorers) {
        this.scorers = scorers;
    }

    @Override
    public String toString() {
        return "RenderFootballTopScorers{" +
                "token='" + token + '\'' +
                ", matchCategory='" + matchCategory + '\'' +
                ", scorers=" + scorers +
                '}';
    }

    /**
     * The parcel code calls createFromParcel to rebuild a table and newArray to get a null-filled
     * array of the requested size.
     */
    public static final IParcelable.Creator<RenderFootballTopScorers> CREATOR = new IParcelable.Creator<RenderFootballTopScorers>() {
        @Override
        public RenderFootballTopScorers createFromParcel(IParcel source) {
            return new RenderFootballTopScorers(source);
        }

        @Override
        public RenderFootballTopScorers[] newArray(int size) {
            return new RenderFootballTopScorers[size];
        }
    };

    /**
     * One scorer row; it can travel by Java serialization or through the parcel path, and the two
     * do not interact.
     */
    public static final class ScorerStructure implements Serializable, IParcelable {
        private static final long serialVersionUID = 1L;
        private String anchorState;
        private long ranking;
        private String playerName;
        private String playerAvatar;
        private String teamName;
        private String teamFlag;
        private long totalGoals;
        /**
         * Kept as a separate count from totalGoals; nothing here checks that it stays within
         * totalGoals or is non-negative.
         */
        private long penaltyGoal;

        public ScorerStructure() {
        }

        /**
         * Must read in the same sequence writeToParcel writes: state, ranking, name, avatar, team,
         * flag, total goals, penalty goals.
         */
        public ScorerStructure(IParcel p) {
            anchorState = p.readString();
            ranking = p.readLong();
            playerName = p.readString();
            playerAvatar = p.readString();
            teamName = p.readString();
            teamFlag = p.readString();
            // totalGoals and penaltyGoal are adjacent longs, so reversing either the reads or the
            // writes would silently exchange the two counts.
            totalGoals = p.readLong();
            penaltyGoal = p.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            // Order here is the contract with the parcel constructor; a new field goes at the same
            // slot in both.
            dest.writeString(anchorState);
            dest.writeLong(ranking);
            dest.writeString(playerName);
            dest.writeString(playerAvatar);
            dest.writeString(teamName);
            dest.writeString(teamFlag);
            dest.writeLong(totalGoals);
            dest.writeLong(penaltyGoal);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ScorerStructure))
                return false;
            ScorerStructure that = (ScorerStructure) o;
            // The three longs are checked first, then the five strings null-safely, so a null
            // string matches only null.
            return getRanking() == that.getRanking() &&
                    getTotalGoals() == that.getTotalGoals() &&
                    getPenaltyGoal() == that.getPenaltyGoal() &&
                    (getAnchorState() != null ? getAnchorState().equals(that.getAnchorState()) : that.getAnchorState() == null) &&
                    (getPlayerName() != null ? getPlayerName().equals(that.getPlayerName()) : that.getPlayerName() == null) &&
                    (getPlayerAvatar() != null ? getPlayerAvatar().equals(that.getPlayerAvatar()) : that.getPlayerAvatar() == null) &&
                    (getTeamName() != null ? getTeamName().equals(that.getTeamName()) : that.getTeamName() == null) &&
                    (getTeamFlag() != null ? getTeamFlag().equals(that.getTeamFlag()) : that.getTeamFlag() == null);
        }

        @Override
        public int hashCode() {
            int result = getAnchorState() != null ? getAnchorState().hashCode() : 0;
            // Folds the long into an int by XOR of its two halves: ranking 1 gives 1, and ranking
            // -1 gives 0, the same as ranking 0, because both halves are all ones.
            result = 31 * result + (int) (getRanking() ^ (getRanking() >>> 32));
            result = 31 * result + (getPlayerName() != null ? getPlayerName().hashCode() : 0);
            result = 31 * result + (getPlayerAvatar() != null ? getPlayerAvatar().hashCode() : 0);
            result = 31 * result + (getTeamName() != null ? getTeamName().hashCode() : 0);
            result = 31 * result + (getTeamFlag() != null ? getTeamFlag().hashCode() : 0);
            result = 31 * result + (int) (getTotalGoals() ^ (getTotalGoals() >>> 32));
            // The same fold on penaltyGoal: 3 gives 3, so rows differing only in penalties usually
            // hash differently.
            result = 31 * result + (int) (getPenaltyGoal() ^ (getPenaltyGoal() >>> 32));
            return result;
        }

        /**
         * Used by the outer class's parcel constructor to create each scorer row.
         */
        public static final IParcelable.Creator<ScorerStructure> CREATOR = new IParcelable.Creator<ScorerStructure>() {
            @Override
            public ScorerStructure createFromParcel(IParcel source) {
                return new ScorerStructure(source);
            }

            @Override
            public ScorerStructure[] newArray(int size) {
                return new ScorerStructure[size];
            }
        };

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

        public long getTotalGoals() {
            return totalGoals;
        }

        public void setTotalGoals(long totalGoals) {
            this.totalGoals = totalGoals;
        }

        public long getPenaltyGoal() {
            return penaltyGoal;
        }

        public void setPenaltyGoal(long penaltyGoal) {
            this.penaltyGoal = penaltyGoal;
        }

        @Override
        public String toString() {
            return "ScorerStructure{" +
                    "anchorState='" + anchorState + '\'' +
                    ", ranking=" + ranking +
                    ", playerName='" + playerName + '\'' +
                    ", playerAvatar='" + playerAvatar + '\'' +
                    ", teamName='" + teamName + '\'' +
                    ", teamFlag='" + teamFlag + '\'' +
                    ", totalGoals=" + totalGoals +
                    ", penaltyGoal=" + penaltyGoal +
                    '}';
        }
    }
}
