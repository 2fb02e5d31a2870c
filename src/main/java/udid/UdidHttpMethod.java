/*
 * Retrofit-based client for a device-identifier service. It supplies RetrofitApiBase with a base
 * URL and HMAC authentication headers. Each public call runs the matching service request on the
 * IoExecutor and passes the result, or any exception, to the callback. The base URL comes from a
 * remote host lookup, with a built-in fallback, and headers are rebuilt on every createHeaders
 * call around a fresh GMT timestamp.
 */
package udid;

import android.text.TextUtils;

import com.selsarix.os.idmanager.service.api.UdidHttpService;
import com.selsarix.os.idmanager.service.http.HttpCallback;
import com.selsarix.os.idmanager.service.http.HttpResult;

import java.util.HashMap;

import okhttp3.RequestBody;

import hmac.HmacSigner;
import app.player.log.Logger2;
import net.jalvovia.HostRemoteImpl;
import net.jalvovia.IoExecutor;
import net.jalvovia.RetrofitApiBase;

public class UdidHttpMethod extends RetrofitApiBase<UdidHttpService> {

    public UdidHttpMethod(String label, String key) {
        super(label, key);
    }

    @Override
    public final String getBaseUrl() {
        // A non-empty result from the host list takes precedence; otherwise the built-in default
        // address is returned.
        String debug = HostRemoteImpl.getInstance().getServerNameList("api.device.skysrt.com");
        if (TextUtils.isEmpty(debug)) debug = "";
        if (TextUtils.isEmpty(debug)) debug = "https://udid-api.example";
        Logger2.d("UdidHttpMethod", "debug: false, getBaseUrl: " + debug);
        return debug;
    }

    @Override
    public final HashMap createHeaders() {
        // One timestamp string is both signed and sent as the Date header, so the signature and
        // the header always match.
        String gmtTimeString = HmacSigner.gmtTimeGenerate();
        HashMap<String, String> map = new HashMap<>();
        // label and key are the values passed to the constructor and kept by the base class.
        map.put("X-HMAC-SIGNATURE", HmacSigner.hmacAuthHeaderGenerate(gmtTimeString, this.label, this.key));
        map.put("X-HMAC-ALGORITHM", "hmac-sha256");
        map.put("X-HMAC-ACCESS-KEY", "YOUR_ACCESS_KEY");
        map.put("Date", gmtTimeString);
        map.put("X-HMAC-SIGNED-HEADERS", "X-HMAC-DIGEST");
        map.put("X-HMAC-DIGEST", key);
        return map;
    }

    public void udidCheck(RequestBody body, HttpCallback<HttpResult> callback) {
        IoExecutor.getInstance().ioExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This runs on the IO executor's thread, so the callback is invoked there
                    // rather than on the caller's thread.
                    callback.callback(service.udidCheck(body));
                } catch (Exception e) {
                    // Exceptions thrown by callback.callback itself also land here, so error can
                    // follow a successful request.
                    callback.error(e);
                    e.printStackTrace();
                }
            }
        });
    }

    public void uploadDevInfo(RequestBody body, HttpCallback<HttpResult> callback) {
        IoExecutor.getInstance().ioExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same threading and error handling as udidCheck.
                    callback.callback(service.uploadDevInfo(body));
                } catch (Exception e) {
                    callback.error(e);
                    e.printStackTrace();
                }
            }
        });
    }
}
