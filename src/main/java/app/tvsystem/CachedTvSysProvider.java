/*
 * Wraps another system provider and caches each device value it returns, fetching lazily on first
 * read and reusing the cached field afterwards. The report methods only call the getters, so the
 * first report is what triggers most fetches. A string field counts as unfetched while null or
 * empty, so a provider that returns empty is asked again on every call; version code uses -1 as
 * that marker instead. With a null provider the defaults stay in place, except machine name, which
 * falls back to a fixed string.
 */
package app.tvsystem;

import android.text.TextUtils;

import com.selsarix.bee.inner.IParamsListener;
import com.selsarix.tv.ITvSysProvider;

import org.json.JSONObject;

import java.util.Map;

public class CachedTvSysProvider implements ITvSysProvider, IParamsListener {

    public final ITvSysProvider provider;

    public String sid = "";
    public String activeId = "";
    public String barcode = "";
    public String deviceChip = "";
    public String deviceShape = "";
    public String deviceUsedScenes = "";
    public String versionName = "";
    public String mac = "";
    public int versionCode = -1;
    public String machineName = "";

    public CachedTvSysProvider(ITvSysProvider provider) {
        this.provider = provider;
    }

    @Override
    public void profileData(JSONObject jsonObject2) {
        // A null target is ignored rather than failing the caller.
        if (jsonObject2 == null)
            return;

        try {
            jsonObject2.put("device_shape", getDeviceShape());
            jsonObject2.put("device_used_scenes", getDeviceUsedScenes());
            jsonObject2.put("machine_name", getMachineName());
            jsonObject2.put("Activation_ID", getActiveID());
            // The active ID is written under two keys, so both stay in sync from one cached value.
            jsonObject2.put("did", getActiveID());
            jsonObject2.put("barcode", getBarcode());
            jsonObject2.put("chip", getDeviceChip());
            jsonObject2.put("cc_os_vercode", getVersionCode());
            jsonObject2.put("os_ver", getVersionName());
            jsonObject2.put("MAC", getMac());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getMachineName() {
        if (TextUtils.isEmpty(machineName)) {
            if (provider != null) {
                machineName = provider.getMachineName();
            }
            // The fallback applies even when the provider exists but returns null or empty, so
            // after the first call this getter never returns an empty value.
            if (TextUtils.isEmpty(machineName)) {
                machineName = "selsarix";
            }
        }
        return machineName;
    }

    @Override
    public String getActiveID() {
        if (TextUtils.isEmpty(activeId)) {
            if (provider != null) {
                activeId = provider.getActiveID();
            }
        }
        return activeId;
    }

    @Override
    public int getVersionCode() {
        // If the provider itself returns -1, nothing is cached and the provider is queried again
        // on every call.
        if (versionCode != -1) {
            return versionCode;
        }
        if (provider != null) {
            versionCode = provider.getVersionCode();
        }
        return versionCode;
    }

    @Override
    public String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            if (provider != null) {
                versionName = provider.getVersionName();
            }
        }
        return versionName;
    }

    @Override
    public String getMac() {
        if (TextUtils.isEmpty(mac)) {
            if (provider != null) {
                mac = provider.getMac();
            }
        }
        return mac;
    }

    @Override
    public String getDeviceShape() {
        if (TextUtils.isEmpty(deviceShape)) {
            if (provider != null) {
                deviceShape = provider.getDeviceShape();
            }
        }
        return deviceShape;
    }

    @Override
    public String getDeviceUsedScenes() {
        if (TextUtils.isEmpty(deviceUsedScenes)) {
            if (provider != null) {
                deviceUsedScenes = provider.getDeviceUsedScenes();
            }
        }
        return deviceUsedScenes;
    }

    @Override
    public String getPlatform() {
        // Fixed value, never taken from the wrapped provider.
        return "tv";
    }

    @Override
    public String getDeviceChip() {
        if (TextUtils.isEmpty(deviceChip)) {
            if (provider != null) {
                deviceChip = provider.getDeviceChip();
            }
        }

        return deviceChip;
    }

    @Override
    public String getBarcode() {
        if (TextUtils.isEmpty(barcode)) {
            if (provider != null) {
                barcode = provider.getBarcode();
            }
        }

        return barcode;
    }

    @Override
    public String getSID() {
        if (TextUtils.isEmpty(sid)) {
            if (provider != null) {
                sid = provider.getSID();
            }
        }

        return sid;
    }

    @Override
    public int getSysVerCode() {
        // Shares the version code cache, so both getters return the same number.
        return getVersionCode();
    }

    @Override
    public void sendProperties(JSONObject jsonObject2) {
        if (jsonObject2 == null)
            return;

        try {
            // Only the SID is sent here; a put failure is printed and swallowed as in profileData.
            jsonObject2.put("sid", getSID());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void deviceInfo(Map<String, Object> properties) {

        if (properties == null)
            return;

        // The version code is stored as text, e.g. 12 becomes "12"; with no provider the default
        // gives "-1".
        properties.put("$os_version", String.valueOf(getVersionCode()));
    }
}
