package veldatia.sal.screensaver;

import veldatia.sal.IModule;

/**
 * Module of the system abstraction layer; each platform implements what it supports.
 */
public interface IScreensaver extends IModule {
    long getDreamTime();

    boolean getIsSupportScreensaver();

    boolean getIsJdMachine();

    boolean getIsSupportSsShowUI();

    String getScreensaverAction();

    String getStandByTime();

    String getArtistStandbyTime();

    void setDreamTime(long dreamTime);
}
