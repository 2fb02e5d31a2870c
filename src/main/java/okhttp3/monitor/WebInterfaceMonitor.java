/*
 * Singleton that POSTs monitoring records as JSON to a caller-supplied address. Each of the three
 * submit methods builds a field map inside a task posted to HandlerHolder and passes it to toWeb.
 * toWeb creates the OkHttpClient on first use, attaches whitelisted headers as srcHeaders,
 * executes the POST synchronously and returns the body. submitPost also stores the latest ip and
 * headers in crtIp and crtHeaders, which submitCustomEvent and submitPlayResult reuse. Until a
 * submitPost task has run, those two send an empty ip and no srcHeaders. Every task catches its
 * own exceptions, so a failed report is dropped.
 */
package okhttp3.monitor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ralvifen.cooui.http.IRetrofit;

import app.handler.HandlerHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import app.player.log.Logger2;

import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.MessageFormatter;

/**
 * Interface monitor on web.
 */
public class WebInterfaceMonitor {
    /**
     * Double-checked locking; volatile ensures other threads never see a partly constructed
     * instance.
     */
    private static volatile WebInterfaceMonitor instance = null;
    private String TAG = "WebInterface";
    /**
     * Written only by submitPost's task and read by the other two submit methods.
     */
    private String crtIp = "";
    private Headers crtHeaders = null;
    private OkHttpClient client = null;

    /**
     * Only these exact names are copied into srcHeaders. The match is case-sensitive because it
     * uses List.contains.
     */
    private List<String> headerFilter = Arrays.asList(
            "cAppVersion",
            "cHomepageVersion",
            "isCooUI",
            "cTcVersion",
            "cPkg",
            "cVaid"
    );

    public static WebInterfaceMonitor getInstance(){
        if (instance == null){
            synchronized (WebInterfaceMonitor.class){
                if (instance == null){
                    instance = new WebInterfaceMonitor();
                }
            }
        }
        return instance;
    }

    private WebInterfaceMonitor(){
    }

    /**
     * Created once from the default client's factory with configureClient applied, then reused for
     * every report.
     */
    private OkHttpClient buildClient() {
        if (client == null){
            client = IRetrofit.getDefault().createClient(WebInterfaceMonitor::configureClient);
        }
        return client;
    }

