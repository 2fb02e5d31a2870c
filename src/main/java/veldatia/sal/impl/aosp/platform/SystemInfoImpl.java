/*
 * Answers system queries for a stock Android build from the platform Build.VERSION fields, and
 * returns false, null or empty text for each remaining mode or property check.
 */
package veldatia.sal.impl.aosp.platform;

import android.os.Build;

import veldatia.sal.platform.BaseSystemInfo;
import veldatia.sal.platform.systeminfo.Version;

public class SystemInfoImpl extends BaseSystemInfo {
    @Override
    public long getTVCSVersionCode() {
        // Both getTVCSVersionCode and getVersionCode report the SDK API level, such as 28, while
        // getVersionName gives the release string, such as 9.
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getVersionName() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public long getVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getChannel() {
        // Callers must handle null here, from getVersion and from getSkyGeneralProperty, unlike
        // getSkyVersion, which returns empty text.
        return null;
    }

    @Override
    public Version getVersion() {
        return null;
    }

    @Override
    public String getSkyVersion() {
        return "";
    }

    @Override
    public boolean isCCOS() {
        return false;
    }

    @Override
    public boolean isCloseScreen() {
        return false;
    }

    @Override
    public boolean isCustomMachine() {
        return false;
    }

    @Override
    public boolean isQuickDemoModeOn() {
        return false;
    }

    @Override
    public boolean isStoreModeOn() {
        return false;
    }

    @Override
    public boolean isArtistModeOn() {
        return false;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public boolean isPbsOpen() {
        return false;
    }

    @Override
    public boolean isSkySecurity() {
        return false;
    }

    @Override
    public boolean isAIStandByOn() {
        return false;
    }

    @Override
    public boolean isSupportAIStandBy() {
        return false;
    }
    @Override
    public boolean getAIStandByButtonState() {
        return false;
    }
    @Override
    public boolean isSupportScreenshot() {
        return false;
    }
    @Override
    public boolean getSkyGeneralBoolProperty(String key) {
        return false;
    }
    @Override
    public String getSkyGeneralProperty(String key) {
        return null;
    }
}
