package veldatia.sal.impl.aosp.hardware;

import android.content.Context;

import veldatia.sal.hardware.BaseScreen;

/**
 * Plain Android has no such device service: every call answers SalNotImplementException, so the
 * module proxy asks the next platform.
 */
public class ScreenImpl extends BaseScreen {
    private final Context context;

    public ScreenImpl(Context context) {
        this.context = context;
    }
}
