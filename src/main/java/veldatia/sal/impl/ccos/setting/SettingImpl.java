/*
 * Opens the platform's settings screens and answers a few setting queries. It chooses between
 * explicit components, intent actions and platform commands by the CCOS version code, the device
 * form or which packages are installed. Screens are started from the stored context with
 * FLAG_ACTIVITY_NEW_TASK, and launch failures are caught and printed, so the int-returning start
 * methods return 0 whether or not a screen opened. The system-upgrade check creates its setting
 * API object on first use and reuses it afterwards. On projectors, audio and picture settings try
 * a configured action before falling back to the system API.
 */
package veldatia.sal.impl.ccos.setting;

import sysutils.SalUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.util.Log;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.elraro.system.api.TCSettingApi;
import com.elraro.system.api.TCSystemApi;


import veldatia.sal.impl.ccos.CCOS;
import veldatia.sal.setting.BaseSetting;
import veldatia.sal.setting.ISettingConfig;

import app.system.compat.CcosApiCompat;

public class SettingImpl extends BaseSetting {

    private static final String TAG = "SAL-Ccos-Setting";
    /**
     * Used as given, not converted to the application context, for every launch and API lookup.
     */
    private Context context;
    /**
     * Null until the first isSystemUpgradeExist call, which creates it once and keeps it.
     */
    private TCSettingApi settingApi;

    public SettingImpl(Context context) {
        this.context = context;
    }

    @Override
    public ISettingConfig getSettingConfig() {
        return null;
    }
    private boolean isSupportSoundAndPictureSetting() {
        // Audio and picture support share this one inclusive threshold, so a version code of
        // exactly 620000000 already counts as supported.
        return CCOS.getVersion().getVersionCode() >= 620000000;
    }

    @Override
    public boolean isSupportStartAudioSetting() {
        return isSupportSoundAndPictureSetting();
    }

    @Override
    public boolean isSupportStartPictureSetting() {
        return isSupportSoundAndPictureSetting();
    }

    @Override
    public boolean connectNetwork() {
        return TCSystemApi.getInstance(context).connectNetwork();
    }

    @Override
    public boolean isSystemUpgradeExist() {
        if (settingApi == null) {
            settingApi = new TCSettingApi(context);
        }
        return settingApi.upgradeExist();
    }

    @Override
    public int startNetSettings() {
        try {
            // Default target. It is replaced when com.elraro.setting is installed, which takes
            // precedence.
            ComponentName comp = new ComponentName("com.obbetia.setting",
                    "com.obbetia.setting.module.network.NetWorkActivity");

            if (SalUtils.checkAppInstalled(context, "com.elraro.setting")) {
                comp = new ComponentName("com.elraro.setting", "com.elraro.setting.activity.ConnectSetting");
            }
            Intent intent = new Intent();
            intent.setComponent(comp);
            // NEW_TASK is required because the context need not be an Activity; starting from a
            // non-Activity context without it throws, and the catch would only print it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int startDeviceDetail() {
        // Three ranges pick the screen: up to 400000000 an explicit system-info activity,
        // 900000000 and above a custom action, and anything in between, for example 620000000, the
        // standard device-info settings action.
        if (CCOS.getVersion().getVersionCode() <= 400000000) {
            ComponentName comp = new ComponentName("com.elraro.systeminfo",
                    "com.elraro.systeminfo.SkySystemInfoActivity");
            Intent intent = new Intent();
            intent.setComponent(comp);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = null;
            if (CCOS.getVersion().getVersionCode() >= 900000000) {
                intent = new Intent("selsarix.intent.action.ABOUT_TV");
            } else {
                intent = new Intent("android.settings.DEVICE_INFO_SETTINGS");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public int startSystemUpdate() {
        // The same 400000000 cutoff as startDeviceDetail chooses between the loader activity and
        // the standard upgrade action, and there is no third range here.
        if (CCOS.getVersion().getVersionCode() <= 400000000) {
            ComponentName comp = new ComponentName("com.elraro.loader", "com.elraro.loader.loaderservice.TvosLoaderServiceActivity");
            Intent intent = new Intent();
            intent.setComponent(comp);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent("android.settings.SYSTEM_UPGRADE");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public int startGeneralSettings() {
        Intent intent = new Intent("android.settings.GENERAL_SYSTEM_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int startRecovery() {
        if (CCOS.getVersion().getVersionCode() <= 400000000) {
            // Older versions request recovery through a platform command instead of an Intent, and
            // this branch has no catch, so an exception from the compat layer reaches the caller.
            CcosApiCompat.getInstance().execCmdCL("TC_UILOGIC_CMD_SET_RECOVERY");
        } else {
            try {
                Intent intent = new Intent("android.settings.GENERAL_SYSTEM_SETTINGS.RECOVERY");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public int startSettings() {
        try {
            Intent intent = new Intent("android.settings.SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void startAudioSetting() {
        // The form property defaults to tv when unset and is lowercased, so only a value reading
        // projector, in any letter case, takes this path.
        if (SystemProperties.get("ro.build.skyform", "tv").toLowerCase()
                .equals("projector")) {
            String action = SkyGeneralProperties.getProperty("THIRD_PARTY_SOUND_SETTING_ACTION");
            if (action != null) {
                Intent intent = new Intent(action);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    // Returning here skips the system API; if the action is missing or the launch
                    // throws, control falls through to the built-in sound setting.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, " NULL Error! check item THIRD_PARTY_SOUND_SETTING_ACTION of general_config.xml");
            }
        }
        TCSystemApi.getInstance(context).startSoundSetting();
    }

    @Override
    public void startPictureSetting() {
        // Follows startAudioSetting with the picture action and falls back to the system API's
        // picture setting when the action is missing or fails.
        if (SystemProperties.get("ro.build.skyform", "tv").toLowerCase()
                .equals("projector")) {
            String action = SkyGeneralProperties.getProperty("THIRD_PARTY_PICTURE_SETTING_ACTION");
            if (action != null) {
                Intent intent = new Intent(action);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, " NULL Error! check item THIRD_PARTY_PICTURE_SETTING_ACTION of general_config.xml");
            }
        }

        TCSystemApi.getInstance(context).startPictureSetting();
    }

    @Override
    public void startSleepTimeSetting() {
        // Sleep time has no screen of its own here; it opens the same general system settings
        // action as startGeneralSettings.
        Intent intent = new Intent("android.settings.GENERAL_SYSTEM_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
