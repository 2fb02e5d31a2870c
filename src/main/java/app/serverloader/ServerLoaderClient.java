/*
 * Fetches an app setting and then a server host configuration over HTTP. loadServerConfig drives
 * the flow. First, loadAppSetting2 tries each base URL through the Retrofit services that
 * ServiceLoaderBase builds, and falls back to a DNS-resolved IP address sent with a Host header.
 * Then downloadServerConfig downloads the setting's domain_config URL with the shared OkHttp
 * client and parses the body through HostAddrConfig into the Result2 builder. Each stage logs
 * messages and exceptions into that builder, and the builder is returned even when a stage fails.
 */
package app.serverloader;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selsarix.server.v2.HostAddrConfig;
import com.selsarix.server.v2.HostAddrLoaderManager;
import com.selsarix.server.v2.api.ServerApiV2;
import com.selsarix.server.v2.server.AppSetting;
import com.selsarix.server.v2.server.IServerLoader;
import com.selsarix.server.v2.server.ServerData;
import com.selsarix.server.v2.utils.DNS;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import retrofit2.Response;

import app.player.log.SystemPropertyHelper;

@SuppressLint(value = {"MethodCallDetector","LogUtil"})
public class ServerLoaderClient extends ServiceLoaderBase<IServerLoader> {
    // Host name of the last plain-http config URL that failed to download. The IP-address retry
    // sends it as its Host header. It stays empty until that happens.
    public String currentHost = "";

    public final static String TAG = "ServerLoaderClient";

    // waits between 5 and 15 seconds
    public static void sleepRandomDelay() {
        try {
            double delta = Math.random() - 0.5;
            // delta lies in [-0.5, 0.5), so the wait is delta*10000 + 10000 ms. A delta of -0.5
            // gives 5000 ms, and a delta of 0 gives 10000 ms.
            long sleepTime = (long) (delta * 2 * 5 * 1000) + 10 * 1000;
            Thread.sleep(sleepTime);
        } catch (InterruptedException e) {
            // An interrupt only ends the wait early and is printed, so the caller's retry loop
            // goes on.
            e.printStackTrace();
        }
    }

