package app.serverloader;

import com.ralvifen.cooui.http.IRetrofit;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public abstract class ServiceLoaderBase<T> {

    // Read, write and connect each time out after 30 seconds; failed connections are retried on
    // another route; BODY logs every request and response; at most 1 idle connection, kept 15 s.
    public static final OkHttpClient CLIENT = IRetrofit.getDefault().createClient(builder -> {
        TimeUnit unit = TimeUnit.SECONDS;
        builder.readTimeout(30L, unit).writeTimeout(30L, unit).connectTimeout(30L, unit);
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        builder.connectionPool(new ConnectionPool(1, 15L, unit));
        return Unit.INSTANCE;
    });
    /** Every loader's retrofit uses [CLIENT]. */
    public static final Function1<Retrofit.Builder, Unit> USE_CLIENT = builder -> {
        builder.client(CLIENT);
        return Unit.INSTANCE;
    };
    public final ArrayList<Retrofit> retrofits = new ArrayList<>();
    public final ArrayList<T> services = new ArrayList<>();

    public ServiceLoaderBase() {
        String[] urls = getBaseUrls();
        // one retrofit and one service per base url
        for (int i = 0, N = urls.length; i <  N; i++) {
            Retrofit retrofit = IRetrofit.getDefault().getOrCreateRetrofit(urls[i], USE_CLIENT, null);
            retrofits.add(retrofit);
            services.add(retrofit.create(getServiceClazz()));
        }
    }

    public final T getService(int index) {
        return services.get(index);
    }

    public final T getService(String baseUrl) {
        return IRetrofit.getDefault().getOrCreateRetrofit(baseUrl, USE_CLIENT, null).create(getServiceClazz());
    }

    public abstract String[] getBaseUrls();

    public abstract Class<T> getServiceClazz();
}
