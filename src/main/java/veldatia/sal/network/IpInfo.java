/*
 * Plain holder for one network's address settings: IP, gateway, netmask, two DNS servers and MAC,
 * all kept as strings. It can be sent across processes as a Parcelable and is also Serializable.
 * Getters and setters do no checking, so any field may be null or malformed.
 */
package veldatia.sal.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class IpInfo implements Parcelable, Serializable {
    private String ip;
    private String gateway;
    private String netmask;
    private String dns0;
    private String dns1;
    private String mac;

    /**
     * Leaves every field null until the setters fill them.
     */
    public IpInfo() {

    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every value
     * into the wrong field.
     */
    public IpInfo(Parcel in) {
        ip = in.readString();
        gateway = in.readString();
        netmask = in.readString();
        dns0 = in.readString();
        dns1 = in.readString();
        mac = in.readString();
    }

    public static final Creator<IpInfo> CREATOR = new Creator<IpInfo>() {
        @Override
        public IpInfo createFromParcel(Parcel in) {
            return new IpInfo(in);
        }

        @Override
        public IpInfo[] newArray(int size) {
            return new IpInfo[size];
        }
    };

    public String getDns0() {
        return dns0;
    }

    public String getDns1() {
        return dns1;
    }

    public String getGateway() {
        return gateway;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setDns0(String dns0) {
        this.dns0 = dns0;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so unset fields round-trip as null.
        dest.writeString(ip);
        dest.writeString(gateway);
        dest.writeString(netmask);
        dest.writeString(dns0);
        dest.writeString(dns1);
        dest.writeString(mac);
    }
}
