/*
 * Holds one usage record for a package and class: start counts, startup duration, callers and
 * start and exit timestamps, all in public mutable fields. It travels between processes as a
 * Parcelable. writeToParcel and the Parcel constructor handle the fields in one fixed order, and
 * CREATOR lets the Android framework rebuild single records and arrays of them. toString renders
 * every field for logging.
 */
package veldatia.sal.system;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Provide various usages information.
 *
 **/
public class CCUsageStats implements Parcelable {

    public String packageName;

    public String className;

    public int processStartTimes;

    public int activityStartupDuration;

    public int activityResumeTimes;

    public int activityOnCreateTimes;

    public String activityStartupCaller;

    public long activityStartupTime;

    public long activityExitTime;

    public long serviceStartupTime;

    public long serviceExitTime;

    public String serviceStartupCaller;

    public long uptime;

    public long currentTime;

    /**
     * Leaves the strings null and the numbers zero, so a producer fills the public fields directly
     * after construction.
     */
    public CCUsageStats() {
        //Do nothing
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are written, which holds because only strings, ints
        // and longs go into the parcel.
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CCUsageStats{");
        // String fields are wrapped in single quotes, and StringBuilder appends a null field as
        // the text null, for example packageName='null'.
        sb.append("packageName='").append(packageName).append("\', ");
        sb.append("className='").append(className).append("\', ");
        sb.append("processStartTimes=").append(processStartTimes).append(", ");
        sb.append("activityStartupDuration=").append(activityStartupDuration).append(", ");
        sb.append("activityResumeTimes=").append(activityResumeTimes).append(", ");
        sb.append("activityOnCreateTimes=").append(activityOnCreateTimes).append(", ");
        sb.append("activityStartupCaller=\'").append(activityStartupCaller).append("\', ");
        sb.append("activityStartupTime=").append(activityStartupTime).append(", ");
        sb.append("activityExitTime=").append(activityExitTime).append(", ");
        sb.append("serviceStartupTime=").append(serviceStartupTime).append(", ");
        sb.append("serviceExitTime=").append(serviceExitTime).append(", ");
        sb.append("serviceStartupCaller=\'").append(serviceStartupCaller).append("\', ");
        sb.append("uptime=").append(uptime).append(", ");
        sb.append("currentTime=").append(currentTime);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence of writes is the wire format: the Parcel constructor must read the same
        // types in the same order, or every later field gets shifted values.
        dest.writeString(this.packageName);
        dest.writeString(this.className);
        dest.writeInt(this.processStartTimes);
        dest.writeInt(this.activityStartupDuration);
        dest.writeInt(this.activityResumeTimes);
        dest.writeInt(this.activityOnCreateTimes);
        dest.writeString(this.activityStartupCaller);

        dest.writeLong(this.activityStartupTime);
        dest.writeLong(this.activityExitTime);
        dest.writeLong(this.serviceStartupTime);
        dest.writeLong(this.serviceExitTime);
        dest.writeString(this.serviceStartupCaller);
        dest.writeLong(this.uptime);
        dest.writeLong(this.currentTime);
    }

    /**
     * The reads mirror writeToParcel one for one, so a new field must be added at the same
     * position in both methods.
     */
    public CCUsageStats(Parcel in) {
        this.packageName = in.readString();
        this.className = in.readString();
        this.processStartTimes = in.readInt();
        this.activityStartupDuration = in.readInt();
        this.activityResumeTimes = in.readInt();
        this.activityOnCreateTimes = in.readInt();
        this.activityStartupCaller = in.readString();

        this.activityStartupTime = in.readLong();
        this.activityExitTime = in.readLong();
        this.serviceStartupTime = in.readLong();
        this.serviceExitTime = in.readLong();
        this.serviceStartupCaller = in.readString();
        this.uptime = in.readLong();
        this.currentTime = in.readLong();
    }

    /**
     * Parcelable unmarshalling looks up a static field named exactly CREATOR. newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<CCUsageStats> CREATOR = new Creator<CCUsageStats>() {
        @Override
        public CCUsageStats createFromParcel(Parcel in) {
            return new CCUsageStats(in);
        }

        @Override
        public CCUsageStats[] newArray(int size) {
            return new CCUsageStats[size];
        }
    };
}
