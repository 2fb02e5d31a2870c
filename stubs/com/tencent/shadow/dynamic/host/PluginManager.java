// Stand-in for Tencent Shadow, the plugin loader (not served): the plugin manager a host enters.
package com.tencent.shadow.dynamic.host;

import android.content.Context;
import android.os.Bundle;

public interface PluginManager {
    void enter(Context context, long fromId, Bundle bundle, EnterCallback callback);
}
