/*
 * Holds one shared set of device facts and fills each one lazily on first request, caching it in a
 * public field. Most getters first ask isPanel, which reads a system property once, and then read
 * either a named settings key (panel) or SalProxy (other devices). Strings are refetched while
 * still empty and numbers while not positive, so a failed lookup is retried on the next call
 * rather than cached. Some values come from other sources: shared data for the client id,
 * PushClient for the VAID, and another package's shared preferences for the tv id.
 */
package com.elraro.push.lib.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.push2.PushClient;
import app.push2.PushVersion;

import app.player.log.Logger2;

import push.share.ShareDataRegistry;

public final class DeviceInfo {

    /**
     * Null means the mode has not been read yet; isPanel sets it to true or false once.
     */
    public Boolean panelMode = null;
    public String mac = "";
    public String brand;
    public String chip = "";
    public String model = "";
    public String emmcId = "";
    public String tvId;
    public String barcode;
    public String activeId;
    public String tcVersion = null;
    public long tcVersionCode = 0;
    public long sysVersionCode;
    public String skyServerAddress = "";
    public String screenSize = "";

    public static DeviceInfo getInstance() {
        return instance;
    }

    /**
     * getInstance returns this single instance; the fields are public, so callers can also set
     * values directly.
     */
    public static final DeviceInfo instance = new DeviceInfo();

    public String getSystemSessionId() {
        return SalProxy.INSTANCE.getSid("");
    }

    public final boolean isPanel() {
        if (panelMode == null) {
            String sw = PushSystemUtils.getProperty("veldatia.device.mode");
            Logger2.w("DeviceInfoUtil", "isPanel(), swiotos model == " + sw);
            // equalsIgnoreCase is false for a null property, so a missing property makes the
            // device non-panel.
            panelMode = "panel".equalsIgnoreCase(sw);
        }

        return panelMode;
    }

    public long getLibVersion() {
        return PushVersion.LIB_VERSION;
    }

    public String getOpenId() {
        return OpenIdProvider.getOpenId();
    }

    @Deprecated
    public int getAppVersion() {
        return PushSystemUtils.getAppVersion(UtilsKt.getContext());
    }

    public int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getSysVersion() {
        // Reads the field, not getSysVersionCode, so this stays empty until that getter has cached
        // a positive code.
        if (sysVersionCode > 0) {
            return String.valueOf(sysVersionCode);
        } else {
            return "";
        }
    }

    public String getClientId() {
        String clientId = ShareDataRegistry.getDefault().getStringData("client_id");
        Logger2.i("DeviceInfoUtil", "client id ==" + clientId);
        return clientId;
    }

    public String getVAID() {
        return PushClient.INSTANCE.getCcos().getDeviceId().getVaid();
    }

    public String getMac() {
        // Unlike the other getters, the refetch test here is PushSystemUtils.isMacError rather
        // than emptiness.
        if (PushSystemUtils.isMacError(mac)) {
            if (isPanel()) {
                mac = UtilsKt.getSettings("swaiot_mac_key");
            } else {
                mac = SalProxy.INSTANCE.getMac("");
            }
            Logger2.i("DeviceInfoUtil", "getMac ==" + mac);
        }
        return mac;
    }

    public String getScreenSize() {
        if (TextUtils.isEmpty(screenSize)) {
            screenSize = SalProxy.INSTANCE.getScreenSize();
        }
        return screenSize;
    }

    public String getChip() {
        if (TextUtils.isEmpty(chip)) {
            if (isPanel()) {
                chip = UtilsKt.getSettings("swaiot_chip_key");
            } else {
                chip = SalProxy.INSTANCE.getChip("");
            }
        }
        return chip;
    }

    public String getModel() {
        if (TextUtils.isEmpty(model)) {
            if (isPanel()) {
                model = UtilsKt.getSettings("swaiot_model_key");
            } else {
                model = SalProxy.INSTANCE.getModel("");
            }
        }
        return model;
    }

