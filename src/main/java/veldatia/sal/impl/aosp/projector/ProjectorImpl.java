/*
 * Fills the projector interface with fixed answers and keeps no state. Each overridden method
 * writes an error-level log entry under the tag "IProjector", naming itself, and returns a
 * constant without reaching any device. Because nothing is stored, calls may come in any order and
 * a setter never changes what the matching getter reports. The support queries for auto focus,
 * manual focus, auto correction, manual correction, avoidance and in-screen answer true, while
 * every matching setter, getter and trigger answers false.
 */
package veldatia.sal.impl.aosp.projector;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import veldatia.sal.projector.BaseProjector;
import veldatia.sal.projector.CCBootMode;
import veldatia.sal.projector.IProjector;

public class ProjectorImpl extends BaseProjector {

    /**
     * The context is neither stored nor used, and construction only writes one log entry under the
     * same tag.
     */
    public ProjectorImpl(Context context) {
        Log.e("IProjector", "is AOSP empty impl");
    }

    @Override
    public boolean powerOff() {
        Log.e("IProjector", "powerOff " + "is AOSP empty impl");
        return false;
    }

    @Override
    public boolean setProportionZoom(IProjector.ProportionZoom proportion) {
        Log.e("IProjector", "setProportionZoom " + "is AOSP empty impl");
        // The proportion is ignored, so getProportionZoom keeps reporting 0 after any call here.
        return false;
    }

    @Override
    public int getProportionZoom() {
        Log.e("IProjector", "getProportionZoom " + "is AOSP empty impl");
        return 0;
    }

    @Override
    public boolean setInstallMode(IProjector.InstallMode installMode) {
        Log.e("IProjector", "setInstallMode " + "is AOSP empty impl");
        return false;
    }

    @Override
    public IProjector.InstallMode getInstallMode() {
        Log.e("IProjector", "getInstallMode " + "is AOSP empty impl");
        // FRONT_FRONT is reported on every call, even after setInstallMode was given another mode.
        return IProjector.InstallMode.FRONT_FRONT;
    }

    @Override
    public boolean isSupportAutoFocus() {
        Log.e("IProjector", "isSupportAutoFocus " + "is AOSP empty impl");
        // This returns true although setAutoFocus, getAutoFocus and triggerAutoFocus all return
        // false, so a caller has to check the action's own result rather than rely on this flag.
        return true;
    }

    @Override
    public boolean setAutoFocus(boolean enable) {
        Log.e("IProjector", "setAutoFocus " + "is AOSP empty impl");
        return false;
    }

    @Override
    public boolean getAutoFocus() {
        Log.e("IProjector", "getAutoFocus " + "is AOSP empty impl");
        return false;
    }

    @Override
    public boolean triggerAutoFocus() {
        Log.e("IProjector", "triggerAutoFocus " + "is AOSP empty impl");
        return false;
    }

    @Override
    public int projectorFunction(int cmd, int a1, int a2) {
        Log.e("IProjector", "projectorFunction " + "is AOSP empty impl");
        // -1 comes back for every cmd, a1 and a2, for example projectorFunction(5, 0, 0) gives -1.
        return -1;
    }

    @Override
    public boolean isSupportManualFocus() {
        Log.e("IProjector", "isSupportManualFocus " + "is AOSP empty impl");
        return true;
    }

    @Override
    public boolean manualFocus(boolean type) {
        Log.e("IProjector", "manualFocus " + "is AOSP empty impl");
        return false;
    }

    @Override
    public boolean isSupportAutoCorrection() {
        Log.e("IProjector", "isSupportAutoCorrection " + "is AOSP empty impl");
        return true;
    }

    @Override
    public boolean setAutoCorrection(boolean enable) {
        Log.e("IProjector", "setAutoCorrection " + "is AOSP empty impl");
        return false;
    }

    @Override
    public boolean getAutoCorrection() {
        Log.e("IProjector", "getAutoCorrection " + "is AOSP empty impl");
        return false;
    }

    @Override
    public boolean triggerAutoCorrection() {
        Log.e("IProjector", "triggerAutoCorrection " + "is AOSP empty impl");
        return false;
    }

    @Override
    public boolean isSupportAutoAvoidance() {
        Log.e("IProjector", "isSupportAutoAvoidance " + "is AOSP empty impl");
        return true;
    }

    @Override
    public boolean setAutoAvoidance(boolean enable) {
        Log.e("IProjector", "setAutoAvoidance " + "is AOSP empty impl");
        return false;
    }

    @Override
    public boolean getAutoAvoidance() {
        Log.e("IProjector", "getAutoAvoidance " + "is AOSP empty impl");
        return false;
    }

    @Override
    public boolean triggerAutoAvoidance() {
        Log.e("IProjector", "triggerAutoAvoidance " + "is AOSP empty impl");
        return false;
    }

    @Override
    public boolean isSupportManualCorrection() {
        Log.e("IProjector", "isSupportManualCorrection " + "is AOSP empty impl");
        return true;
    }

    @Override
    public boolean manualCorrection(int hvalue, int vvalue) {
        Log.e("IProjector", "manualCorrection " + "is AOSP empty impl");
        // Both offsets are discarded, so manualCorrection(10, -10) returns false and changes
        // nothing.
        return false;
    }

    @Override
    public boolean correctionReset() {
        Log.e("IProjector", "correctionReset " + "is AOSP empty impl");
        return false;
    }

    @Override
    public boolean setBootMode(CCBootMode bootMode) {
        Log.e("IProjector", "setBootMode " + "is AOSP empty impl");
        return false;
    }

    @Override
    public CCBootMode getBootMode() {
        Log.e("IProjector", "getBootMode " + "is AOSP empty impl");
        // A new CCBootMode is built on each call, so two calls never return the same instance. Its
        // contents are whatever CCBootMode's no-argument constructor sets, and setBootMode has no
        // effect on them.
        return new CCBootMode();
    }

    @Override
    public List<CCBootMode> getBootModeList() {
        Log.e("IProjector", "getBootModeList " + "is AOSP empty impl");
        // A fresh empty list is returned on each call, so a caller may add to it without affecting
        // later calls.
        return new ArrayList<>();
    }

    @Override
    public boolean isSupportAutoInScreen() {
        Log.e("IProjector", "isSupportAutoInScreen " + "is AOSP empty impl");
        return true;
    }

    @Override
    public boolean setAutoInScreen(boolean enable) {
        Log.e("IProjector", "setAutoInScreen " + "is AOSP empty impl");
        return false;
    }

    @Override
    public boolean getAutoInScreen() {
        Log.e("IProjector", "getAutoInScreen " + "is AOSP empty impl");
        return false;
    }

    @Override
    public boolean triggerAutoInScreen() {
        Log.e("IProjector", "triggerAutoInScreen " + "is AOSP empty impl");
        return false;
    }

    @Override
    public boolean screenOff(boolean screenOff) {
        Log.e("IProjector", "screenOff " + "is AOSP empty impl");
        return false;
    }

    @Override
    public boolean isScreenOff() {
        Log.e("IProjector", "isScreenOff " + "is AOSP empty impl");
        // This returns false even right after screenOff(true), since that call records nothing.
        return false;
    }

    @Override
    public boolean startPage(Context context, IProjector.Page page) {
        Log.e("IProjector", "startPage " + "is AOSP empty impl");
        // Nothing is launched, and the context and page are ignored.
        return false;
    }

    @Override
    public boolean bluetoothSpeaker() {
        Log.e("IProjector", "bluetoothSpeaker " + "is AOSP empty impl");
        return false;
    }
}
