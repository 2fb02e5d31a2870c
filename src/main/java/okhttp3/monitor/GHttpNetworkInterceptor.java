/*
 * Times each HTTP call and reports exceptions, non-2xx responses, empty bodies and slow responses
 * to a monitoring server through WebInterfaceMonitor. intercept collects the URL, method, resolved
 * host and IP, then classifies the result. submit resolves the server address and vaid lazily from
 * the callback, adds them as a cVaid header, and hands the record to the singleton's submitPost,
 * which sends it asynchronously. The network-status listener and the userPlan flag are static, so
 * they are shared by every instance.
 */
package okhttp3.monitor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.player.log.Logger2;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

public final class GHttpNetworkInterceptor implements Interceptor {

    private static final String TAG = "G-OkHttp";
    private String moudle;
    private String serverAddr;
    private boolean needLog;
    /**
     * Shared by all instances. While it is unset, the network is treated as connected and reports
     * are always attempted.
     */
    private static INetworkStatusListener networkStatusListener;


    public interface INetworkStatusListener {
        boolean isNetworkConnect();
    }

    public static void setNetworkStatusListener(INetworkStatusListener l) {
        networkStatusListener = l;
    }

    private boolean isNetworkConnect() {
        if (networkStatusListener != null) {
            return networkStatusListener.isNetworkConnect();
        }
        return true;
    }


    /**
     * getAddr returns host groups keyed by host name. getVaid supplies the value sent as the cVaid
     * header.
     */
    public interface ServerAddrCallback {
        Map<String, List<String>> getAddr();

        String getVaid();
    }

    public static final String defaultAddr = "http://monitor.example/media/";
    /**
     * Static switch. When false, responses judged unsuccessful are not reported, but exceptions
     * thrown by proceed still are.
     */
    public static boolean userPlan = true;
    private ServerAddrCallback serverAddrCallback;
    private String vaid = "";

    public GHttpNetworkInterceptor() {
        moudle = "";
        serverAddr = defaultAddr;
        needLog = false;
    }

    public GHttpNetworkInterceptor(String moudle, String serverAddr) {
        this(moudle, serverAddr, false);
    }

    public GHttpNetworkInterceptor(String moudle, String serverAddr, boolean needLog) {
        this.moudle = moudle;
        this.serverAddr = serverAddr;
        this.needLog = needLog;
    }

    public GHttpNetworkInterceptor(String moudle, ServerAddrCallback addrCallback) {
        this(moudle, addrCallback, false);
    }


    /**
     * serverAddr stays null here, so submit resolves it from the callback.
     */
    public GHttpNetworkInterceptor(String moudle, ServerAddrCallback addrCallback, boolean needLog) {
        this.moudle = moudle;
        this.needLog = needLog;
        this.serverAddrCallback = addrCallback;
    }

    private void submit(Headers headers, String scheme, String url
            , String method
            , String host, String ip
            , long ms, int code, String msg, String xRequestId) {
        // Offline calls are skipped entirely rather than queued.
        if (!isNetworkConnect()) {
            Logger2.w(TAG,"submit: Network not connect, return -- " +url);
            return;
        }
        // Looks up defaultAddr's host in the callback's map and takes the first entry's scheme,
        // host and port, keeping defaultAddr's path. Once resolved, the value is cached in
        // serverAddr and this block stops running. Until then, the report goes to defaultAddr.
        if (TextUtils.isEmpty(serverAddr)) {
            if (serverAddrCallback != null) {
                HttpUrl httpUrl = HttpUrl.parse(defaultAddr);
                Map<String, List<String>> addrs = serverAddrCallback.getAddr();
                if (addrs != null && !addrs.isEmpty() && addrs.get(httpUrl.host()) != null) {
                    List<String> addr = addrs.get(httpUrl.host());
                    if (addr.size() > 0) {
                        HttpUrl httpUrl1 = HttpUrl.parse(addr.get(0));
                        if (httpUrl1 != null)
                            serverAddr = httpUrl.newBuilder().scheme(httpUrl1.scheme()).host(httpUrl1.host()).port(httpUrl1.port()).build().toString();
                    }
                }
            }
        }

        // Queried on each submit until a non-empty vaid is obtained, then cached.
        if (TextUtils.isEmpty(vaid) && serverAddrCallback != null) {
            vaid = serverAddrCallback.getVaid();
        }

        // headers1 stays null if add throws, for example when getVaid returned null, which
        // Headers.Builder rejects. The report is then sent without srcHeaders.
        Headers headers1 = null;
        if (headers != null) {
            try {
                headers1 = headers.newBuilder().add("cVaid", vaid).build();
            } catch (Throwable e) {
                Logger2.w(TAG,"submit: ", e);
            }
        }

        WebInterfaceMonitor.getInstance().submitPost(needLog, TextUtils.isEmpty(serverAddr) ? defaultAddr : serverAddr
                , moudle, headers1
                , scheme, url, method, host, ip, ms, code, msg, xRequestId);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.connection();
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_0;

        HttpUrl url = request.url();
        String method = request.method();
        String host = url.host();
        String scheme = url.scheme();
        Headers headers = request.headers();

        Logger2.i(TAG,"--> url : " + url + "; method : " + method);

        // The host is replaced by the socket address's host name, and ip by its literal address.
        // With no connection or route, the catch keeps the URL host and an empty ip.
        String ip = "";
        try {
            Route route = chain.connection().route();
            host = route.socketAddress().getAddress().getHostName();
            ip = route.socketAddress().getAddress().getHostAddress();
        } catch (Exception e) {
            Logger2.d(TAG,"GHttpNetworkInterceptor intercept: host or ip Exception.");
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            Logger2.i(TAG,"<-- HTTP FAILED: " + e);
            Logger2.i(TAG,"<-- url : " + url + "; method : " + method + " / " + e.getClass().getSimpleName());

            // Exceptions are reported with duration and code both -1 and the exception's simple
            // class name as the message, then rethrown unchanged.
            submit(headers, scheme, url.toString(), method, host, ip, -1, -1, e.getClass().getSimpleName(), "");

            throw e;
        }
        long endNs = System.nanoTime();
        // Covers only the proceed call, not the logging and route lookup before it.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(endNs - startNs);

        Logger2.i(TAG,"<-- url : " + url + "; method : " + method + " / " + tookMs + "ms");

        int code = response.code();
        String message = response.message();

        ResponseBody responseBody = response.body();
        // A response counts as good only if it is 2xx, its body length is not 0, and it took at
        // most 300 ms. An unknown length of -1 passes the length test. A 200 with a 1 KB body
        // taking 450 ms is reported.
        boolean success = true;
        if (response.isSuccessful()) {
            long contentLength = 0;
            if (responseBody != null) {
                contentLength = responseBody.contentLength();
            }
            if (contentLength == 0) {
                success = false;
            } else if (tookMs > 300) {
                success = false;
            }
        } else {
            success = false;
        }

        if (!success) {
            // The response's X-Request-Id is logged and forwarded so the server can correlate the
            // record.
            Logger2.i(TAG,"intercept response.headers().get(\"X-Request-Id\"): " + response.headers().get("X-Request-Id") + " userPlan:" + userPlan);
            if (userPlan) {
                submit(headers, scheme, url.toString(), method, host, ip, tookMs, code, message, response.headers().get("X-Request-Id"));
            }
        }
        return response;
    }
}
