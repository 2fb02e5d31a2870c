// Stand-in for Tencent Shadow, the plugin loader (not served): the service that hosts plugins in their process. This
// stand-in hosts none: it binds to nothing.
package com.tencent.shadow.dynamic.host;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MultiLoaderPluginProcessService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
