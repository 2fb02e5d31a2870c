/*
 * Base implementation of the system information module in which every declared method throws
 * SalNotImplementException, so an unsupported query fails at the call rather than returning a
 * made-up value. A platform class can extend it and override only what it supports. The
 * interface's default getSelsarixVersion and getSelsarixVersionCode are not overridden here and
 * return 0 instead of throwing.
 */
package veldatia.sal.platform;

import veldatia.sal.exception.SalNotImplementException;
import veldatia.sal.platform.systeminfo.Version;

public class BaseSystemInfo implements ISystemInfo {

    @Override
    public String getVersionName() {
        throw new SalNotImplementException();
    }

    @Override
    public long getVersionCode() {
        throw new SalNotImplementException();
    }

    @Override
    public Version getVersion() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isDebugMode() {
        throw new SalNotImplementException();
    }

    /**
     * The key is ignored, and both property lookups throw whatever key is passed, including null.
     */
    @Override
    public String getSkyGeneralProperty(String key) {
        throw new SalNotImplementException();
    }

    /**
     * Throws rather than returning false, so a caller cannot read an absent property as a disabled
     * one.
     */
    @Override
    public boolean getSkyGeneralBoolProperty(String key) {
        throw new SalNotImplementException();
    }

    @Override
    public String getChannel() {
        throw new SalNotImplementException();
    }

    @Override
    public String getSkyVersion() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isCCOS() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isCloseScreen() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isQuickDemoModeOn() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isArtistModeOn() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isStoreModeOn() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isPbsOpen() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSkySecurity() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isCustomMachine() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportScreenshot() {
        throw new SalNotImplementException();
    }

    @Override
    public long getTVCSVersionCode() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportAIStandBy() {
        throw new SalNotImplementException();
    }

    /**
     * The AI standby support, on-state and button-state queries are independent methods here, so
     * overriding one does not make the others work.
     */
    @Override
    public boolean isAIStandByOn() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean getAIStandByButtonState() {
        throw new SalNotImplementException();
    }
}
