/*
 * Reports system flags and version data by passing each query to one source: system properties,
 * the general properties store, the TC system API, the system manager or shared helper utilities.
 * The only state is the context given to the constructor, and API instances are looked up on each
 * call rather than cached. Version code and name both come from the version object that CCOS
 * returns.
 */
package veldatia.sal.impl.ccos.platform;

import sysutils.SalUtils;

import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.obbetia.api.SystemManagerApi;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.elraro.system.api.TCSystemApi;
import com.elraro.system.data.TCInfoSetData;
import com.elraro.system.data.TCSetData;

import veldatia.sal.impl.ccos.CCOS;
import veldatia.sal.platform.BaseSystemInfo;
import veldatia.sal.platform.systeminfo.Version;


import app.system.compat.SystemManagerProvider;

import device.sysprops.SalCcosSystemUtils;


public class SystemInfoImpl extends BaseSystemInfo {

    private Context context;

    public SystemInfoImpl(Context context) {
        this.context = context;
    }


    @Override
    public boolean isStoreModeOn() {
        return  SalCcosSystemUtils.isStoreModeOn();
    }

    @Override
    public boolean isSupportScreenshot() {
        return TCSystemApi.getInstance(context).isSupportScreenshot();
    }


    /**
     * Looks up a TC setting by key and returns its current value after casting it to
     * TCInfoSetData; a key with no data gives an empty string.
     */
    public static String getSetData(String key) {
        TCSetData data = TCSystemApi.getSetData(key);
        if (data != null) {
            return ((TCInfoSetData) data).getCurrent();
        } else {
            return "";
        }
    }

    @Override
    public String getChannel() {
        return SystemProperties.get("ro.skyserver.address", "");
    }

    @Override
    public String getSkyVersion() {
        return SystemProperties.get("ro.build.skyversion", "");
    }

    /**
     * Synchronized on this instance, so concurrent getVersionCode and getVersionName calls fetch
     * the version one at a time.
     */
    @Override
    public synchronized Version getVersion() {
        return CCOS.getVersion();
    }

    @Override
    public long getVersionCode() {
        return getVersion().getVersionCode();
    }

    @Override
    public String getVersionName() {
        return getVersion().getVersionName();
    }

    @Override
    public long getTVCSVersionCode() {
        // The provider is looked up with the application context on every call.
        SystemManagerApi sm = SystemManagerProvider.getInstance(context.getApplicationContext());
        return sm.getTVCSVersionCode();
    }


    @Override
    public boolean getSkyGeneralBoolProperty(String key) {
        return SkyGeneralProperties.getBoolProperty(key);
    }


    @Override
    public String getSkyGeneralProperty(String key) {
        return SkyGeneralProperties.getProperty(key);
    }


    @Override
    public boolean getAIStandByButtonState() {
        return TCSystemApi.getInstance(context).getAIStandbyOnOff();
    }

    @Override
    public boolean isAIStandByOn() {
        String value = SystemProperties.get("third.get.aistandbymode");
        // Unset, "0" and "3" all count as off; any other value, such as "1", means AI standby is
        // on.
        if (TextUtils.isEmpty(value) || value.equals("0") || value.equals("3")) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isSupportAIStandBy() {
        // Only the exact STANDBY_TV_STYLE value "standby_AI" counts as support; a missing property
        // gives false.
        if ("standby_AI".equals(SkyGeneralProperties.getProperty("STANDBY_TV_STYLE"))) {
            return true;
        }
        return false;
    }


    @Override
    public boolean isSkySecurity() {
        return SalCcosSystemUtils.isSkySecurity();
    }

    @Override
    public boolean isCCOS() {
        // Both must hold: the com.elraro.system package is installed and the version file path is
        // non-empty.
        return SalUtils.checkAppInstalled(context, "com.elraro.system") && !SalUtils.getSelsaRixVersionFilePath().equals("");
    }

    @Override
    public boolean isDebugMode() {
        return SalCcosSystemUtils.isSingleKeyEnable();
    }

    @Override
    public boolean isCustomMachine() {
        return SalCcosSystemUtils.isCustomMachine();
    }

    @Override
    public boolean isArtistModeOn() {
        return SkyGeneralProperties.getBoolProperty("ARTIST_MODE");
    }


    @Override
    public boolean isQuickDemoModeOn() {
        SystemManagerApi sm = SystemManagerProvider.getInstance(context.getApplicationContext());
        return sm.getQuickDemoMode();
    }


    @Override
    public boolean isCloseScreen() {
        // Gives false when the property is unset or cannot be parsed as a boolean.
        return SystemProperties.getBoolean("third.get.wakelock", false);

    }

    @Override
    public boolean isPbsOpen() {
        return SalCcosSystemUtils.isPbsOpen();
    }
}
