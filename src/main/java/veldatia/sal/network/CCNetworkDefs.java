/*
 * Holds the string constants for Wi-Fi security types that CCWifiItem stores in its capabilities
 * field. The class itself carries no state, so its Parcel constructor reads nothing and
 * writeToParcel writes nothing, which keeps the two sides in step.
 */
package veldatia.sal.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CCNetworkDefs implements Parcelable {

    /**
     * SOURCE retention drops the annotation after compilation; at runtime only its constant
     * strings are used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WifiCapabilities {
        String NONE = "NONE";
        String WPA_EAP = "WPA_EAP";
        String WPA_PSK = "WPA_PSK";
        String WEP = "WEP";
    }


    public CCNetworkDefs(Parcel in) {
    }

    public static final Creator<CCNetworkDefs> CREATOR = new Creator<CCNetworkDefs>() {
        @Override
        public CCNetworkDefs createFromParcel(Parcel in) {
            return new CCNetworkDefs(in);
        }

        @Override
        public CCNetworkDefs[] newArray(int size) {
            return new CCNetworkDefs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
