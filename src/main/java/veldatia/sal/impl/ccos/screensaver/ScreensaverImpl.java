/*
 * Answers screensaver queries by reading system properties, general configuration values and the
 * system API. getDreamTime turns the system API's stored index into milliseconds. setDreamTime
 * writes the caller's value to a system property without that conversion, and the other getters
 * return configuration values unchanged.
 */
package veldatia.sal.impl.ccos.screensaver;

import android.content.Context;
import android.os.SystemProperties;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import com.elraro.system.api.TCSystemApi;

import veldatia.sal.screensaver.BaseScreensaver;

import device.sysprops.SalCcosSystemUtils;

public class ScreensaverImpl extends BaseScreensaver {

    private Context context;

    public ScreensaverImpl(Context context) {
        // Keeps the application context, so the instance does not hold on to the caller's
        // shorter-lived component.
        this.context = context.getApplicationContext();
    }

    @Override
    public long getDreamTime() {
        // When screensaver support is off, returns -1 without calling the system API, the same
        // value that index 5 produces below.
        if (!SalCcosSystemUtils.isSupportScreenSaver())
            return -1;
        long dreamTimeout = (long) TCSystemApi.getInstance(context)
                .getSaveScreenTime();
        //1min = 0
        //2min = 1
        //5min = 2
        //10min = 3
        //30min = 4
        switch ((int) dreamTimeout) {
            case 0:
                dreamTimeout = 60 * 1000;
                break;
            case 1:
                dreamTimeout = 2 * 60 * 1000;
                break;
            case 2:
                dreamTimeout = 5 * 60 * 1000;
                break;
            case 3:
                dreamTimeout = 10 * 60 * 1000;
                break;
            case 4:
                dreamTimeout = 30 * 60 * 1000;
                break;
            case 5:
                dreamTimeout = -1;
                break;
            default:
                dreamTimeout = 0;
        }

        return dreamTimeout;
    }

    @Override
    public boolean getIsSupportScreensaver() {
        return SkyGeneralProperties.getBoolProperty(
                SkyGeneralProperties.GeneralPropKey.SUPPORT_SCREENSAVER.toString());
    }

    @Override
    public boolean getIsJdMachine() {
        // An unset property reads as an empty string, so the result is false rather than an
        // exception.
        return SystemProperties.get("ro.build.online.retailers").equalsIgnoreCase("JD");
    }

    @Override
    public boolean getIsSupportSsShowUI() {
        return SkyGeneralProperties.getBoolProperty("SCREENSAVER_NO_REMIND_UI");
    }

    @Override
    public String getScreensaverAction() {
        return SkyGeneralProperties.getProperty("SCREENSAVER_ACTION");
    }

    @Override
    public String getStandByTime() {
        return SkyGeneralProperties.getProperty("SCREENSAVER_STANDBY_TIME");
    }

    @Override
    public String getArtistStandbyTime() {
        return SystemProperties.get("persist.sys.arttime");
    }

    @Override
    public void setDreamTime(long dreamTime) {
        // The value is stored as its decimal text exactly as passed, not mapped back to the index
        // that getDreamTime reads.
        SystemProperties.set("third.get.dreamTimeout", dreamTime + "");
    }
}
