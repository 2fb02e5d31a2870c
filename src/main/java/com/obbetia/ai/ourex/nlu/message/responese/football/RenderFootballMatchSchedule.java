/*
 * Carries a list of football match schedule entries as a message payload that can be written to
 * and rebuilt from an IParcel. The outer class writes its Payload part first and then the list of
 * Schedule entries, and its IParcel constructor reads them back in that same order, with
 * Schedule.CREATOR building each entry. Schedule writes and reads its twelve fields in one fixed
 * sequence, so the read and write sequences must stay in step or every later field comes from the
 * wrong position. equals and hashCode on both types work on field values.
 */
package com.obbetia.ai.ourex.nlu.message.responese.football;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;

public class RenderFootballMatchSchedule extends Payload {
    /**
     * 比赛赛程列表
     */
    private List<Schedule> scheduleList;

    /**
     * Leaves scheduleList null; equals and hashCode treat a null list as a value of its own that
     * matches only another null list.
     */
    public RenderFootballMatchSchedule() {
    }

    /**
     * The Payload part is read through super(in) before the list, mirroring writeToParcel, which
     * writes the superclass data before the list; swapping either side misaligns the stream.
     */
    public RenderFootballMatchSchedule(IParcel in) {
        super(in);
        // Each element is rebuilt by Schedule.CREATOR, so the data must have been written with
        // writeTypedList over Schedule entries.
        this.scheduleList = in.createTypedArrayList(Schedule.CREATOR);
    }

    /**
     * Factory that the parcel layer uses to rebuild this payload: createFromParcel delegates to
     * the IParcel constructor, and newArray only allocates an array whose slots are all null.
     */
    public static final IParcelable.Creator<RenderFootballMatchSchedule> CREATOR = new IParcelable.Creator<RenderFootballMatchSchedule>() {
        @Override
        public RenderFootballMatchSchedule createFromParcel(IParcel source) {
            return new RenderFootballMatchSchedule(source);
        }

        @Override
        public RenderFootballMatchSchedule[] newArray(int size) {
            return new RenderFootballMatchSchedule[size];
        }
    };

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this payload.
     */
    public List<Schedule> getScheduleList() {
        return scheduleList;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass data; the IParcel constructor depends on this order.
        dest.writeTypedList(this.scheduleList);
    }

    /**
     * Equality rests on scheduleList alone, compared element by element through Schedule.equals;
     * two null lists are equal, while a null and a non-null list are not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof RenderFootballMatchSchedule)) return false;

        RenderFootballMatchSchedule that = (RenderFootballMatchSchedule) o;

        return scheduleList != null ? scheduleList.equals(that.scheduleList) : that.scheduleList == null;
    }

    @Override
    public int hashCode() {
        // Built from the list alone, with 0 for null, so objects that equals accepts always get
        // the same hash.
        return scheduleList != null ? scheduleList.hashCode() : 0;
    }

    public void setScheduleList(List<Schedule> scheduleList) {
        this.scheduleList = scheduleList;
    }

    @Override
    public String toString() {
        return "RenderFootballMatchSchedule{" +
                "scheduleList=" + scheduleList +
                '}';
    }

    /**
     * One match entry: teams, flags, date and time as strings, plus round and scores as longs.
     */
    public static final class Schedule implements Serializable, IParcelable {

        private static final long serialVersionUID = 1L;

        /**
         * 比赛大类
         */
        private String matchCategory;


        /**
         * 比赛日期
         */
        private String date;

        /**
         * 比赛时间
         */
        private String time;


        /**
         * 比赛类型或阶段
         */
        private String matchType;

        /**
         * 比赛轮次，数值型
         */
        private long matchRound;

        /**
         * 主队名称
         */
        private String homeTeam;


        /**
         * 客队名称
         */
        private String guestTeam;

        /**
         * 主队国旗
         */

        private String homeFlag;

        /**
         * 客队国旗
         */
        private String guestFlag;

        /**
         * 比赛状态
         */
        private String matchStates;

        /**
         * 主队得分
         */
        private long homeScore;

        /**
         * 客队得分
         */

        private long guestScore;


        public Schedule() {
        }

        /**
         * Reads four strings, the round as a long, five strings, then both scores as longs; this
         * is exactly the order writeToParcel writes, and any new field must be added at the same
         * position on both sides.
         */
        public Schedule(IParcel in) {
            this.matchCategory = in.readString();
            this.date = in.readString();
            this.time = in.readString();
            this.matchType = in.readString();
            this.matchRound = in.readLong();
            this.homeTeam = in.readString();
            this.guestTeam = in.readString();
            this.homeFlag = in.readString();
            this.guestFlag = in.readString();
            this.matchStates = in.readString();
            this.homeScore = in.readLong();
            this.guestScore = in.readLong();
        }

        /**
         * Used by createTypedArrayList in the outer class to rebuild each entry.
         */
        public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
            @Override
            public Schedule createFromParcel(IParcel source) {
                return new Schedule(source);
            }

            @Override
            public Schedule[] newArray(int size) {
                return new Schedule[size];
            }
        };

