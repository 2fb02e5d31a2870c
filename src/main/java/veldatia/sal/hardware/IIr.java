package veldatia.sal.hardware;

import veldatia.sal.IModule;
import android.content.Context;

/**
 * Module of the system abstraction layer; each platform implements what it supports.
 */
public interface IIr extends IModule {
    boolean isIrDevice();

    void sendInfraredCode(byte[] code);

    void sendIrCtrl(int[] code);

    void setLearnInfraredCallBack(Context context, IRLearnListener callback, boolean startLearn);

    interface IRLearnListener {
    }
}
