/*
 * Answers display questions by reading system properties and the general "PANEL" property, with
 * OLED fix state delegated to the SystemManagerApi obtained in the constructor. The panel checks
 * share one helper that looks for a token in a "|"-separated list. Rotation is not supported: the
 * query returns false and the start call does nothing.
 */
package veldatia.sal.impl.ccos.hardware;

import android.content.Context;
import android.os.SystemProperties;

import com.obbetia.api.SystemManagerApi;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import veldatia.sal.hardware.BaseScreen;

import app.system.compat.SystemManagerProvider;

public class ScreenImpl extends BaseScreen {
    private static final String TAG = "SAL-Ccos-Screen";
    private Context mContext;
    SystemManagerApi system;

    public ScreenImpl(Context mContext) {
        this.mContext = mContext.getApplicationContext();
        //初始化
        system = SystemManagerProvider.getInstance(this.mContext);
    }

    @Override
    public boolean is4K() {
        // First checks the panel token list for "4K". If the token is absent, it falls back to
        // "third.get.4k", which defaults to true when unset. So the result is false only when the
        // panel lacks the token and the property is explicitly false.
        boolean _isOLED = isPanelFutureSpecified("4K");
        if (!_isOLED) {
            _isOLED = SystemProperties.getBoolean("third.get.4k", true);
        }
        return _isOLED;
    }

    @Override
    public boolean isAodTv() {
        return SystemProperties.getBoolean("ro.skyconfig.sw.aod", false);
    }

    @Override
    public boolean isOLED() {
        return isPanelFutureSpecified("OLED");
    }

    @Override
    public boolean isTouchTv() {
        return SystemProperties.getBoolean("persist.sys.touchpanel", false);
    }

    @Override
    public int getOledScreenFixState() {
        return system.getOledScreenFixState();
    }

    @Override
    public String getPanelSize() {
        return SystemProperties.get("persist.sys.panel_size");
    }

    @Override
    public boolean isRotateScreen() {
        // Fixed false. startRotateScreen below is empty to match.
        return false;
    }

    @Override
    public void startRotateScreen() {
    }

    /**
     * Splits the property on a literal "|" and compares each whole token without regard to case.
     * For example, "oled|4k" matches "4K", but "4KX" does not. A null argument or a missing
     * property gives false.
     */
    private static boolean isPanelFutureSpecified(String future) {
        boolean specified = false;
        String panelFuture = SkyGeneralProperties.getProperty("PANEL");

        if (future != null && panelFuture != null) {
            String[] propertiesValue = panelFuture.split("\\|");
            for (String s : propertiesValue) {
                if (s.toUpperCase().equals(future.toUpperCase())) {
                    specified = true;
                    break;
                }
            }
        }

        return specified;
    }
}