    @Override
    public final String[] getBaseUrls() {
        try {
            // When this system property equals test, only the beta URL is used, so the services
            // list holds just index 0.
            String betaTestProp = SystemPropertyHelper.getProperty("persist.get.serververify.test", "");
            if (TextUtils.equals(betaTestProp, "test")) {
                return new String[]{"http://beta.movie.example/"};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String licenseHosts = SkyGeneralProperties.getProperty("licenseHost");
            if (!TextUtils.isEmpty(licenseHosts)) {
                String[] splitHosts = licenseHosts.split("\\|");
                if (splitHosts.length >= 1 && splitHosts[0].startsWith("http")) {
                    return splitHosts;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Index 0 is https and index 1 is the same host over http. loadAppSetting2 depends on that
        // order when it rewrites domain_config for i == 1.
        return new String[]{"https://pfg.example", "http://pfg.example"};
    }

    // Returns the first response whose body and data are both non-null, or null when every attempt
    // fails. The caller's headers are copied, so the Host header added later does not change the
    // caller's map.
    public final ServerData<AppSetting> loadAppSetting2(Map<String, String> headerMap, HostAddrLoaderManager.Result2.Builder result2) {
        HashMap<String, String> headers = new HashMap<>();
        if (headerMap != null) {
            headers.putAll(headerMap);
        }
        // vaid stays empty when no database helper is set. It is sent with every request.
        String vaid = "";
        if (ServerApiV2.databaseHelper != null) {
            vaid = ServerApiV2.databaseHelper.getVaid();
        }
        

        Log.i(TAG, "headers:" + JSON.toJSONString(headers));

        result2.appendMsg("app-setting","headers:" + JSON.toJSONString(headers));

        // Index i selects the service that the constructor built for the same base URL.
        for (int i = 0; i < getBaseUrls().length; i++) {
            // use multiple retrofits
            for (int r = 3; r-- >= 0; ) {
                try {
                    Log.i(TAG, "loadAppSetting(), index = " + i + "-" + r);
                    Response<ServerData<AppSetting>> response = getService(i).load(vaid, headers).execute();
                    result2.appendMsg("app-setting", "response code " + response.code());

                    // A failed status, or a null body or data, moves straight to the next attempt.
                    // Only an exception triggers sleepRandomDelay.
                    if (response.isSuccessful()) {
                        ServerData<AppSetting> serverData = response.body();
                        if (serverData != null && serverData.data != null) {
                            Log.i(TAG, "serverData.data :" + serverData.data.toString());

                            if (i == 1 && !TextUtils.isEmpty(serverData.data.domain_config)) {
                                // the second base url is plain http, so the config url is switched to http too
                                if (serverData.data.domain_config.startsWith("https")) {
                                    serverData.data.domain_config = serverData.data.domain_config.replaceFirst("https", "http");
                                }
                            }
                            return serverData;
                        }
                    }
                } catch (Exception e) {
                    Log.i(TAG, "loadAppSetting(), exception = " + e.getMessage());
                    e.printStackTrace();
                    result2.appendException("app-setting", e);
                    sleepRandomDelay();
                }
            }
        }

        // Reached only when every base URL has failed. The default host is resolved directly and
        // then tried over plain http by its IP address.
        String downloadIp = DNS.INSTANCE.getIpByDomain("pfg.example");
        if (downloadIp == null || downloadIp.isEmpty()) {
            Log.e(TAG, "loadAppSetting(), ip == null or empty, return");
            return null;
        }

        // The request URL carries only the IP address, so the Host header tells the server which
        // virtual host is wanted.
        headers.put("Host", "pfg.example");
        // Four attempts again. Unlike the first loop, this one accepts a response only when
        // domain_config is non-empty.
        for (int r = 3; r-- >= 0; ) {
            try {
                Log.i(TAG, "loadAppSetting(), retry = " + r);
                Response<ServerData<AppSetting>> response = getService("http://" + downloadIp).load(vaid, headers).execute();

                if (response.isSuccessful()) {
                    ServerData<AppSetting> serverData = response.body();
                    if (serverData != null && serverData.data != null) {
                        Log.i(TAG, "serverData.data :" + serverData.data);
                        if (!TextUtils.isEmpty(serverData.data.domain_config)) {
                            return serverData;
                        }
                    }
                } else {
                    Log.e(TAG, "loadAppSetting(), " + response.code() + ", " + response.message());
                }
            } catch (Exception e) {
                Log.e(TAG, "loadAppSetting(), exception - ", e);
                sleepRandomDelay();
            }
        }

        // Returning null makes loadServerConfig fail when it reads the setting's data, and that
        // failure is logged under the server key.
        return null;
    }

    // Downloads the config at downloadUrl. On the first 2xx response it copies the license,
    // expiry, license host, source and logo list into result2 and parses the body into it.
    // expirationTime is in seconds, so 3600 becomes the current time plus 3,600,000 ms.
    public HostAddrLoaderManager.Result2.Builder downloadServerConfig(AppSetting appSetting, String downloadUrl, long expirationTime, HostAddrLoaderManager.Result2.Builder result2, boolean useIpToDownload) {
        Log.i(TAG, "downloadServerConfig(), " + downloadUrl);

        boolean isHttps = downloadUrl.startsWith("https");

        result2.appendMsg("download","start ".concat(downloadUrl));
        // Stays true until a 2xx response arrives, and decides whether the IP-address fallback
        // runs.
        boolean useBackupUrl = true;
        // Four attempts at most, as in loadAppSetting2. An empty URL skips the loop and leaves
        // useBackupUrl true.
        for (int r = 3; r-- >= 0 && !TextUtils.isEmpty(downloadUrl); ) {
            try {

                Request.Builder request = new Request.Builder().url(downloadUrl);

                if (useIpToDownload) {
                    // 用 ip 地址重新访问，需要添加 host
                    request.addHeader("Host", currentHost);
                }

                okhttp3.Response response = CLIENT.newCall(request.build()).execute();
                result2.appendMsg("download", "response code " + response.code());
                Log.i(TAG, "downloadServerConfig(), code = " + response.code());
                if (response.isSuccessful()) {
                    useBackupUrl = false;
                    result2.setLicense(appSetting.license);
                    result2.setExpirationTime((expirationTime * 1000) + System.currentTimeMillis());
                    result2.setLiscenseHost(appSetting.license_host);
                    result2.setSource(appSetting.data_source);
                    result2.setLogoList(appSetting.logo_list);
                    result2 = HostAddrConfig.parse(response.body().string(), result2);
                    break;
                }
                // A non-2xx response is closed and retried at once, without a delay.
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
                result2.appendException("download", e);
                sleepRandomDelay();
            }
        }

        result2.appendMsg("download","end");

        if (useBackupUrl) {
            // An https URL that failed is only reported; the IP-address fallback applies to plain
            // http alone.
            if (isHttps) {
                // https download failed; stay on https and report it
                result2.appendMsg("download", "https download failed");
            } else {
                // The recursive call passes true here, so the IP-address retry happens at most
                // once.
                if (!useIpToDownload) {
                    // resolve the host and retry with its ip address
                    String ipToDownload;
                    try {
                        URL url = new URL(downloadUrl);
                        String host = currentHost = url.getHost();
                        String ip = DNS.INSTANCE.getIpByDomain(host);
                        ipToDownload = new URL(url.getProtocol(), ip, url.getPort(), url.getFile()).toString();
                    } catch (Exception e) {
                        Log.w(TAG, "getDownloadIpUrl(), ", e);
                        ipToDownload = null;
                    }
                    if (ipToDownload != null && !ipToDownload.isEmpty()) {
                        // The call's return value is discarded, so only what it writes into the
                        // passed builder reaches result2.
                        downloadServerConfig(appSetting, ipToDownload, expirationTime, result2, true);
                    }
                }
            }
        }

        return result2;

    }

    @Override
    public Class<IServerLoader> getServiceClazz() {
        return IServerLoader.class;
    }

    // Runs the setting fetch and then the config download, always returns result2, and sets the
    // virtual model from header. header must not be null, because it is read outside both try
    // blocks.
    public HostAddrLoaderManager.Result2.Builder loadServerConfig(Map<String, String> header, HostAddrLoaderManager.Result2.Builder result2) throws Exception {
        try {
            try {
                result2.appendMsg("server", "start");

                ServerData<AppSetting> appSettingServerData = loadAppSetting2(header, result2);

                if(appSettingServerData == null){
                    appSettingServerData = null;
                }

                result2.appendMsg("server", "body:" + (appSettingServerData!=null?JSON.toJSONString(appSettingServerData):"null"));

                // A null setting makes this line throw, and the catch below records the failure
                // under the server key.
                result2 = downloadServerConfig(appSettingServerData.data, appSettingServerData.data.domain_config, appSettingServerData.data.domain_effective_time, result2, false);

            } catch (Exception e) {
                e.printStackTrace();
                result2.appendException("server", e);
            }
        } catch (Throwable ignored) {
            // any other failure is ignored and the result is still returned
        }

        result2.appendMsg("server","end");

        result2.setVirtualModel(header.get("cVirtualModel"));

        return result2;
    }
    
}
