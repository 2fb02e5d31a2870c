package app.lanviza;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;

public class LanviZaChecker {

    /**
     * Returns true only if a client for the lanviza events provider can be acquired; any
     * exception yields false, and the probe client is always closed.
     */
    public static boolean checkLanviZaEnable(Context context) {
        ContentProviderClient client = null;
        try {
            Uri EVENTS_URI = Uri.parse("content://com.selsarix.lanviza.SensorsDataContentProvider/events");
            client = context.getContentResolver().acquireUnstableContentProviderClient(EVENTS_URI);
            return client != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (client != null) {
                client.close();
            }
        }
    }
}
