/*
 * Opens standard Android settings screens through one stored Context. Each start method builds an
 * Intent for a Settings action, adds FLAG_ACTIVITY_NEW_TASK, passes it to startActivity and
 * returns a fixed value. The launches that skip the null check need a non-null context. Both
 * support queries answer false, and the audio and sleep-time starters do nothing.
 */
package veldatia.sal.impl.aosp.setting;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import veldatia.sal.setting.BaseSetting;
import veldatia.sal.setting.ISettingConfig;

public class SettingImpl extends BaseSetting {

    private Context context;

    public SettingImpl(Context context) {
        this.context = context;
    }

    @Override
    public int startSettings() {
        Intent i = new Intent(Settings.ACTION_SETTINGS);
        // NEW_TASK is needed because calling startActivity from a context that is not an Activity,
        // such as the application context, throws without it.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        return 0;
    }

    @Override
    public int startNetSettings() {
        Intent i = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        return 0;
    }

    @Override
    public int startDeviceDetail() {
        Intent i = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        return 0;
    }

    @Override
    public boolean connectNetwork() {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike startSettings, a null context skips the launch here, and true is returned either
        // way.
        if (context != null)
            context.startActivity(intent);
        return true;
    }

    @Override
    public ISettingConfig getSettingConfig() {
        // Callers always receive null here and must handle a missing config.
        return null;
    }

    @Override
    public int startRecovery() {
        // startRecovery opens the internal storage settings screen.
        Intent i = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        return 0;
    }

    @Override
    public boolean isSupportStartPictureSetting() {
        return false;
    }

    @Override
    public void startPictureSetting() {
        try {
            Intent intent = new Intent();
            // A raw action string is used, and if no activity handles it, startActivity throws
            // ActivityNotFoundException. The catch below prints that exception instead of passing
            // it on.
            intent.setAction("android.settings.PICTURE_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context != null)
                context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSupportStartAudioSetting() {
        return false;
    }

    @Override
    public void startAudioSetting() {
    }

    @Override
    public void startSleepTimeSetting() {
    }

    @Override
    public int startGeneralSettings() {
        // The 0 from startSettings is discarded and 0 is returned directly.
        startSettings();
        return 0;
    }


    @Override
    public int startSystemUpdate() {
        Intent i = new Intent("android.settings.SYSTEM_UPDATE_SETTINGS");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context != null)
            context.startActivity(i);
        return 0;
    }

    @Override
    public boolean isSystemUpgradeExist() {
        return false;
    }
}
