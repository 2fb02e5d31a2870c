/*
 * Acts as the default IAudio implementation, where every volume, mute, output-device and
 * sound-mode method throws SalNotImplementException until a device subclass overrides it.
 */
package veldatia.sal.audio;

import android.content.Context;

import java.util.List;

import veldatia.sal.exception.SalNotImplementException;

public class BaseAudio implements IAudio {
    @Override
    public int getVolume() {
        throw new SalNotImplementException();
    }

    @Override
    public void setVolume(int volume) {
        throw new SalNotImplementException();
    }

    /**
     * Like the other methods, mute throws before touching its Context, so whether the argument is
     * null makes no difference on the base class.
     */
    @Override
    public int mute(Context context) {
        throw new SalNotImplementException();
    }

    @Override
    public int unMute(Context context) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isMute(Context context) {
        throw new SalNotImplementException();
    }

    /**
     * The sound-output and sound-mode methods exchange the Parcelable value classes CCAudioOutput
     * and CCAudioMode, so an overriding subclass returns or accepts those objects rather than raw
     * integer codes.
     */
    @Override
    public CCAudioOutput getSoundOutput() {
        throw new SalNotImplementException();
    }

    @Override
    public List<CCAudioOutput> getSoundOutputList() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setSoundOutput(CCAudioOutput output) {
        throw new SalNotImplementException();
    }

    @Override
    public CCAudioMode getCurSoundMode() {
        throw new SalNotImplementException();
    }

    @Override
    public List<CCAudioMode> getSoundModeList() {
        throw new SalNotImplementException();
    }

    @Override
    public int setSoundMode(CCAudioMode mode) {
        throw new SalNotImplementException();
    }
}
