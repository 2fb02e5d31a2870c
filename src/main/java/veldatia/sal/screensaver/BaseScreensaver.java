package veldatia.sal.screensaver;

import veldatia.sal.exception.SalNotImplementException;

/**
 * Default where every call throws SalNotImplementException; a platform subclass overrides only what it supports.
 */
public class BaseScreensaver implements IScreensaver {
    @Override
    public long getDreamTime() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean getIsSupportScreensaver() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean getIsJdMachine() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean getIsSupportSsShowUI() {
        throw new SalNotImplementException();
    }

    @Override
    public String getScreensaverAction() {
        throw new SalNotImplementException();
    }

    @Override
    public String getStandByTime() {
        throw new SalNotImplementException();
    }

    @Override
    public String getArtistStandbyTime() {
        throw new SalNotImplementException();
    }

    @Override
    public void setDreamTime(long dreamTime) {
        throw new SalNotImplementException();
    }
}
