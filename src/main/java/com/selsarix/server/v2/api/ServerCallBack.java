/*
 * Callback that receives an address list together with the full host-to-addresses config map.
 */
package com.selsarix.server.v2.api;

import java.util.List;
import java.util.Map;

public interface ServerCallBack {
    void onServerConfigLoaded(List<String> url, Map<String, List<String>> config);
}
