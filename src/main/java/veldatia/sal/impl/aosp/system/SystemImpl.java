package veldatia.sal.impl.aosp.system;

import android.content.Context;

import veldatia.sal.system.BaseSystem;

/**
 * Plain Android has no such device service: every call answers SalNotImplementException, so the
 * module proxy asks the next platform.
 */
public class SystemImpl extends BaseSystem {
    private final Context context;

    public SystemImpl(Context context) {
        this.context = context;
    }
}
