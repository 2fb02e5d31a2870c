/*
 * Carries a football points table as a message payload: a match category plus named groups, each
 * group holding rows of team standings. Writing nests level by level: the outer payload writes its
 * Payload part, the category and then the groups through writeTypedList, each GroupStructure
 * writes its name and then its team rows the same way, and each TeamStructure writes eleven
 * fields. Every IParcel constructor reads back in the same order its writeToParcel writes, and the
 * CREATOR constants let createTypedArrayList rebuild each level. equals and hashCode compare field
 * values down through the nested lists.
 */
package com.obbetia.ai.ourex.nlu.message.responese.football;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;

public class RenderFootballTeamPointsRanking extends Payload {
    /**
     * 比赛大类
     */
    private String matchCategory;

    /**
     * 分组列表
     */
    private List<GroupStructure> groupList;

    /**
     * Leaves matchCategory and groupList null; the null-safe checks in equals and hashCode accept
     * that state.
     */
    public RenderFootballTeamPointsRanking() {
    }

    /**
     * Reads the Payload part, then the category string, then the groups, which is the same order
     * writeToParcel writes them.
     */
    public RenderFootballTeamPointsRanking(IParcel in) {
        super(in);
        this.matchCategory = in.readString();
        // GroupStructure.CREATOR rebuilds each group, and each group in turn rebuilds its team
        // rows through TeamStructure.CREATOR.
        this.groupList = in.createTypedArrayList(GroupStructure.CREATOR);
    }

    /**
     * Factory the parcel layer uses to rebuild this payload; newArray only allocates an array of
     * null slots.
     */
    public static final IParcelable.Creator<RenderFootballTeamPointsRanking> CREATOR = new IParcelable.Creator<RenderFootballTeamPointsRanking>() {
        @Override
        public RenderFootballTeamPointsRanking createFromParcel(IParcel source) {
            return new RenderFootballTeamPointsRanking(source);
        }

        @Override
        public RenderFootballTeamPointsRanking[] newArray(int size) {
            return new RenderFootballTeamPointsRanking[size];
        }
    };

