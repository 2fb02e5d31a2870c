// Stand-in for the IPTV player plugin SDK (not served): the answer to an asynchronous host call.
package com.selsarix.iptv.lib.openapi.bridge;

import android.os.Bundle;

public interface IBridgeCallBack {
    void onResult(Bundle result);
}
