/*
 * Base implementation of the device information module in which every method throws
 * SalNotImplementException instead of returning a value, so a caller learns at call time that the
 * platform lacks that query. A platform class can extend it and override just the queries it
 * supports, and anything not overridden keeps throwing. Of the interface's default methods,
 * getDevicePerfLevel delegates to getDeviceLevel and so throws too unless that is overridden,
 * while getDeviceFlag returns its default without reaching this class.
 */
package veldatia.sal.platform;

import veldatia.sal.exception.SalNotImplementException;

public class BaseDeviceInfo implements IDeviceInfo {
    @Override
    public String getDeviceName() {
        throw new SalNotImplementException();
    }

    @Override
    public String getDeviceID() {
        throw new SalNotImplementException();
    }

    @Override
    public String getModel() {
        throw new SalNotImplementException();
    }

    @Override
    public String getMac() {
        throw new SalNotImplementException();
    }

    @Override
    public String getSn() {
        throw new SalNotImplementException();
    }

    @Override
    public String getPattern() {
        throw new SalNotImplementException();
    }

    @Override
    public String getBrand() {
        throw new SalNotImplementException();
    }

    @Override
    public String getCaCardNumber() {
        throw new SalNotImplementException();
    }

    @Override
    public String getCaCardAreaCode() {
        throw new SalNotImplementException();
    }

    @Override
    public String getChip() {
        throw new SalNotImplementException();
    }

    @Override
    public String getShowChip() {
        throw new SalNotImplementException();
    }

    @Override
    public String getChipName() {
        throw new SalNotImplementException();
    }

    @Override
    public String getBarCode() {
        throw new SalNotImplementException();
    }

    @Override
    public String getShowModel() {
        throw new SalNotImplementException();
    }

    /**
     * Throws rather than returning a placeholder constant, so no caller receives a device type
     * that was not actually reported.
     */
    @Override
    public DEVICE_TYPE getDeviceType() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportChangeLicensor() {
        throw new SalNotImplementException();
    }

    @Override
    public DEVICE_USED_SCENES getDeviceUsedScenes() {
        throw new SalNotImplementException();
    }

    @Override
    public DEVICE_LEVEL getDeviceLevel() {
        throw new SalNotImplementException();
    }

    /**
     * The address is neither checked nor stored, because the call throws before any result is
     * reported.
     */
    @Override
    public boolean setDevMacAddress(String macaddress) {
        throw new SalNotImplementException();
    }

    @Override
    public double getDeviceRealMem() {
        throw new SalNotImplementException();
    }

    /**
     * setVirtualModel, getVirtualModel and cleanVirtualModel all throw here, so overriding only
     * some of them leaves the others failing.
     */
    @Override
    public boolean setVirtualModel(String virtualModel) {
        throw new SalNotImplementException();
    }

    @Override
    public String getVirtualModel() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean cleanVirtualModel() {
        throw new SalNotImplementException();
    }
}
