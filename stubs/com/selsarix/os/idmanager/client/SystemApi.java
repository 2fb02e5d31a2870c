// Stand-in for the TV system's id manager client (com.selsarix.os.idmanager.client, part of the
// system image, not served): no id service runs here, so it knows no advertising ids.
package com.selsarix.os.idmanager.client;

import android.content.Context;

public class SystemApi {
    public SystemApi(Context context) {
    }

    public String getAAID() {
        return null;
    }

    public String getOAID() {
        return null;
    }
}
