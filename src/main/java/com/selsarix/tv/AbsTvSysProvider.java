/*
 * Supplies device identity for the ISysProvider contract by reading two veldatia SAL modules. The
 * constructor initialises Sal with the context, then fetches the device-info and system modules
 * into final fields that every getter reads. Each read catches any exception, prints it and
 * returns an empty string. The open, group and channel-customer IDs return null instead of an
 * empty string.
 */
package com.selsarix.tv;

import android.content.Context;

import com.selsarix.bee.ISysProvider;

import veldatia.sal.Sal;
import veldatia.sal.SalModule;
import veldatia.sal.platform.IDeviceInfo;
import veldatia.sal.system.ISystem;

public abstract class AbsTvSysProvider implements ISysProvider {
    public final IDeviceInfo deviceInfo;
    public final ISystem system;

    /**
     * Sal.init is called before either getModule lookup, so both modules are fetched only after
     * Sal is initialised.
     */
    public AbsTvSysProvider(Context context) {
        Sal.init(context);
        deviceInfo = Sal.getModule(context, SalModule.DEVICE_INFO);
        system = Sal.getModule(context, SalModule.SYSTEM);
    }

    @Override
    public String getOpenID() {
        return null;
    }

    @Override
    public String getDeviceId() {
        // The device ID is the MAC address from the device-info module, not a separately issued
        // identifier.
        try {
            return deviceInfo.getMac();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getGroupID() {
        return null;
    }

    @Override
    public String getDeviceModel() {
        try {
            return deviceInfo.getModel();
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
    public String getDeviceBrand() {
        try {
            return deviceInfo.getBrand();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getDeviceType() {

        try {
            // The device type is read from a system property with "tv" passed as the default,
            // while the platform below passes an empty default.
            return system.getProperty("ro.build.skyform", "tv");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getDevicePlatform() {
        try {
            return system.getProperty("ro.build.skymid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getChannelCustomer() {
        return null;
    }
}
