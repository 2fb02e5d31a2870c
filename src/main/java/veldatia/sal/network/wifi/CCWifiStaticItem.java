/*
 * Pairs an access point with static IP settings and is the argument type of
 * IWifi.connectWifiByStatic. Both parts are nested Parcelables written in the order ipInfo then
 * wifiAPItem. The Parcel constructor, the only constructor, reads them back in that order using
 * each class's own class loader.
 */
package veldatia.sal.network.wifi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import veldatia.sal.network.IpInfo;

public class CCWifiStaticItem implements Serializable, Parcelable {
    private IpInfo ipInfo;
    private CCWifiItem wifiAPItem;

    public CCWifiStaticItem(Parcel in) {
        ipInfo = in.readParcelable(IpInfo.class.getClassLoader());
        wifiAPItem = in.readParcelable(CCWifiItem.class.getClassLoader());
    }

    public static final Creator<CCWifiStaticItem> CREATOR = new Creator<CCWifiStaticItem>() {
        @Override
        public CCWifiStaticItem createFromParcel(Parcel in) {
            return new CCWifiStaticItem(in);
        }

        @Override
        public CCWifiStaticItem[] newArray(int size) {
            return new CCWifiStaticItem[size];
        }
    };

    public IpInfo getIpInfo() {
        return ipInfo;
    }

    public CCWifiItem getWifiAPItem() {
        return wifiAPItem;
    }

    public void setIpInfo(IpInfo ipInfo) {
        this.ipInfo = ipInfo;
    }

    public void setWifiAPItem(CCWifiItem wifiAPItem) {
        this.wifiAPItem = wifiAPItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records null for a missing part, so readParcelable returns null for it
        // and either field may be null.
        dest.writeParcelable(ipInfo, flags);
        dest.writeParcelable(wifiAPItem, flags);
    }
}
