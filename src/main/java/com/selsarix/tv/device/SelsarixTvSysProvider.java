/*
 * Reads TV identity, form and firmware version through the veldatia SAL device-info, system-info
 * and system modules for the ITvSysProvider contract. The constructor initialises Sal before
 * fetching the three modules into final fields that the getters read. Each getter catches any
 * exception, prints it and returns "" (or -1 for the version code), so callers get a value rather
 * than an exception. The shape and usage-scene getters map SAL enum values onto fixed lowercase
 * strings.
 */
package com.selsarix.tv.device;

import android.content.Context;

import com.selsarix.tv.ITvSysProvider;

import veldatia.sal.Sal;
import veldatia.sal.SalModule;
import veldatia.sal.platform.IDeviceInfo;
import veldatia.sal.platform.ISystemInfo;
import veldatia.sal.system.ISystem;

public class SelsarixTvSysProvider implements ITvSysProvider {
    public final IDeviceInfo deviceInfo;
    public final ISystem system;
    public final ISystemInfo systemInfo;

    public SelsarixTvSysProvider(Context context) {
        Sal.init(context);
        deviceInfo = Sal.getModule(context, SalModule.DEVICE_INFO);
        systemInfo = Sal.getModule(context, SalModule.SYSTEM_INFO);
        system = Sal.getModule(context, SalModule.SYSTEM);
    }

    @Override
    public String getMachineName() {
        try {
            return deviceInfo.getDeviceName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getActiveID() {
        try {
            return system.getActiveId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getSID() {
        try {
            return system.getSystemSessionId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getDeviceChip() {
        try {
            return deviceInfo.getChip();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getMac() {
        try {
            // This is the same device-info MAC that AbsTvSysProvider reports as its device ID.
            return deviceInfo.getMac();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getBarcode() {
        try {
            return deviceInfo.getBarCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getDeviceShape() {
        try {
            // Only TV, BOX, PAD and PROJECTOR map to a string; any other value, including null,
            // drops out of the chain to the trailing "". For example PAD yields "pad".
            IDeviceInfo.DEVICE_TYPE deviceType = deviceInfo.getDeviceType();
            if (deviceType == IDeviceInfo.DEVICE_TYPE.TV) {
                return "tv";
            } else if (deviceType == IDeviceInfo.DEVICE_TYPE.BOX) {
                return "box";
            } else if (deviceType == IDeviceInfo.DEVICE_TYPE.PAD) {
                return "pad";
            } else if (deviceType == IDeviceInfo.DEVICE_TYPE.PROJECTOR) {
                return "projector";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getDeviceUsedScenes() {
        try {
            // Only COMMERCIAL and DOMESTIC are recognised; any other scene value falls through to
            // the trailing empty string.
            IDeviceInfo.DEVICE_USED_SCENES deviceUsedScenes = deviceInfo.getDeviceUsedScenes();
            if (deviceUsedScenes == IDeviceInfo.DEVICE_USED_SCENES.COMMERCIAL) {
                return "commercial";
            } else if (deviceUsedScenes == IDeviceInfo.DEVICE_USED_SCENES.DOMESTIC) {
                return "domestic";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getVersionName() {
        try {
            return systemInfo.getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getVersionCode() {
        try {
            // The cast narrows the version code to int, so a wider value keeps only its low 32
            // bits; -1 below marks a failed read.
            return (int) systemInfo.getVersionCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
