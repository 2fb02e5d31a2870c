/*
 * Reads the OAID by reflectively calling a no-argument method on the system KeyguardManager and
 * returns its string form. It returns an empty string when the method is missing, throws, or
 * returns null.
 */
package rich;

import android.app.KeyguardManager;
import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;

import sso.util.DeviceIdSource;

public class KeyguardOaidProvider extends DeviceIdSource {
    public final KeyguardManager keyguardManager;

    public KeyguardOaidProvider(Context context) {
        new LinkedBlockingQueue(1);
        // "keyguard" is the value of Context.KEYGUARD_SERVICE, so this fetches the system
        // KeyguardManager.
        this.keyguardManager = (KeyguardManager)context.getSystemService("keyguard");
    }

    @Override
    public String getOaid() {
        KeyguardManager keyguardManager = this.keyguardManager;
        try {
            // Reads the OAID through a hidden KeyguardManager method.
            Object oaid = keyguardManager.getClass().getDeclaredMethod("obtainOaid").invoke(keyguardManager);
            if (oaid != null) {
                return oaid.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