    public String getBrand() {
        // brand starts null, and TextUtils.isEmpty treats null as empty, so the first call always
        // looks it up.
        if (TextUtils.isEmpty(brand)) {
            brand = SalProxy.INSTANCE.getBrand("");
        }
        return brand;
    }

    public String getEmmcId() {
        if (TextUtils.isEmpty(emmcId)) {
            if (isPanel()) {
                emmcId = UtilsKt.getSettings("swaiot_emmc_id_key");
            } else {
                emmcId = SalProxy.INSTANCE.getDeviceId("");
            }
        }
        return emmcId;
    }

    public String getTvId() {
        if (TextUtils.isEmpty(tvId)) {
            String value = "";
            try {
                // Reads the bcmcCode entry from the other package's system_data preferences; any
                // failure leaves the value empty, so the next call tries again.
                Context context = UtilsKt.getContext().createPackageContext("com.elraro.system", Context.CONTEXT_IGNORE_SECURITY);
                value = context.getSharedPreferences("system_data", Context.MODE_MULTI_PROCESS).getString("bcmcCode", "");
                Logger2.i("doGetTvId, value = " + value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvId = value;
        }
        return tvId;
    }

    public String getBarcode() {
        if (TextUtils.isEmpty(barcode)) {
            barcode = SalProxy.INSTANCE.getBarcode();
        }
        return barcode;
    }

    public String getActiveId() {
        if (TextUtils.isEmpty(activeId)) {
            if (isPanel()) {
                activeId = UtilsKt.getSettings("swaiot_activation_id_key");
            } else {
                activeId = SalProxy.INSTANCE.getUdid("");
            }
        }
        return activeId;
    }

    public String getTcVersion() {
        if (TextUtils.isEmpty(tcVersion)) {
            if (isPanel()) {
                tcVersion = UtilsKt.getSettings("swaiot_cc_system_version_key");
            } else {
                tcVersion = SalProxy.INSTANCE.getSystemVersionName("");
            }
        }
        return tcVersion;
    }

    public long getTcVersionCode() {
        // Zero or negative means not yet known; a parse failure leaves it at zero, so it is
        // retried on the next call.
        if (tcVersionCode <= 0) {
            if (isPanel()) {
                String version = getTcVersion();
                Logger2.i("DeviceInfoUtil", "parseSystemCode(), version = " + version);
                if (!TextUtils.isEmpty(version)) {
                    try {
                        // Dots are removed before parsing, so a version of 1.2.3 becomes 123.
                        String v = version.replaceAll("\\.", "");
                        tcVersionCode = Long.parseLong(v);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                tcVersionCode = SalProxy.INSTANCE.getSystemVersionCode();
            }
        }
        return tcVersionCode;
    }

    public String getSkyServerAddress() {
        if (TextUtils.isEmpty(skyServerAddress)) {
            skyServerAddress = SalProxy.INSTANCE.getAddress("");
            // Falls back to a system property when SalProxy gives nothing; a null from both
            // becomes an empty string on return.
            if (TextUtils.isEmpty(skyServerAddress)) {
                skyServerAddress = PushSystemUtils.getProperty("ro.skyserver.address");
            }
        }
        return skyServerAddress != null ? skyServerAddress : "";
    }

    public long getSysVersionCode() {
        if (sysVersionCode <= 0) {
            if (isPanel()) {
                // Panel devices keep zero, so the check above repeats this branch on every call.
                sysVersionCode = 0;
            } else {
                String version = PushSystemUtils.getProperty("ro.build.skyversion");
                Logger2.i("doGetSystemVersion(), prop value = " + version);
                if (!TextUtils.isEmpty(version)) {
                    try {
                        // As in getTcVersionCode, dots are stripped, so 6.1.0 parses as 610; an
                        // empty or missing property leaves zero.
                        String v = version.replaceAll("\\.", "");
                        sysVersionCode = Long.parseLong(v);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return sysVersionCode;
    }
}
