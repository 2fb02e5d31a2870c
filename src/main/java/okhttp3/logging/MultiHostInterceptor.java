/*
 * Retries a request against other hosts from a configured group when the first attempt throws or
 * returns a non-2xx response. The request's multiUrlType header picks the group from the map given
 * to the constructor, and the header is stripped before any retry. Each alternate host string is
 * joined with the original path and query from URL.getFile(). The first successful response is
 * returned. Otherwise the caller gets the last response received, or the last IOException if no
 * response came back.
 */
package okhttp3.logging;

import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.MessageFormatter;

/**
 * 首个地址失败后，替换到备用地址  < br />
 * 匹配规则：请求的Url在请求Header中设置 "multiUrlType"，用于匹配地址组
 */
public class MultiHostInterceptor implements Interceptor {

    /**
     * 多个地址组
     */
    private Map<String, List<String>> mHostMaps;
    private List<String> mRequestLists = new ArrayList<>();
    public static final String TAG = "Interceptor_Multi";
    public static final String KEY_URL_TYPE = "multiUrlType";

    public MultiHostInterceptor(Map<String, List<String>> mHostMaps) {
        this.mHostMaps = mHostMaps;
    }

    /**
     * A null response means the attempt threw; isSuccessful() accepts only codes 200 to 299.
     */
    private boolean checkSuccessResponse(Response response) {
        return response != null && response.isSuccessful();
    }

    /**
     * Falls back to standard output when android logging throws, for example when running
     * off-device.
     */
    private void print(String msg) {
        try {
            Log.d(TAG, msg);
        } catch (Exception e) {
            System.out.println(TAG + "=>" + msg);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = null;

        IOException exception = null;

        //请求第一个地址
        try {
            // The first attempt sends the request unchanged, header included.
            response = chain.proceed(request);
        } catch (IOException e) {
            exception = e;
            e.printStackTrace();
            print("first fail:" + request.url());
        }

        // 获取要多地址探测的multiUrlType
        String requestURL = request.header(KEY_URL_TYPE);

        if (checkSuccessResponse(response)) {
            if (requestURL != null)
                request.newBuilder().removeHeader(KEY_URL_TYPE);
            return response;
        }

        //不需要多地址探测的
        if (requestURL == null) {
            // Every pass-through exit below relies on one rule: response is null only when proceed
            // threw, so exception is then non-null and is rethrown; otherwise the failed response
            // itself is returned.
            print("url key should not be null!");
            if (response == null)
                throw exception;
            else
                return response;
        }

        // Removed before any retry so alternate hosts never receive the grouping header.
        request = request.newBuilder().removeHeader(KEY_URL_TYPE).build();

        if (requestURL.trim().length() == 0) {
            print("url key should not be empty!");
            if (response == null)
                throw exception;
            else
                return response;
        }
        if (mHostMaps == null) {
            print("mHostMaps should not be null!");
            if (response == null)
                throw exception;
            else
                return response;
        }
        List<String> sourceHosts = mHostMaps.get(requestURL);
        if (sourceHosts == null || sourceHosts.size() == 0) {
            print("source hosts is empty!");
            if (response == null)
                throw exception;
            else
                return response;
        }

        URL urlObj = request.url().url();
        String currentHost = urlObj.getProtocol() + "://" + urlObj.getHost();

        // With a single-host group, the original outcome is returned if that host was the one just
        // tried. Otherwise exactly one retry is made, and its exception propagates directly.
        if (sourceHosts.size() == 1) {
            String hostUrl = sourceHosts.get(0);
            if (currentHost.equals(hostUrl)) {
                if (response == null)
                    throw exception;
                else
                    return response;
            }
            String newUrl = MessageFormatter.newBuilder(hostUrl).append(urlObj.getFile()).toString();
            Request only = request.newBuilder().
                    url(newUrl).build();
            print(MessageFormatter.concat("try only : ", newUrl));
            // The failed response is closed before it is replaced so its connection is released.
            if (response != null)
                response.close();
            return chain.proceed(only);
        }

        //去重复、去当前
        List<String> useHosts = new ArrayList<>();
        // Duplicates and the host already tried are dropped while order is kept, so [A, B, A, C]
        // with current A becomes [B, C].
        for (String hostUrl : sourceHosts) {
            if (!currentHost.equals(hostUrl) && !useHosts.contains(hostUrl)) {
                useHosts.add(hostUrl);
            }
        }

        int useHostsSize = useHosts.size();
        if (useHostsSize == 0) {
            print("useHostsSize is 0");
            if (response == null)
                throw exception;
            else
                return response;
        }

        //开始尝试其他地址
        for (int i = 0; i < useHostsSize; i++) {
            String hostUrl = useHosts.get(i);
            hostUrl += urlObj.getFile();
            Request newchange = request.newBuilder()
                    .url(hostUrl)
                    .build();
            // Each iteration closes the previous failed response and resets response, so a
            // throwing attempt leaves it null.
            if (response != null)
                response.close();
            response = null;

            try {
                // With [B, C], if B returns 503 and C then throws, response is null and exception
                // holds C's error, so the final step throws it.
                response = chain.proceed(newchange);
                print("retry " + i + ",code=" + response.code() + ",url=" + hostUrl);
            } catch (IOException e) {
                exception = e;
                e.printStackTrace();
                print("Fail " + i + ",url=" + hostUrl);
            }

            if (checkSuccessResponse(response)) {
                return response;
            }
        }

        // Reached only when every alternate host failed; reports the last attempt's outcome.
        if (response == null)
            throw exception;
        else
            return response;
    }
}
