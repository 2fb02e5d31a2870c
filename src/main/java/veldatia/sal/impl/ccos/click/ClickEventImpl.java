package veldatia.sal.impl.ccos.click;

import android.content.Context;

import veldatia.sal.click.BaseClickEvent;

/**
 * The platform gives no such service to this app: every call answers SalNotImplementException, so
 * the module proxy asks the next platform.
 */
public class ClickEventImpl extends BaseClickEvent {
    private final Context context;

    public ClickEventImpl(Context context) {
        this.context = context;
    }
}
