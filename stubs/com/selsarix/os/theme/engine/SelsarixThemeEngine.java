// Stand-in for the TV system's theme engine SDK (not served): no system theme is applied, so
// there is nothing to undo when an activity unregisters.
package com.selsarix.os.theme.engine;

import android.app.Activity;

public class SelsarixThemeEngine {
    private static final SelsarixThemeEngine INSTANCE = new SelsarixThemeEngine();

    public static SelsarixThemeEngine getInstance() {
        return INSTANCE;
    }

    public void unRegisterActivity(Activity activity) {
    }
}
