/*
 * Abstract base that keeps the latest TV system listener in a public field; registering replaces
 * any earlier listener and always reports success.
 */
package tv.listener;

import com.elraro.tv.api.system.SkyTvSystemAndroidListener;

public abstract class SystemListenerHolder {
    public SkyTvSystemAndroidListener.ISkyTvSystemAndroidListener listener;

    public boolean setSkyTvSystemAndroidListener(SkyTvSystemAndroidListener.ISkyTvSystemAndroidListener listener) {
        this.listener = listener;
        return true;
    }
}
