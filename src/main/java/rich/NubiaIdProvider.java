/*
 * Reads a device identifier from a content provider by calling its getOAID method. It returns the
 * bundle's id only when the bundle reports code 0. A missing provider, a missing code (treated as
 * -1) or any exception yields an empty string.
 */
package rich;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;

import sso.util.DeviceIdSource;

public class NubiaIdProvider extends DeviceIdSource {
    public final Context context;

    public NubiaIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getDeviceId() {
        String res= "";
        Uri uri = Uri.parse("content://cn.nubia.identity/identity");
        try {
            ContentProviderClient client = this.context.getContentResolver().acquireContentProviderClient(uri);
            BaseBundle result = null;
            if (client != null) {
                try {
                    // The client is closed in finally so it is released even when call throws.
                    result = client.call("getOAID", null, null);
                } finally {
                    client.close();
                }
            }
            if ((result != null ? result.getInt("code", -1) : -1) == 0) {
                res = result.getString("id");
            }
        } catch (Exception e) {
        }
        return res;
    }
}
