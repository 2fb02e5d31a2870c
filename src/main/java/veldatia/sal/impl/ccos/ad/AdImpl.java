/*
 * Exposes boot-ad support flags and boot-ad playback state, keeping the state in Android system
 * properties and two fixed files under /data/local. BOOT_STATUES acts as the playback state:
 * mediaBootStart writes "1", mediaBootFinish writes "0" and mediaBootSkipDetailsPage writes "2".
 * AD_BOOT_PATH_KEY is cleared when playback starts and set to "/data/local/" by onResUpdateFinish.
 * Because isMediaBootStart needs status "1" and an empty path, calling onResUpdateFinish after a
 * start makes it report false. The remaining properties each hold one warning, watch-time, skip,
 * timing or deletion flag.
 */
package veldatia.sal.impl.ccos.ad;

import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import java.io.File;

import veldatia.sal.ad.BaseAD;
import veldatia.sal.impl.ccos.CCOS;

public class AdImpl extends BaseAD {
    private final String TAG = "SAL-Ccos-Ad";

    //bootanim
    private final String BOOT_IMAGE_PATH = "/data/local/bootanimation.zip";
    //bootvideo
    private final String BOOT_VIDEO_PATH = "/data/local/bootvideo.ts";
    private final String BOOTVIDEO_TIMEOUT_WARN = "third.boot.warn";
    private final String BOOTVIDEO_PLAY_WARN = "persist.sys.bootvideo.warn";
    private final String BOOTVIDEO_WATCH_TIME = "third.get.boot.watchtime";
    private final String BOOT_STATUES = "third.get.ad.bootStatus";
    private final String AD_BOOT_PATH_KEY = "persist.sys.bootanima.path";
    private final String AD_SKIPPING = "ro.skyconfig.ad.skipping";
    private final String AD_SHOWUI = "ro.skyconfig.ad.showui";
    private final String BOOT_START_ACTIVITY = "persist.sys.ad.startboot";
    private final String BOOTVIDEO_END_PROP = "third.get.bootvideo.end";
    private final String PROP_AD_SKIP = "third.get.bootSkip";
    /**
     * Shares its key with PROP_BOOTVIDEO_TIME, so the two names address the same property.
     */
    private final String BOOTVIDEO_SHOW_TIME = "persist.sys.bootvideo.time";
    private final String PROP_BOOT_DEL = "third.bootvideo.deleted";
    private final String PROP_BOOTVIDEO_TIME = "persist.sys.bootvideo.time";

    /**
     * The context is not kept; each method reads global properties or takes its own context.
     */
    public AdImpl(Context context) {
    }

    @Override
    public boolean isSupportPowerOffAd() {
        return SkyGeneralProperties.getBoolProperty(SkyGeneralProperties.GeneralPropKey.SUPPORT_POWER_OFF_AD.toString());
    }

    @Override
    public boolean isSupportVideoAd() {
        // A failed version read gives code -1, which takes this branch, so the answer then depends
        // on the custom-machine flag.
        if (CCOS.getVersion().getVersionCode() < 550000000L) {
            return !SkyGeneralProperties.getBoolProperty(SkyGeneralProperties.GeneralPropKey.CUSTOM_MACHINE.toString());
        } else {
            return SkyGeneralProperties.getBoolProperty(SkyGeneralProperties.GeneralPropKey.BOOT_AD.toString());
        }
    }

    @Override
    public boolean isSupportImageAd() {
        // all selsarix system device supported
        return true;
    }

    @Override
    public String getBootVideoPath() {
        return BOOT_VIDEO_PATH;
    }

    @Override
    public String getBootImagePath() {
        return BOOT_IMAGE_PATH;
    }

    @Override
    public boolean getFilterAdsSwitch(Context context, boolean isReal) {
        // An unset setting counts as 0 and enables filtering; any other value disables it. isReal
        // is ignored.
        int adValues = Settings.System.getInt(context.getContentResolver(),
                "selsarix.ad.privacy", 0);
        return adValues == 0 ? true : false;
    }

    @Override
    public String getWarnFlag() {
        // A timeout warning of "1" takes priority; otherwise the play-warning value is returned,
        // which is "" when unset.
        String flag = SystemProperties.get(BOOTVIDEO_TIMEOUT_WARN);
        if ("1".equals(flag)) {
            return "1";
        } else {
            return SystemProperties.get(BOOTVIDEO_PLAY_WARN);
        }
    }