    /**
     * Mutates the caller's map by adding srcHeaders. With needLog set, it logs every header except
     * Content-Type and Content-Length. string() reads the whole response body and closes it, and
     * that body is returned.
     */
    private String toWeb(boolean needLog, String serverAddr, Headers headers, Map map) throws Exception {
        try {
            buildClient();
            if (needLog && headers != null) {
                int count = headers.size();
                for (int i = 0; i < count; i++) {
                    String name = headers.name(i);
                    //skip content type, len
                    if ("Content-Type".equalsIgnoreCase(name) || "Content-Length".equalsIgnoreCase(name)) {
                    } else {
                        Logger2.i(TAG,MessageFormatter.joinToBuilder("Header\t", name, ": ").append(headers.value(i)).toString());
                    }
                }
            }

            if (headers != null)
                map.put("srcHeaders", headerJson(headers));

            String body = JSON.toJSONString(map);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
            Request request = new Request.Builder()
                    .url(serverAddr)
                    .post(requestBody)
                    .build();
            Response response = client.newCall(request).execute();
            String respBody = response.body().string();
            Logger2.i(TAG,"submitInterface serverAddr: "+serverAddr+" ;"+" body: "+body+" ; result : "+respBody);
            return respBody;
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Keeps at most one idle connection for five minutes and sets 10-second timeouts. Clearing
     * networkInterceptors keeps monitoring POSTs out of interceptors inherited from the default
     * builder. Returns Unit because it is passed as a Kotlin function.
     */
    private static Unit configureClient(OkHttpClient.Builder instance) {
        instance.connectionPool(new ConnectionPool(1, 5, TimeUnit.MINUTES));
        instance.connectTimeout(10, TimeUnit.SECONDS);
        instance.writeTimeout(10, TimeUnit.SECONDS);
        instance.readTimeout(10, TimeUnit.SECONDS);
        instance.networkInterceptors().clear();
        return Unit.INSTANCE;
    }

    public String getIp(){
        return crtIp;
    }

    /**
     * Headers cPkg and Accept yield a JSON string holding only cPkg. For a repeated name, the last
     * value wins.
     */
    public String headerJson(Headers headers) {
        Map<String, String> map = new HashMap<>();
        int count = headers.size();
        for (int i = 0; i < count; i++) {
            if (headerFilter.contains(headers.name(i)))
                map.put(headers.name(i), headers.value(i));
        }
        return JSON.toJSONString(map);
    }

    public void submitCustomEvent(
            final String serverAddr,
            final String scene,
            final String module,
            final boolean success,
            final HashMap<String,String> prarams
    ){
        // All map building and network I/O run on the HandlerHolder task, never on the caller's
        // thread.
        HandlerHolder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                try {
                    map.put("scene", scene);
                    map.put("module", module);
                    map.put("success", success);
                    map.put("ip", crtIp);
                    // The extra parameters are embedded as a JSON string inside the outer JSON,
                    // not as a nested object.
                    map.put("result", JSON.toJSONString(prarams));
                    toWeb(
                            false,
                            serverAddr,
                            crtHeaders,
                            map
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    public void submitPlayResult(
            final String serverAddr,
            final String scene,
            final String module,
            final String id,
            final String name,
            final String episode_index,
            final String episode_name,
            final String selsarix_m_id,
            final String from,
            final int pay_type,
            final boolean hasRight,
            final String openId,
            final boolean success,
            final long load_time,
            final int rightResult,
            final String error_code,
            final String fail_reason,
            final HashMap<String,String> prarams
    ) {
        HandlerHolder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                // Arguments map onto media_, user_ and play_ keys; selsarix_m_id is sent under
                // media_cc_m_id.
                HashMap map = new HashMap();
                try {
                    map.put("scene", scene);
                    map.put("module", module);
                    map.put("ip", crtIp);
                    map.put("media_id", id);
                    map.put("media_name", name);
                    map.put("media_episode_index", episode_index);
                    map.put("media_episode_name", episode_name);
                    map.put("media_pay_type", pay_type);
                    map.put("media_from", from);
                    map.put("media_cc_m_id", selsarix_m_id);
                    map.put("user_has_right", hasRight);
                    map.put("user_open_id", openId);
                    map.put("play_status", success);
                    map.put("play_load_time", load_time);
                    map.put("play_right_result", rightResult);
                    map.put("play_error_code", error_code);
                    map.put("play_fail_reason", fail_reason);
                    map.put("other", JSON.toJSONString(prarams));
                    toWeb(
                            false,
                            serverAddr,
                            crtHeaders,
                            map
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //submit data to web
    public void submitPost(
            final boolean needLog,
            final String serverAddr,
            final String moudle,
            final Headers headers,
            final String scheme,
            final String url,
            final String method,
            final String host,
            final String ip,
            final long ms,
            final int code,
            final String message,
            final String requestId
    ) {
        HandlerHolder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                // Stored before the map is built, so later custom and play reports reuse these
                // values even if this POST fails.
                crtIp = ip;
                crtHeaders = headers;
                Map map = new HashMap();
                try {

                    map.put("uri", url);
                    map.put("para", "");
                    map.put("proto",scheme);
                    map.put("host",host);
                    map.put("ip",ip);
                    // A value of -1 marks a call that threw rather than a timed response.
                    map.put("duration",ms);
                    map.put("scene", moudle);
                    Map result = new HashMap();
                    result.put("code",code);
                    result.put("msg",message);
                    // Nested as a string, so code 503 with message Service Unavailable becomes a
                    // JSON string containing both fields.
                    map.put("result",JSON.toJSONString(result));

                    // Left out when the response had no X-Request-Id.
                    if(!TextUtils.isEmpty(requestId)){
                        map.put("X-Request-Id",requestId);
                    }

                    toWeb(
                            needLog,
                            serverAddr,
                            headers,
                            map
                    );
                } catch (Exception e) {
                    // The failure is logged with the full map and the record is dropped; no retry
                    // follows.
                    Logger2.i(TAG,"submitInterface : " + map.toString() + " ; exception : " + e.getClass().getSimpleName());
                    e.printStackTrace();
                    return;
                }
            }
        });
    }

}
