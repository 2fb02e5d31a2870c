// Stand-in for the vendor TV system SDK (not served): the TV settings of a device. This stand-in
// keeps the values it is given in memory and has no upgrade and no source rename.
package com.elraro.system.api;

import android.content.Context;

public class TCSettingApi {
    private int wallpaperAutoSleepTime;

    public TCSettingApi(Context context) {
    }

    public boolean upgradeExist() {
        return false;
    }

    public void setWallpaperModeAutoSleepTime(int time) {
        wallpaperAutoSleepTime = time;
    }

    public int getWallpaperModeAutoSleepTime() {
        return wallpaperAutoSleepTime;
    }

    public boolean isSupportSourceRename() {
        return false;
    }
}
