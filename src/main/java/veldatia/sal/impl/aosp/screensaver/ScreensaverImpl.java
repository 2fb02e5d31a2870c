package veldatia.sal.impl.aosp.screensaver;

import android.content.Context;

import veldatia.sal.screensaver.BaseScreensaver;

/**
 * Plain Android has no such device service: every call answers SalNotImplementException, so the
 * module proxy asks the next platform.
 */
public class ScreensaverImpl extends BaseScreensaver {
    private final Context context;

    public ScreensaverImpl(Context context) {
        this.context = context;
    }
}
