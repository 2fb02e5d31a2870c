package veldatia.sal.impl.ccos.hardware;

import android.content.Context;

import veldatia.sal.hardware.BaseIr;

/**
 * The platform gives no such service to this app: every call answers SalNotImplementException, so
 * the module proxy asks the next platform.
 */
public class IrImpl extends BaseIr {
    private final Context context;

    public IrImpl(Context context) {
        this.context = context;
    }
}
