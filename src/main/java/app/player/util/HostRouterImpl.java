package app.player.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.selsarix.iptv.lib.openapi.bridge.IBridgeCallBack;
import com.selsarix.iptv.lib.openapi.router.IRouter;
import com.selsarix.player.plugin.base.PluginSdk;
import com.selsarix.plugin.loader.PluginLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton router that answers the IPTV open API's configuration requests from the plugin SDK.
 */
public final class HostRouterImpl implements IRouter {
    /**
     * One shared instance, so salCache and cityId are shared by every caller of the router.
     */
    public static final HostRouterImpl INSTANCE = new HostRouterImpl();

    public HashMap salCache = null;

    public String cityId;

    /**
     * Builds the common request headers, adding the province code when a city id was set.
     *
     * @return the header map
     */
    @Override
    public Map<String, String> getCommonHeaderMap() {
        HashMap<String, String> map = new HashMap();
        if (cityId != null) {
            // Both keys carry the same city id. A null cityId leaves both out.
            map.put("mProvincesCode", cityId);
            map.put("provincesCode", cityId);
        }
        // The SDK headers go in after the province codes, so an SDK header with the same key
        // replaces them.
        map.putAll(PluginSdk.INSTANCE.getHeader());
        return map;
    }

    /**
     * Answers a configuration command, storing the result in the bundle under the command's key.
     *
     * @param cmd the command to perform
     * @param resultFromHst the bundle carrying the input and receiving the result
     * @return the filled bundle, or null for an unknown command
     */
    @Override
    public Bundle getConfig(String cmd, Bundle resultFromHst) {
        AppLogger.INSTANCE.d("HostRouterImpl", "HostRouterImpl  cmd " + cmd);

        if ("iptv-getHost".equals(cmd)) {
            // The two host commands need the caller's bundle as input. Without one they fall
            // through to null, while the other commands make a fresh bundle.
            if (resultFromHst != null) {
                // call "iptv-getHost"
                String origin = resultFromHst.getString(cmd);
                String host = Uri.parse(origin).getHost();
                resultFromHst.putString(cmd, host);
                return resultFromHst;
            }
        } else if ("iptv-resetHostIfNeed".equals(cmd)) {
            if (resultFromHst != null) {
                // call "iptv-resetHostIfNeed"
                String origin = resultFromHst.getString(cmd);
                // Takes the first entry the SDK returns for this origin; get(0) on an empty list
                // throws.
                String host = PluginSdk.INSTANCE.getHost(origin).get(0);
                resultFromHst.putString(cmd, host);
                return resultFromHst;
            }
        } else if ("iptv-isDebug".equals(cmd)) {
            // call iptv-isDebug
            Bundle bundle = resultFromHst == null ? new Bundle() : resultFromHst;
            bundle.putBoolean(cmd, PluginSdk.INSTANCE.isBetaServer());
            return bundle;
        } else if ("iptv-vaid".equals(cmd)) {
            // call iptv-vaid
            Bundle bundle = resultFromHst == null ? new Bundle() : resultFromHst;
            bundle.putString(cmd, PluginSdk.INSTANCE.getVaid());
            return bundle;
        } else if ("iptv-ccvip".equals(cmd)) {
            // call iptv-ccvip
            Bundle bundle = resultFromHst == null ? new Bundle() : resultFromHst;
            String[] hsttags = bundle.getStringArray("sourceSign");
            // A missing "sourceSign" array is passed as no tags rather than null.
            if (hsttags == null) hsttags = new String[0];
            bundle.putBoolean(cmd, PluginSdk.INSTANCE.isUserVip(hsttags));
            return bundle;
        } else if ("iptv-token".equals(cmd)) {
            // call iptv-token
            Bundle bundle = resultFromHst == null ? new Bundle() : resultFromHst;
            bundle.putString(cmd, PluginSdk.INSTANCE.getAccessToken());
            return bundle;
        } else if ("iptv-openid".equals(cmd)) {
            // call iptv-openid
            Bundle bundle = resultFromHst == null ? new Bundle() : resultFromHst;
            bundle.putString(cmd, PluginSdk.INSTANCE.getUserOpenId());
            return bundle;
        }
        // Null means the command is unknown, or a host command came without a bundle.
        return null;
    }

    @Override
    public void getConfigWithCallBack(String cmd, Bundle resultFromHst, IBridgeCallBack callBack) {

    }

    @Override
    public void setConfig(String cmd, Bundle resultFromHst) {
    }

    @Override
    public Context getContext() {
        return PluginSdk.INSTANCE.getContext();
    }

    @Override
    public Context getPluginContext() {
        return PluginLoader.getManager().pluginContext;
    }

    /**
     * Get the SAL map, filling in missing entries lazily.
     *
     * @return a map containing the SAL parameters: model, mac and device id
     */
    @Override
    public Map<String, String> getSalMap() {
        // Entries are filled once and kept. A key already present, even with a null value, is
        // never queried again.
        if (salCache == null) {
            salCache = new HashMap<>();
        }

        if (!salCache.containsKey("iptv-sal-modle")) {
            salCache.put("iptv-sal-modle", PluginSdk.INSTANCE.getHeader().get("model"));
        }
        if (!salCache.containsKey("iptv-sal-mac")) {
            salCache.put("iptv-sal-mac", PluginSdk.INSTANCE.getMac());
        }
        if (!salCache.containsKey("iptv-sal-deviceId")) {
            salCache.put("iptv-sal-deviceId", PluginSdk.INSTANCE.getActiveId());
        }

        return salCache;
    }

    @Override
    public Map<String, List<String>> getServerVerifyMap() {
        return PluginSdk.INSTANCE.getHostMap();
    }

    /**
     * Set the city id used as province code in the common headers.
     *
     * @param cityId the city id
     */
    @Override
    public void setCityId(String cityId) {
        // Read on every getCommonHeaderMap call; setting null drops the province codes.
        this.cityId = cityId;
    }
}
