/*
 * Base for HTTP clients that builds an OkHttp client and a Retrofit instance in its constructor
 * and exposes the resulting service proxy as service. Subclasses provide the base URL and the
 * header map through the two abstract methods. Those are called from this constructor, before any
 * subclass field initialisers run, so they must not depend on subclass state. Service methods
 * return response bodies directly through SyncCallAdapterFactory, and map unwraps the data of an
 * HttpResult.
 */
package net.jalvovia;

import com.selsarix.os.idmanager.service.api.UdidHttpService;
import com.selsarix.os.idmanager.service.http.HttpResult;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.player.log.Logger2;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public abstract class RetrofitApiBase<T> {

    public T service = null;

    public final String key;

    public final String label;

    public RetrofitApiBase(String label, String key) {

        Logger2.d("HttpMethod", "HttpMethod: >>> " + label);
        this.label = label;
        this.key = key;
        // The header map is built once here and handed to the interceptor, so later changes to
        // header sources are not seen by this client.
        HashMap headers = createHeaders();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new AppContextHolder(headers));
        // Only the connect timeout is set; read and write timeouts keep the OkHttp defaults.
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new LogcatLogger());
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);// 日志级别
        // Application interceptors run in the order added, so this logger sees the request as it
        // leaves the header interceptor.
        clientBuilder.addInterceptor(interceptor);


        OkHttpClient httpClient = clientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(getBaseUrl())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(SyncCallAdapterFactory.create())
                .build();
        // The proxy is always a UdidHttpService, and the cast to T is unchecked, so T must be a
        // type that proxy can be used as.
        service = (T) retrofit.create(UdidHttpService.class);
    }

    public static class LogcatLogger implements HttpLoggingInterceptor.Logger {

        @Override
        public void log(String message) {
            android.util.Log.println(android.util.Log.DEBUG, "CCIDHttp", message);
        }
    }

    public abstract String getBaseUrl();

    public abstract HashMap createHeaders();




    /**
     * Declares its own T, independent of the class's; a null result and a null data field both
     * give null, so callers cannot tell them apart.
     */
    public <T> T map(HttpResult<T> result) {
        if (result != null && result.data != null) {
            return result.data;
        }
        return null;
    }
}
