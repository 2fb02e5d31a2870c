/*
 * Describes one point of interest in a map result: id, category type, a selected flag, title,
 * name, a nested AddressStructure, coordinate system name, longitude and latitude as doubles, and
 * a nested DistanceStructure. It can move by Java serialization or by IParcel. writeToParcel and
 * the IParcel constructor walk the ten fields in the same fixed sequence, handing the two nested
 * objects to writeParcelable and readParcelable. Equality and hashing cover all ten fields,
 * delegating to the nested objects' own equals and hashCode.
 */
package com.obbetia.ai.ourex.nlu.message.responese.mapnavigation;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * No field is validated: latitude and longitude accept any double, including NaN, and any string
 * field may be null.
 */
public class PoiStructure implements Serializable, IParcelable {
    private static final long serialVersionUID = 1L;

    /**
     * Poi的Id
     */
    private String id;

    /**
     * Poi 分类名
     */
    private String type;

    /**
     * 是否选中
     */
    private boolean selected;

    /**
     * Poi标题
     */
    private String title;

    /**
     * Poi名称
     */
    private String name;

    /**
     * Poi地址
     */
    private AddressStructure address;

    /**
     * Poi坐标系统
     */
    private String geoCoordinateSystem;

    /**
     * Poi经度
     */
    private double longitude;

    /**
     * Poi纬度
     */
    private double latitude;

    /**
     * Poi距离
     */
    private DistanceStructure distance;

    /**
     * Leaves strings and nested objects null, selected false and both coordinates 0.0.
     */
    public PoiStructure() {

    }

    public PoiStructure(IParcel in) {
        id = in.readString();
        type = in.readString();
        // The flag is a byte on the wire: only the value 1 reads back as true, so any other byte,
        // for example 2, yields false.
        selected = in.readByte() == 1;
        title = in.readString();
        name = in.readString();
        // Uses AddressStructure's class loader for the nested address, which sits between name and
        // geoCoordinateSystem in the stream.
        address = in.readParcelable(AddressStructure.class.getClassLoader());
        geoCoordinateSystem = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        distance = in.readParcelable(DistanceStructure.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PoiStructure poi = (PoiStructure) o;
        // Double.compare treats two NaN values as equal and 0.0 as different from -0.0, which
        // agrees with the boxed Double hashes used in hashCode.
        return selected == poi.selected &&
                Double.compare(poi.longitude, longitude) == 0 &&
                Double.compare(poi.latitude, latitude) == 0 &&
                Objects.equals(id, poi.id) &&
                Objects.equals(type, poi.type) &&
                Objects.equals(title, poi.title) &&
                Objects.equals(name, poi.name) &&
                Objects.equals(address, poi.address) &&
                Objects.equals(geoCoordinateSystem, poi.geoCoordinateSystem) &&
                Objects.equals(distance, poi.distance);
    }

    public AddressStructure getAddress() {
        return address;
    }

    public DistanceStructure getDistance() {
        return distance;
    }

    public String getGeoCoordinateSystem() {
        return geoCoordinateSystem;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // The doubles and the boolean are boxed for Objects.hash, so their hashes follow
        // Double.hashCode and Boolean.hashCode, consistent with the comparisons in equals.
        return Objects.hash(id, type, selected, title, name, address, geoCoordinateSystem, longitude, latitude, distance);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAddress(AddressStructure address) {
        this.address = address;
    }

    public void setDistance(DistanceStructure distance) {
        this.distance = distance;
    }

    public void setGeoCoordinateSystem(String geoCoordinateSystem) {
        this.geoCoordinateSystem = geoCoordinateSystem;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PoiStructure{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", selected=" + selected +
                ", title='" + title + '\'' +
                ", name='" + name + '\'' +
                ", address=" + address +
                ", geoCoordinateSystem='" + geoCoordinateSystem + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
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
        dest.writeString(type);
        // Encodes selected as 1 or 0, the only two byte values this class writes.
        dest.writeByte((byte)(selected ? 1 : 0));
        dest.writeString(title);
        dest.writeString(name);
        dest.writeParcelable(address, flags);
        dest.writeString(geoCoordinateSystem);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        // distance is the last value, read last with DistanceStructure's class loader; flags is
        // forwarded to both nested writes.
        dest.writeParcelable(distance, flags);
    }

    public static final Creator<PoiStructure> CREATOR = new Creator<PoiStructure>() {
        @Override
        public PoiStructure createFromParcel(IParcel in) {
            return new PoiStructure(in);
        }

        @Override
        public PoiStructure[] newArray(int size) {
            return new PoiStructure[size];
        }
    };
}
