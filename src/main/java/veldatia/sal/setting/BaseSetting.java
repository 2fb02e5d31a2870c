/*
 * Default ISetting implementation in which every method throws SalNotImplementException, so a
 * platform subclass overrides only the settings screens and checks it supports; any call without
 * an override fails.
 */
package veldatia.sal.setting;

import veldatia.sal.exception.SalNotImplementException;

public class BaseSetting implements ISetting {
    @Override
    public void startSleepTimeSetting() {
        // The void start methods throw too, so a caller cannot treat a quiet return as meaning not
        // supported.
        throw new SalNotImplementException();
    }

    @Override
    public void startAudioSetting() {
        throw new SalNotImplementException();

    }

    @Override
    public void startPictureSetting() {
        throw new SalNotImplementException();
    }

    @Override
    public ISettingConfig getSettingConfig() {
        // Throws instead of returning null, so code that reads the config to decide which features
        // to show gets the exception until a subclass supplies one.
        throw new SalNotImplementException();
    }

    @Override
    public int startSettings() {
        throw new SalNotImplementException();
    }

    @Override
    public int startGeneralSettings() {
        throw new SalNotImplementException();
    }

    @Override
    public int startSystemUpdate() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSystemUpgradeExist() {
        throw new SalNotImplementException();
    }

    @Override
    public int startDeviceDetail() {
        throw new SalNotImplementException();
    }

    @Override
    public int startNetSettings() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean connectNetwork() {
        throw new SalNotImplementException();
    }

    @Override
    public int startRecovery() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportStartPictureSetting() {
        // The support queries throw as well instead of answering false.
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportStartAudioSetting() {
        throw new SalNotImplementException();
    }

}
