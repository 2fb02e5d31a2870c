// Stand-in for Tencent Shadow, the plugin loader (not served): the callback of PluginManager.enter.
package com.tencent.shadow.dynamic.host;

import android.view.View;

public interface EnterCallback {
    void onShowLoadingView(View view);

    void onCloseLoadingView();

    void onEnterComplete();

    void onLoadError(Exception e);

    void onLoadSuccess();
}
