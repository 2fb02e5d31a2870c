// Stands in for the TV vendor's command service base (part of the vendor TV system SDK): a service
// that takes commands through SkyApplication while it runs.
package com.obbetia.framework.skysdk.ipc;

import android.app.Service;

public abstract class SkyService extends Service implements SkyApplication.SkyCmdConnectorListener {

    @Override
    public void onCreate() {
        super.onCreate();
        SkyApplication.init(this);
        SkyApplication.addCmdListener(this);
    }

    @Override
    public void onDestroy() {
        SkyApplication.removeCmdListener(this);
        super.onDestroy();
    }

    @Override
    public String getCmdClassName() {
        return getClass().getName();
    }
}