    @Override
    public void clearWarnFlag() {
        SystemProperties.set(BOOTVIDEO_TIMEOUT_WARN, "0");
        SystemProperties.set(BOOTVIDEO_PLAY_WARN, "0");
    }

    @Override
    public void clearWatchTime() {
        // An empty value makes getWatchTime fall back to its default of -1.
        SystemProperties.set(BOOTVIDEO_WATCH_TIME, "");
    }

    @Override
    public boolean isMediaBootStart() {
        String property = SystemProperties.get(BOOT_STATUES);
        String path = SystemProperties.get(AD_BOOT_PATH_KEY);
        // Status "1" alone is not enough: the path must also be empty, which holds only before
        // onResUpdateFinish runs.
        return property.equals("1") && path.isEmpty();
    }

    @Override
    public String getBootStartByAction() {
        // Always null, and saveBootStartByAction stores nothing, so only the activity variant
        // keeps a value.
        return null;
    }

    @Override
    public void mediaBootStart() {
        SystemProperties.set(BOOT_STATUES, "1");
        SystemProperties.set(AD_BOOT_PATH_KEY, "");
    }

    @Override
    public boolean isMediaBootFinish() {
        String property = SystemProperties.get(BOOT_STATUES);
        return property.equals("0");
    }

    @Override
    public void mediaBootFinish() {
        SystemProperties.set(BOOT_STATUES, "0");
    }

    @Override
    public void mediaBootSkipDetailsPage() {
        SystemProperties.set(BOOT_STATUES, "2");
    }

    @Override
    public boolean isResUpdateFinish() {
        String property = SystemProperties.get(AD_BOOT_PATH_KEY);
        return property.equals("/data/local/");
    }

    @Override
    public void onResUpdateFinish() {
        SystemProperties.set(AD_BOOT_PATH_KEY, "/data/local/");
    }

    @Override
    public boolean isBootPlaying() {
        // The && binds before the ||, so this is true either when a boot file exists and the end
        // flag is unset, or when the status is "1". For example, with no files present, a status
        // of "1" still gives true.
        return (new File(getBootVideoPath()).exists() || new File(getBootImagePath()).exists()) && !SystemProperties.getBoolean(BOOTVIDEO_END_PROP, false) || SystemProperties.get(BOOT_STATUES).equals("1");
    }

    @Override
    public boolean isDeviceSupportSkip() {
        return SystemProperties.getBoolean(AD_SKIPPING, false);
    }

    @Override
    public boolean isDeviceSupportDrawUI() {
        return SystemProperties.getBoolean(AD_SHOWUI, false);
    }

    @Override
    public boolean isBootVideoSoundClosed() {
        // Only an explicit 0 means the sound is closed; an unset property reads as -1 and gives
        // false.
        return SystemProperties.getInt("persist.sys.bvsswitch", -1) == 0;
    }

    @Override
    public int getWatchTime() {
        return SystemProperties.getInt(BOOTVIDEO_WATCH_TIME, -1);
    }

    @Override
    public void saveBootStartByAction(String action) {

    }

    @Override
    public String getBootStartByActivity() {
        return SystemProperties.get(BOOT_START_ACTIVITY);
    }

    @Override
    public void saveBootStartByActivity(String action) {
        SystemProperties.set(BOOT_START_ACTIVITY, action);
    }

    @Override
    public boolean isSkipping() {
        return SystemProperties.getBoolean(PROP_AD_SKIP, false);
    }

    @Override
    public void clearBootSkipFlag() {
        // Clearing to "" makes isSkipping fall back to false.
        SystemProperties.set(PROP_AD_SKIP, "");
    }

    @Override
    public int getBootTime() {
        // Returns 0 when no time has been saved.
        return SystemProperties.getInt(BOOTVIDEO_SHOW_TIME, 0);
    }

    @Override
    public void saveBootTime(int bootVideo) {
        SystemProperties.set(BOOTVIDEO_SHOW_TIME, String.valueOf(bootVideo));
    }

    @Override
    public boolean getDelBootByCCService() {
        return SystemProperties.getBoolean(PROP_BOOT_DEL, false);
    }

    @Override
    public void setDelBootByCCService(boolean del) {
        // Writes "true" or "false", which getBoolean reads back in getDelBootByCCService.
        SystemProperties.set(PROP_BOOT_DEL, Boolean.toString(del));
    }
}
