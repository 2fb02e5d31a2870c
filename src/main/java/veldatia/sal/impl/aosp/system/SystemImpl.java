package veldatia.sal.impl.aosp.system;

import android.content.Context;
import android.os.SystemProperties;

import veldatia.sal.system.BaseSystem;

/**
 * Plain Android has no such device service: every call but getProperty answers
 * SalNotImplementException, so the module proxy asks the next platform. getProperty reads the
 * system properties, so a property the TV lacks gives the default.
 */
public class SystemImpl extends BaseSystem {
    private final Context context;

    public SystemImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getProperty(String key, String defaultValue) {
        return SystemProperties.get(key, defaultValue);
    }
}
