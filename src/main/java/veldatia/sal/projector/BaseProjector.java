/*
 * Gives every IProjector method a default body that throws SalNotImplementException, so a
 * device-specific subclass overrides only the operations its hardware offers. Because the
 * interface methods declare no checked exceptions, this exception must be unchecked; a call to any
 * operation left without an override fails at run time instead of returning false, 0 or null. This
 * includes the isSupport queries, so callers that probe support on an unknown implementation need
 * to catch the exception or use a subclass that overrides those queries.
 */
package veldatia.sal.projector;

import android.content.Context;

import java.util.List;

import veldatia.sal.exception.SalNotImplementException;

public class BaseProjector implements IProjector {

    @Override
    public boolean screenOff(boolean off) {
        // Throws whichever way off is set; an override handles both switching the screen off and
        // turning it back on.
        throw new SalNotImplementException();
    }

    @Override
    public boolean isScreenOff() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean powerOff() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setInstallMode(InstallMode mode) {
        throw new SalNotImplementException();
    }

    @Override
    public InstallMode getInstallMode() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportManualFocus() {
        // Callers that check support before calling manualFocus get this exception, not false,
        // unless a subclass overrides it.
        throw new SalNotImplementException();
    }

    @Override
    public boolean manualFocus(boolean increase) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportAutoFocus() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean triggerAutoFocus() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setAutoFocus(boolean enable) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean getAutoFocus() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportManualCorrection() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean manualCorrection(int dX, int dY) {
        // No range check on dX or dY happens here; any bounds for the horizontal and vertical
        // offsets are left to the override.
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportAutoCorrection() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean triggerAutoCorrection() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setAutoCorrection(boolean enable) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean getAutoCorrection() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportAutoAvoidance() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean triggerAutoAvoidance() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setAutoAvoidance(boolean enable) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean getAutoAvoidance() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportAutoInScreen() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean triggerAutoInScreen() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setAutoInScreen(boolean enable) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean getAutoInScreen() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean correctionReset() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean bluetoothSpeaker() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setProportionZoom(ProportionZoom zoom) {
        throw new SalNotImplementException();
    }

    @Override
    public int getProportionZoom() {
        // The int result lines up with ProportionZoom.val (LARGE 0, SMALL 1), while
        // setProportionZoom takes the enum itself.
        throw new SalNotImplementException();
    }

    @Override
    public boolean startPage(Context context, Page page) {
        throw new SalNotImplementException();
    }

    @Override
    public int projectorFunction(int function, int arg1, int arg2) {
        // Generic entry point that takes a function code and two arguments; the base class gives
        // no meaning to any code.
        throw new SalNotImplementException();
    }

    @Override
    public List<CCBootMode> getBootModeList() {
        // Throws rather than returning an empty list, so an empty result can only come from an
        // override.
        throw new SalNotImplementException();
    }

    @Override
    public boolean setBootMode(CCBootMode mode) {
        throw new SalNotImplementException();
    }

    @Override
    public CCBootMode getBootMode() {
        throw new SalNotImplementException();
    }
}
