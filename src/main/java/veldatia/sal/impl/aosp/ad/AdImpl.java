/*
 * Supplies the AOSP answer to the BaseAD advertising and boot-media contract by giving fixed
 * results. Every query returns a constant and every setter or event method does nothing. No state
 * is kept, so nothing saved through this class can be read back, and calls may come in any order.
 */
package veldatia.sal.impl.aosp.ad;

import android.content.Context;

import veldatia.sal.ad.BaseAD;

public class AdImpl extends BaseAD {
    /**
     * The context is neither used nor stored; only the no-argument base constructor runs.
     */
    public AdImpl(Context context) {
        super();
    }

    /**
     * Callers get null rather than an empty path, so they must check for null before using this
     * path or the boot image path below.
     */
    @Override
    public String getBootVideoPath() {
        return null;
    }

    /**
     * The value is discarded, so getBootTime keeps returning 0 afterwards.
     */
    @Override
    public void saveBootTime(int bootTime) {

    }

    @Override
    public int getBootTime() {
        return 0;
    }

    @Override
    public String getWarnFlag() {
        return null;
    }

    @Override
    public void clearWarnFlag() {

    }

    @Override
    public boolean isMediaBootFinish() {
        return false;
    }

    @Override
    public boolean isResUpdateFinish() {
        return false;
    }

    @Override
    public void onResUpdateFinish() {

    }

    @Override
    public boolean isDeviceSupportDrawUI() {
        return false;
    }

    @Override
    public boolean isSupportImageAd() {
        return false;
    }

    @Override
    public boolean isSupportPowerOffAd() {
        return false;
    }

    @Override
    public String getBootImagePath() {
        return null;
    }

    /**
     * Watch time is reported as -1, while boot time is reported as 0.
     */
    @Override
    public int getWatchTime() {
        return -1;
    }

    @Override
    public void clearWatchTime() {

    }

    @Override
    public boolean isMediaBootStart() {
        return false;
    }

    @Override
    public void mediaBootStart() {

    }

    @Override
    public void mediaBootFinish() {

    }

    @Override
    public boolean isSupportVideoAd() {
        return false;
    }

    @Override
    public boolean isDeviceSupportSkip() {
        return false;
    }

    @Override
    public boolean isBootVideoSoundClosed() {
        return false;
    }

    @Override
    public void mediaBootSkipDetailsPage() {

    }

    /**
     * Both the context and the support flag are ignored, so the result is false for any input.
     */
    @Override
    public boolean getFilterAdsSwitch(Context context, boolean support) {
        return false;
    }

    @Override
    public boolean getDelBootByCCService() {
        return false;
    }

    @Override
    public void setDelBootByCCService(boolean isDel) {

    }

    /**
     * Discarded, so getBootStartByAction returns null even right after a save; the activity save
     * and get pair below behaves the same way.
     */
    @Override
    public void saveBootStartByAction(String actionInfo) {

    }

    @Override
    public String getBootStartByAction() {
        return null;
    }

    @Override
    public void saveBootStartByActivity(String activityInfo) {

    }

    @Override
    public String getBootStartByActivity() {
        return null;
    }

    @Override
    public void clearBootSkipFlag() {

    }

    @Override
    public boolean isSkipping() {
        return false;
    }

    @Override
    public boolean isBootPlaying() {
        return false;
    }
}
