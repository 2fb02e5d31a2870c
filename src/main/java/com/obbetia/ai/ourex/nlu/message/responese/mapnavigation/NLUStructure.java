/*
 * Holds the parsed slots of a map navigation command: the action, origin, lists of destinations
 * and passing points, travel and route preferences, highway options, arrival time, a search
 * radius, a road name, a direction and an integer navigation flag. Instances are plain mutable
 * holders that can move by Java serialization or by IParcel. writeToParcel and the IParcel
 * constructor walk the thirteen fields in one fixed sequence. Strings and ints are handled one by
 * one and the two lists through the string-list calls. A new field must go at the same position in
 * both, and also into equals, hashCode and toString.
 */
package com.obbetia.ai.ourex.nlu.message.responese.mapnavigation;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Both list fields are compared with List.equals, so element order and duplicates matter:
 * destinations ["A", "B"] does not equal ["B", "A"], and ["A"] does not equal ["A", "A"].
 */
public class NLUStructure implements Serializable, IParcelable {
    private static final long serialVersionUID = 1L;

    /**
     * 操作类型
     * */
    private String action;

    /**
     * 起点
     * */
    private String origin;
    /**
     * 终点
     * */
    private List<String> destinations;

    /**
     * 经过点, 如搜索沿途点
     * */
    private List<String> passingPoints;
    /**
     * 出行方式
     * */

    private String travelMode;


    /**
     * 算路偏好
     * */
    private String routeChoice;

    /**
     * 高速偏好
     * */

    private String preferHighway;

    /**
     * 高速费用
     * */
    private String highwayFee;

    /**
     * 预定到达时间
     * */
    private String arrivalTime;

    /**
     * 计算周边半径
     * */
    private int radius;

    /**
     * 道路名
     * */
    private String roadName;

    /**
     * 方向
     * */
    private String direction;

    /**
     * 是否在导航模式下
     * */
    private int navigation;

    /**
     * Leaves every reference field null and radius and navigation at 0, so two freshly built
     * instances are equal.
     */
    public NLUStructure()  {

    }

    public NLUStructure(IParcel in) {
        action = in.readString();
        origin = in.readString();
        // Lists come back through createStringArrayList, the counterpart of the writeStringList
        // calls in writeToParcel, and must stay between origin and travelMode on both sides.
        destinations = in.createStringArrayList();
        passingPoints = in.createStringArrayList();
        travelMode = in.readString();
        routeChoice = in.readString();
        preferHighway = in.readString();
        highwayFee = in.readString();
        arrivalTime = in.readString();
        // radius and navigation are the only ints; each read must line up with the matching
        // writeInt, so radius sits after arrivalTime and navigation is the final value.
        radius = in.readInt();
        roadName = in.readString();
        direction = in.readString();
        navigation = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NLUStructure that = (NLUStructure) o;
        // The two int fields are checked first, so instances differing in radius or navigation are
        // rejected without any string or list comparison.
        return radius == that.radius &&
                navigation == that.navigation &&
                Objects.equals(action, that.action) &&
                Objects.equals(origin, that.origin) &&
                Objects.equals(destinations, that.destinations) &&
                Objects.equals(passingPoints, that.passingPoints) &&
                Objects.equals(travelMode, that.travelMode) &&
                Objects.equals(routeChoice, that.routeChoice) &&
                Objects.equals(preferHighway, that.preferHighway) &&
                Objects.equals(highwayFee, that.highwayFee) &&
                Objects.equals(arrivalTime, that.arrivalTime) &&
                Objects.equals(roadName, that.roadName) &&
                Objects.equals(direction, that.direction);
    }

    public String getAction() {
        return action;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public List<String> getDestinations() {
        return destinations;
    }

    public String getDirection() {
        return direction;
    }

    public String getHighwayFee() {
        return highwayFee;
    }

    public int getNavigation() {
        return navigation;
    }

    public String getOrigin() {
        return origin;
    }

    public List<String> getPassingPoints() {
        return passingPoints;
    }

    public String getPreferHighway() {
        return preferHighway;
    }

    public int getRadius() {
        return radius;
    }

    public String getRoadName() {
        return roadName;
    }

    public String getRouteChoice() {
        return routeChoice;
    }

    public String getTravelMode() {
        return travelMode;
    }

    @Override
    public int hashCode() {
        // Hashes all thirteen fields that equals compares; a list's hash comes from List.hashCode,
        // so editing a stored list in place also changes this object's hash.
        return Objects.hash(action, origin, destinations, passingPoints, travelMode, routeChoice, preferHighway, highwayFee, arrivalTime, radius, roadName, direction, navigation);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up here and in equals and hashCode.
     */
    public void setDestinations(List<String> destinations) {
        this.destinations = destinations;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setHighwayFee(String highwayFee) {
        this.highwayFee = highwayFee;
    }

    public void setNavigation(int navigation) {
        this.navigation = navigation;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPassingPoints(List<String> passingPoints) {
        this.passingPoints = passingPoints;
    }

    public void setPreferHighway(String preferHighway) {
        this.preferHighway = preferHighway;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setRouteChoice(String routeChoice) {
        this.routeChoice = routeChoice;
    }

    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }

    @Override
    public String toString() {
        return "NLUStructure{" +
                "action='" + action + '\'' +
                ", origin='" + origin + '\'' +
                ", destinations=" + destinations +
                ", passingPoints=" + passingPoints +
                ", travelMode='" + travelMode + '\'' +
                ", routeChoice='" + routeChoice + '\'' +
                ", preferHighway='" + preferHighway + '\'' +
                ", highwayFee='" + highwayFee + '\'' +
                ", arrivalTime='" + arrivalTime + '\'' +
                ", radius=" + radius +
                ", roadName='" + roadName + '\'' +
                ", direction='" + direction + '\'' +
                ", navigation=" + navigation +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(origin);
        dest.writeStringList(destinations);
        dest.writeStringList(passingPoints);
        dest.writeString(travelMode);
        dest.writeString(routeChoice);
        dest.writeString(preferHighway);
        dest.writeString(highwayFee);
        dest.writeString(arrivalTime);
        dest.writeInt(radius);
        dest.writeString(roadName);
        dest.writeString(direction);
        // navigation is the last value in the stream, matching the final read in the IParcel
        // constructor.
        dest.writeInt(navigation);
    }

    /**
     * Builds instances from a parcel through the IParcel constructor; newArray gives a null-filled
     * array of the given size, and a negative size throws NegativeArraySizeException.
     */
    public static final Creator<NLUStructure> CREATOR = new Creator<NLUStructure>() {
        @Override
        public NLUStructure createFromParcel(IParcel in) {
            return new NLUStructure(in);
        }

        @Override
        public NLUStructure[] newArray(int size) {
            return new NLUStructure[size];
        }
    };
}
