/*
 * Describes one navigation route option: an id, a route tactic, an arrival time string, integer
 * traffic condition and duration, and a nested DistanceStructure. It travels by Java serialization
 * or by IParcel. writeToParcel emits the three strings, the two ints, then the distance as a
 * nested parcelable, and the IParcel constructor reads the same sequence. Equality and hashing
 * cover all six fields, with the distance compared through its own equals.
 */
package com.obbetia.ai.ourex.nlu.message.responese.mapnavigation;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

public class LineStructure implements Serializable, IParcelable {
    private static final long serialVersionUID = 1L;

    /**
     * 路线Id
     */
    private String id;
    /**
     * 行驶路线方案
     */
    private String navigationTactic;
    /**
     * 预计到达时间
     */
    private String arrivalTime;
    /**
     * 路况情况
     */
    private int trafficCondition;
    /**
     * 时长
     */
    private int duration;
    /**
     * 距离
     */
    private DistanceStructure distance;

    public LineStructure() {

    }

    public LineStructure(IParcel in) {
        id = in.readString();
        navigationTactic = in.readString();
        arrivalTime = in.readString();
        // Reading the two ints in the other order would swap trafficCondition and duration without
        // any error, since both are ints.
        trafficCondition = in.readInt();
        duration = in.readInt();
        // Passes DistanceStructure's class loader for the nested object; it stays the last read
        // because distance is the last value written.
        distance = in.readParcelable(DistanceStructure.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LineStructure line = (LineStructure) o;
        // The two ints are checked first, so lines differing in traffic or duration are rejected
        // before any string or distance comparison; distance equality rests on
        // DistanceStructure.equals.
        return trafficCondition == line.trafficCondition &&
                duration == line.duration &&
                Objects.equals(id, line.id) &&
                Objects.equals(navigationTactic, line.navigationTactic) &&
                Objects.equals(arrivalTime, line.arrivalTime) &&
                Objects.equals(distance, line.distance);
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public DistanceStructure getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getNavigationTactic() {
        return navigationTactic;
    }

    public int getTrafficCondition() {
        return trafficCondition;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, navigationTactic, arrivalTime, trafficCondition, duration, distance);
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setDistance(DistanceStructure distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNavigationTactic(String navigationTactic) {
        this.navigationTactic = navigationTactic;
    }

    public void setTrafficCondition(int trafficCondition) {
        this.trafficCondition = trafficCondition;
    }

    @Override
    public String toString() {
        return "LineStructure{" +
                "id='" + id + '\'' +
                ", navigationTactic='" + navigationTactic + '\'' +
                ", arrivalTime='" + arrivalTime + '\'' +
                ", trafficCondition=" + trafficCondition +
                ", duration=" + duration +
                ", distance=" + distance +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(navigationTactic);
        dest.writeString(arrivalTime);
        dest.writeInt(trafficCondition);
        dest.writeInt(duration);
        // flags is forwarded unchanged to the nested distance write.
        dest.writeParcelable(distance, flags);
    }

    /**
     * Rebuilds a LineStructure from a parcel through the IParcel constructor; newArray returns an
     * array of the requested size filled with null.
     */
    public static final Creator<LineStructure> CREATOR = new Creator<LineStructure>() {
        @Override
        public LineStructure createFromParcel(IParcel in) {
            return new LineStructure(in);
        }

        @Override
        public LineStructure[] newArray(int size) {
            return new LineStructure[size];
        }
    };
}
