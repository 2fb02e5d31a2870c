/*
 * Declares the cross-process contract for starting, stopping, binding and unbinding plugin
 * services for a named host service, and fixes the descriptor and transaction codes both ends of
 * the binder must agree on.
 */
package com.tencent.shadow.dynamic.loader;

import android.content.ComponentName;
import android.content.Intent;

public interface PluginServiceCallback {
    String DESCRIPTOR = "com.tencent.shadow.dynamic.loader.PluginServiceCallback";
    /**
     * Codes are not in method order: start is 1, stop 2, bind 3 and unbind 4, and callers must
     * send these exact values.
     */
    int TRANSACTION_bindPluginService = 3;
    int TRANSACTION_startPluginService = 1;
    int TRANSACTION_stopPluginService = 2;
    int TRANSACTION_unbindPluginService = 4;

    boolean bindPluginService(Intent intent, PluginServiceConnection2 pSC, int flags, String hostServiceName);

    ComponentName startPluginService(Intent intent, String hostServiceName);

    boolean stopPluginService(Intent intent, String hostServiceName);

    boolean unbindPluginService(PluginServiceConnection2 pSC, String hostServiceName);
}
