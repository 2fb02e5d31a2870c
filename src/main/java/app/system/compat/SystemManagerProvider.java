/*
 * Lazily creates one process-wide SystemManagerApi, built with the context passed on the first
 * call; later calls return it and ignore their context.
 */
package app.system.compat;

import android.content.Context;
import android.util.Log;

import com.obbetia.api.SystemManagerApi;

public class SystemManagerProvider {
    public static SystemManagerApi instance;

    public static SystemManagerApi getInstance (Context context) {
        if (instance == null) {
            synchronized (SystemManagerProvider.class) {
                // Rechecked under the class lock so two threads that both saw null do not
                // construct two instances.
                if (instance == null) {
                    Log.d("SystemManagerApi", "init SystemManagerApi start.");
                    instance = new SystemManagerApi(context);
                    Log.d("SystemManagerApi", "init SystemManagerApi finish.");
                }
            }
        }
        return instance;
    }
}
