package veldatia.sal.impl.ccos.hardware;

import android.content.Context;

import veldatia.sal.hardware.BaseCamera;

/**
 * The platform gives no such service to this app: every call answers SalNotImplementException, so
 * the module proxy asks the next platform.
 */
public class CameraImpl extends BaseCamera {
    private final Context context;

    public CameraImpl(Context context) {
        this.context = context;
    }
}