        public String getMatchCategory() {
            return matchCategory;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getMatchType() {
            return matchType;
        }

        public long getMatchRound() {
            return matchRound;
        }

        public String getHomeTeam() {
            return homeTeam;
        }

        public String getGuestTeam() {
            return guestTeam;
        }

        public String getHomeFlag() {
            return homeFlag;
        }

        public String getGuestFlag() {
            return guestFlag;
        }

        public String getMatchStates() {
            return matchStates;
        }

        public long getHomeScore() {
            return homeScore;
        }

        public long getGuestScore() {
            return guestScore;
        }


        public void setMatchCategory(String matchCategory) {
            this.matchCategory = matchCategory;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setMatchType(String matchType) {
            this.matchType = matchType;
        }

        public void setMatchRound(long matchRound) {
            this.matchRound = matchRound;
        }

        public void setHomeTeam(String homeTeam) {
            this.homeTeam = homeTeam;
        }

        public void setGuestTeam(String guestTeam) {
            this.guestTeam = guestTeam;
        }

        public void setHomeFlag(String homeFlag) {
            this.homeFlag = homeFlag;
        }

        public void setGuestFlag(String guestFlag) {
            this.guestFlag = guestFlag;
        }

        public void setMatchStates(String matchStates) {
            this.matchStates = matchStates;
        }

        public void setHomeScore(long homeScore) {
            this.homeScore = homeScore;
        }

        public void setGuestScore(long guestScore) {
            this.guestScore = guestScore;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof Schedule)) return false;

            Schedule schedule = (Schedule) o;

            // The three long fields are compared with != first; each String then uses a null-safe
            // check in which two nulls match and a null never matches a non-null value.
            if (getMatchRound() != schedule.getMatchRound()) return false;
            if (getHomeScore() != schedule.getHomeScore()) return false;
            if (getGuestScore() != schedule.getGuestScore()) return false;
            if (getMatchCategory() != null ? !getMatchCategory().equals(schedule.getMatchCategory()) : schedule.getMatchCategory() != null)
                return false;
            if (getDate() != null ? !getDate().equals(schedule.getDate()) : schedule.getDate() != null)
                return false;
            if (getTime() != null ? !getTime().equals(schedule.getTime()) : schedule.getTime() != null)
                return false;
            if (getMatchType() != null ? !getMatchType().equals(schedule.getMatchType()) : schedule.getMatchType() != null)
                return false;
            if (getHomeTeam() != null ? !getHomeTeam().equals(schedule.getHomeTeam()) : schedule.getHomeTeam() != null)
                return false;
            if (getGuestTeam() != null ? !getGuestTeam().equals(schedule.getGuestTeam()) : schedule.getGuestTeam() != null)
                return false;
            if (getHomeFlag() != null ? !getHomeFlag().equals(schedule.getHomeFlag()) : schedule.getHomeFlag() != null)
                return false;
            if (getGuestFlag() != null ? !getGuestFlag().equals(schedule.getGuestFlag()) : schedule.getGuestFlag() != null)
                return false;
            return getMatchStates() != null ? getMatchStates().equals(schedule.getMatchStates()) : schedule.getMatchStates() == null;
        }

        @Override
        public int hashCode() {

            // Folds the same twelve fields that equals compares, multiplying by 31 at each step,
            // with a null String counting as 0.
            int result = getMatchCategory() != null ? getMatchCategory().hashCode() : 0;


            result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
            result = 31 * result + (getTime() != null ? getTime().hashCode() : 0);
            result = 31 * result + (getMatchType() != null ? getMatchType().hashCode() : 0);
            // XORs the high and low 32 bits of the long before casting, so both halves contribute;
            // for example 1L << 32 gives 1 >>> 0 XOR, that is 0x100000001, which casts to 1, the
            // same as matchRound 1.
            result = 31 * result + (int) (getMatchRound() ^ (getMatchRound() >>> 32));
            result = 31 * result + (getHomeTeam() != null ? getHomeTeam().hashCode() : 0);
            result = 31 * result + (getGuestTeam() != null ? getGuestTeam().hashCode() : 0);
            result = 31 * result + (getHomeFlag() != null ? getHomeFlag().hashCode() : 0);
            result = 31 * result + (getGuestFlag() != null ? getGuestFlag().hashCode() : 0);
            result = 31 * result + (getMatchStates() != null ? getMatchStates().hashCode() : 0);
            result = 31 * result + (int) (getHomeScore() ^ (getHomeScore() >>> 32));
            result = 31 * result + (int) (getGuestScore() ^ (getGuestScore() >>> 32));
            return result;
        }

        @Override
        public String toString() {
            return "Schedule{" +
                    "matchCategory='" + matchCategory + '\'' +
                    ", date='" + date + '\'' +
                    ", time='" + time + '\'' +
                    ", matchType='" + matchType + '\'' +
                    ", matchRound=" + matchRound +
                    ", homeTeam='" + homeTeam + '\'' +
                    ", guestTeam='" + guestTeam + '\'' +
                    ", homeFlag='" + homeFlag + '\'' +
                    ", guestFlag='" + guestFlag + '\'' +
                    ", matchStates='" + matchStates + '\'' +
                    ", homeScore='" + homeScore + '\'' +
                    ", guestScore='" + guestScore + '\'' +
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
            // Must write in the same order the IParcel constructor reads: four strings, the round,
            // five strings, then home and guest scores.
            dest.writeString(this.matchCategory);
            dest.writeString(this.date);
            dest.writeString(this.time);
            dest.writeString(this.matchType);
            dest.writeLong(this.matchRound);
            dest.writeString(this.homeTeam);
            dest.writeString(this.guestTeam);
            dest.writeString(this.homeFlag);
            dest.writeString(this.guestFlag);
            dest.writeString(this.matchStates);
            dest.writeLong(this.homeScore);
            dest.writeLong(this.guestScore);
        }
    }
}