    public String getMatchCategory() {
        return matchCategory;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this payload.
     */
    public List<GroupStructure> getGroupList() {
        return groupList;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Superclass data first, then category, then groups; the IParcel constructor relies on
        // this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.matchCategory);
        dest.writeTypedList(this.groupList);
    }

    /**
     * Compares the category null-safely and then the group list, whose List.equals walks each
     * GroupStructure and from there every TeamStructure row.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof RenderFootballTeamPointsRanking)) return false;

        RenderFootballTeamPointsRanking that = (RenderFootballTeamPointsRanking) o;

        if (getMatchCategory() != null ? !getMatchCategory().equals(that.getMatchCategory()) : that.getMatchCategory() != null)
            return false;
        return getGroupList() != null ? getGroupList().equals(that.getGroupList()) : that.getGroupList() == null;
    }

    @Override
    public int hashCode() {
        // Combines category and group list with the 31 multiplier, 0 for either null, matching the
        // fields equals uses.
        int result = getMatchCategory() != null ? getMatchCategory().hashCode() : 0;
        result = 31 * result + (getGroupList() != null ? getGroupList().hashCode() : 0);
        return result;
    }

    public void setMatchCategory(String matchCategory) {
        this.matchCategory = matchCategory;
    }

    public void setGroupList(List<GroupStructure> groupList) {
        this.groupList = groupList;
    }

    @Override
    public String toString() {
        return "RenderFootballTeamPointsRanking{" +
                "matchCategory='" + matchCategory + '\'' +
                ", groupList=" + groupList +
                '}';
    }

    /**
     * One named group in the table with its team rows; both fields may be null.
     */
    public static final class GroupStructure implements Serializable, IParcelable {
        /**
         * 分组名称
         */
        private String groupName;
        /**
         * 分组下球队列表
         */
        private List<TeamStructure> teamList;

        public GroupStructure() {
        }

        /**
         * Reads the name and then the team rows, matching the order of writeToParcel in this
         * class.
         */
        public GroupStructure(IParcel in) {
            this.groupName = in.readString();
            this.teamList = in.createTypedArrayList(TeamStructure.CREATOR);
        }

        /**
         * Used by createTypedArrayList in the outer IParcel constructor to rebuild each group.
         */
        public static final Creator<GroupStructure> CREATOR = new Creator<GroupStructure>() {
            @Override
            public GroupStructure createFromParcel(IParcel source) {
                return new GroupStructure(source);
            }

            @Override
            public GroupStructure[] newArray(int size) {
                return new GroupStructure[size];
            }
        };

        public String getGroupName() {
            return groupName;
        }

        public List<TeamStructure> getTeamList() {
            return teamList;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setTeamList(List<TeamStructure> teamList) {
            this.teamList = teamList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            // The team rows are written after the name; the IParcel constructor reads them back in
            // this order.
            dest.writeString(this.groupName);
            dest.writeTypedList(this.teamList);
        }

        /**
         * Two groups are equal when names match null-safely and their team lists hold equal rows
         * in the same order.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof GroupStructure)) return false;

            GroupStructure that = (GroupStructure) o;

            if (getGroupName() != null ? !getGroupName().equals(that.getGroupName()) : that.getGroupName() != null)
                return false;
            return getTeamList() != null ? getTeamList().equals(that.getTeamList()) : that.getTeamList() == null;
        }

        @Override
        public int hashCode() {
            // Hash built from the same two fields equals compares, with 0 for either null.
            int result = getGroupName() != null ? getGroupName().hashCode() : 0;
            result = 31 * result + (getTeamList() != null ? getTeamList().hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "GroupStructure{" +
                    "groupName='" + groupName + '\'' +
                    ", teamList=" + teamList +
                    '}';
        }
    }

    /**
     * One row of the table; values are stored as given, and nothing computes or checks
     * goalDifference from goalFor and goalAgainst, or totalGames from won, drawn and lost, so a
     * row with won 2, drawn 1, lost 0 and totalGames 5 is kept exactly as set.
     */
    public static final class TeamStructure implements Serializable, IParcelable {
        /**
         * 排名
         */
        private long ranking;

        /**
         * 球队名称
         */
        private String team;

        /**
         * 总场次
         */
        private long totalGames;

        /**
         * 赢
         */
        private long won;

        /**
         * 平
         */
        private long drawn;

        /**
         * 输
         */
        private long lost;

        /**
         * 进球
         */
        private long goalFor;

        /**
         * 失球
         */
        private long goalAgainst;

        /**
         * 净胜球
         */
        private long goalDifference;

        /**
         * 积分
         */
        private long points;

        /**
         * Last field in the parcel layout, written and read after points.
         */
        private String teamFlag;

        public TeamStructure() {
        }

        /**
         * Reads ranking as a long, the team name, eight longs from totalGames through points, then
         * teamFlag; writeToParcel must keep this exact order.
         */
        public TeamStructure(IParcel in) {
            this.ranking = in.readLong();
            this.team = in.readString();
            this.totalGames = in.readLong();
            this.won = in.readLong();
            this.drawn = in.readLong();
            this.lost = in.readLong();
            this.goalFor = in.readLong();
            this.goalAgainst = in.readLong();
            this.goalDifference = in.readLong();
            this.points = in.readLong();
            this.teamFlag = in.readString();
        }

        /**
         * Used by createTypedArrayList in GroupStructure to rebuild each team row.
         */
        public static final Creator<TeamStructure> CREATOR = new Creator<TeamStructure>() {
            @Override
            public TeamStructure createFromParcel(IParcel source) {
                return new TeamStructure(source);
            }

            @Override
            public TeamStructure[] newArray(int size) {
                return new TeamStructure[size];
            }
        };

        public long getRanking() {
            return ranking;
        }

        public String getTeam() {
            return team;
        }

        public long getTotalGames() {
            return totalGames;
        }

        public long getWon() {
            return won;
        }

        public long getDrawn() {
            return drawn;
        }

        public long getLost() {
            return lost;
        }

        public long getGoalFor() {
            return goalFor;
        }

        public long getGoalAgainst() {
            return goalAgainst;
        }

        public long getGoalDifference() {
            return goalDifference;
        }

        public long getPoints() {
            return points;
        }

        public String getTeamFlag() {
            return teamFlag;
        }

        public void setRanking(long ranking) {
            this.ranking = ranking;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public void setTotalGames(long totalGames) {
            this.totalGames = totalGames;
        }

        public void setWon(long won) {
            this.won = won;
        }

        public void setDrawn(long drawn) {
            this.drawn = drawn;
        }

        public void setLost(long lost) {
            this.lost = lost;
        }

        public void setGoalFor(long goalFor) {
            this.goalFor = goalFor;
        }

        public void setGoalAgainst(long goalAgainst) {
            this.goalAgainst = goalAgainst;
        }

        public void setGoalDifference(long goalDifference) {
            this.goalDifference = goalDifference;
        }

        public void setPoints(long points) {
            this.points = points;
        }

        public void setTeamFlag(String teamFlag) {
            this.teamFlag = teamFlag;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof TeamStructure)) return false;

            TeamStructure that = (TeamStructure) o;

            // The nine long fields are compared with != first; team and teamFlag then use
            // null-safe checks in which two nulls match.
            if (getRanking() != that.getRanking()) return false;
            if (getTotalGames() != that.getTotalGames()) return false;
            if (getWon() != that.getWon()) return false;
            if (getDrawn() != that.getDrawn()) return false;
            if (getLost() != that.getLost()) return false;
            if (getGoalFor() != that.getGoalFor()) return false;
            if (getGoalAgainst() != that.getGoalAgainst()) return false;
            if (getGoalDifference() != that.getGoalDifference()) return false;
            if (getPoints() != that.getPoints()) return false;
            if (getTeam() != null ? !getTeam().equals(that.getTeam()) : that.getTeam() != null)
                return false;
            return getTeamFlag() != null ? getTeamFlag().equals(that.getTeamFlag()) : that.getTeamFlag() == null;
        }

        @Override
        public int hashCode() {
            // Each long is folded by XOR of its high and low halves before the cast; for example
            // ranking -1 gives 0xFFFFFFFF00000000, which casts to 0, the same contribution as
            // ranking 0.
            int result = (int) (getRanking() ^ (getRanking() >>> 32));
            result = 31 * result + (getTeam() != null ? getTeam().hashCode() : 0);
            result = 31 * result + (int) (getTotalGames() ^ (getTotalGames() >>> 32));
            result = 31 * result + (int) (getWon() ^ (getWon() >>> 32));
            result = 31 * result + (int) (getDrawn() ^ (getDrawn() >>> 32));
            result = 31 * result + (int) (getLost() ^ (getLost() >>> 32));
            result = 31 * result + (int) (getGoalFor() ^ (getGoalFor() >>> 32));
            result = 31 * result + (int) (getGoalAgainst() ^ (getGoalAgainst() >>> 32));
            result = 31 * result + (int) (getGoalDifference() ^ (getGoalDifference() >>> 32));
            result = 31 * result + (int) (getPoints() ^ (getPoints() >>> 32));
            // teamFlag is folded in last, with 0 when it is null, so all eleven fields compared in
            // equals feed the hash.
            result = 31 * result + (getTeamFlag() != null ? getTeamFlag().hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "TeamStructure{" +
                    "ranking=" + ranking +
                    ", team='" + team + '\'' +
                    ", totalGames=" + totalGames +
                    ", won=" + won +
                    ", drawn=" + drawn +
                    ", lost=" + lost +
                    ", goalFor=" + goalFor +
                    ", goalAgainst=" + goalAgainst +
                    ", goalDifference=" + goalDifference +
                    ", points=" + points +
                    ", teamFlag='" + teamFlag + '\'' +
                    '}';
        }

        /**
         * Returns 0, flagging no special contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            // Must mirror the IParcel constructor: ranking, team, eight longs from totalGames
            // through points, then teamFlag.
            dest.writeLong(this.ranking);
            dest.writeString(this.team);
            dest.writeLong(this.totalGames);
            dest.writeLong(this.won);
            dest.writeLong(this.drawn);
            dest.writeLong(this.lost);
            dest.writeLong(this.goalFor);
            dest.writeLong(this.goalAgainst);
            dest.writeLong(this.goalDifference);
            dest.writeLong(this.points);
            dest.writeString(this.teamFlag);
        }
    }
}
