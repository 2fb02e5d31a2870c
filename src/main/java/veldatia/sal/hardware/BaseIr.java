/*
 * Provides a default IIr implementation in which the infrared device check, code sending and
 * learning-callback setup all throw SalNotImplementException until a device subclass overrides
 * them.
 */
package veldatia.sal.hardware;

import android.content.Context;

import veldatia.sal.exception.SalNotImplementException;

public class BaseIr implements IIr {
    @Override
    public boolean isIrDevice() {
        throw new SalNotImplementException();
    }

    @Override
    public void sendInfraredCode(byte[] code) {
        throw new SalNotImplementException();
    }

    @Override
    public void sendIrCtrl(int[] code) {
        throw new SalNotImplementException();
    }

    @Override
    public void setLearnInfraredCallBack(Context context, IRLearnListener callback, boolean startLearn) {
        throw new SalNotImplementException();
    }
}
