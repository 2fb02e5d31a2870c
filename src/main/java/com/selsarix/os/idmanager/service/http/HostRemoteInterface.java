package com.selsarix.os.idmanager.service.http;

import android.content.Context;

/**
 * The id service's server names, loaded once from the server config.
 */
public interface HostRemoteInterface {
    /** @return the first host configured under key, or null */
    String getServerNameList(String key);

    void init(Context context);

    boolean isReady();
}
