// Stand-in for the IPTV player plugin SDK (not served): what the plugin asks of its host.
package com.selsarix.iptv.lib.openapi.router;

import android.content.Context;
import android.os.Bundle;

import com.selsarix.iptv.lib.openapi.bridge.IBridgeCallBack;

import java.util.List;
import java.util.Map;

public interface IRouter {
    Map<String, String> getCommonHeaderMap();

    Bundle getConfig(String cmd, Bundle resultFromHst);

    void getConfigWithCallBack(String cmd, Bundle resultFromHst, IBridgeCallBack callBack);

    void setConfig(String cmd, Bundle resultFromHst);

    Context getContext();

    Context getPluginContext();

    Map<String, String> getSalMap();

    Map<String, List<String>> getServerVerifyMap();

    void setCityId(String cityId);
}
