/*
 * Retrofit call adapter factory that makes service methods run their request at once on the
 * calling thread and return the parsed body instead of a Call. create hands out one shared
 * factory, and get accepts any return type. Network or parsing failures surface as HttpExecption.
 */
package net.jalvovia;

import com.selsarix.os.idmanager.service.http.HttpExecption;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SyncCallAdapterFactory extends CallAdapter.Factory {
    public static SyncCallAdapterFactory instance;

    /**
     * Synchronized so concurrent first calls still create only one factory.
     */
    public static synchronized CallAdapter.Factory create() {
        if (instance == null) {
            instance = new SyncCallAdapterFactory();
        }
        return instance;
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new SyncCallAdapter(type);
    }

    // Executes the call synchronously and returns the response body.
    public static class SyncCallAdapter implements CallAdapter<Object, Object> {
        public final Type type;

        public SyncCallAdapter(Type type) {
            this.type = type;
        }

        @Override
        public Object adapt(Call call) {
            try {
                // Blocks the calling thread until the response arrives.
                Response response = call.execute();
                // For a non-2xx response Retrofit's body() is null, so HTTP errors come back as
                // null rather than as an exception.
                return response.body();
            } catch (Exception e) {
                // adapt declares no checked exceptions, so the IOException from execute is wrapped
                // in this unchecked type.
                throw new HttpExecption(e);
            }
        }

        @Override
        public Type responseType() {
            // The declared return type itself is used for conversion, so the body is parsed
            // straight into it.
            return type;
        }
    }
}
