package app.serverloader;

import com.ralvifen.cooui.http.IRetrofit;
import com.selsarix.agent.butler.page.CommonViewBuilder;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class ServiceLoaderBase<T> {

    public static final OkHttpClient CLIENT = IRetrofit.getDefault().createClient(new CommonViewBuilder(15));
    public final ArrayList<Retrofit> retrofits = new ArrayList<>();
    public final ArrayList<T> services = new ArrayList<>();

    public ServiceLoaderBase() {
        String[] urls = getBaseUrls();
        // one retrofit and one service per base url
        for (int i = 0, N = urls.length; i <  N; i++) {
            Retrofit retrofit = IRetrofit.getDefault().getOrCreateRetrofit(urls[i], new CommonViewBuilder(16), null);
            retrofits.add(retrofit);
            services.add(retrofit.create(getServiceClazz()));
        }
    }

    public final T getService(int index) {
        return services.get(index);
    }

    public final T getService(String baseUrl) {
        return IRetrofit.getDefault().getOrCreateRetrofit(baseUrl, new CommonViewBuilder(17), null).create(getServiceClazz());
    }

    public abstract String[] getBaseUrls();

    public abstract Class<T> getServiceClazz();
}
