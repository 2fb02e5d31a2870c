/*
 * Supplies a fallback implementation of the boot-advertising module interface IAD in which every
 * method, including the void setters and event callbacks, throws SalNotImplementException instead
 * of returning a default. A platform-specific subclass overrides only the operations its device
 * supports, so any call left unoverridden fails loudly at run time rather than quietly returning
 * false, zero or null. Paired operations such as saveBootTime and getBootTime, or mediaBootStart
 * and isMediaBootStart, share no state here; whatever links them has to live in the subclass.
 */
package veldatia.sal.ad;

import android.content.Context;

import veldatia.sal.exception.SalNotImplementException;

/**
 * The class is concrete rather than abstract, so it can be instantiated directly, but such an
 * instance throws on every call; callers that may meet an unsupported device must be ready to
 * catch SalNotImplementException.
 */
public class BaseAD implements IAD{

    @Override
    public boolean isDeviceSupportDrawUI() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportImageAd() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportVideoAd() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportPowerOffAd() {
        throw new SalNotImplementException();
    }

    @Override
    public int getBootTime() {
        throw new SalNotImplementException();
    }

    @Override
    public String getBootImagePath() {
        throw new SalNotImplementException();
    }

    @Override
    public String getBootVideoPath() {
        throw new SalNotImplementException();
    }

    @Override
    public String getBootPlayType() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isDeviceSupportSkip() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isBootVideoSoundClosed() {
        throw new SalNotImplementException();
    }

    /**
     * Because the void methods throw too, a caller cannot treat clearing the watch time as a
     * harmless no-op on a device whose subclass leaves it out.
     */
    @Override
    public void clearWatchTime() {
        throw new SalNotImplementException();
    }

    @Override
    public int getWatchTime() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isBootFinish() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isResUpdateFinish() {
        throw new SalNotImplementException();
    }

    @Override
    public void onResUpdateFinish() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isBootPlaying() {
        throw new SalNotImplementException();
    }

    @Override
    public void clearBootSkipFlag() {
        throw new SalNotImplementException();
    }

    @Override
    public void onBootResSyncFinish(boolean isNetBootResChanged) {
        throw new SalNotImplementException();
    }

    @Override
    public String getWarnFlag() {
        throw new SalNotImplementException();
    }

    @Override
    public void clearWarnFlag() {
        throw new SalNotImplementException();
    }

    /**
     * Overriding saveBootTime alone gives no round trip: getBootTime still throws unless the
     * subclass overrides it as well, and the same holds for the action and activity save/get pairs
     * below.
     */
    @Override
    public void saveBootTime(int bootTime) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isMediaBootStart() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isMediaBootFinish() {
        throw new SalNotImplementException();
    }

    @Override
    public void mediaBootStart() {
        throw new SalNotImplementException();
    }

    @Override
    public void mediaBootFinish() {
        throw new SalNotImplementException();
    }

    @Override
    public void mediaBootSkipDetailsPage() {
        throw new SalNotImplementException();
    }

    @Override
    public String getBootStartByAction() {
        throw new SalNotImplementException();
    }

    @Override
    public void saveBootStartByAction(String actionInfo) {
        throw new SalNotImplementException();
    }

    @Override
    public String getBootStartByActivity() {
        throw new SalNotImplementException();
    }

    @Override
    public void saveBootStartByActivity(String activityInfo) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSkipping() {
        throw new SalNotImplementException();
    }

    @Override
    public void setDelBootByCCService(boolean isDel) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean getDelBootByCCService() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean getFilterAdsSwitch(Context context, boolean isSwitchOn) {
        throw new SalNotImplementException();
    }
}
