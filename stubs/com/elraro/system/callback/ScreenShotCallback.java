// Stand-in for the vendor TV system SDK (not served): the screenshot result callback.
package com.elraro.system.callback;

import com.elraro.system.data.ScreenshotRetData;

public interface ScreenShotCallback {
    void onScreenShotCallback(ScreenshotRetData data);
}
