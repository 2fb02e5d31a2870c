// Stands in for OkGo's GET request (com.lzy.okgo, not served): one asynchronous okhttp call whose
// result is converted by the callback and delivered on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

public class GetRequest<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public void execute(final AbsCallback<T> callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> callback.onError(Response.error(e)));
            return;
        }
        OkGo.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(Response.error(e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    final T body = callback.convertResponse(response);
                    MAIN.post(() -> callback.onSuccess(Response.success(body)));
                } catch (Throwable e) {
                    MAIN.post(() -> callback.onError(Response.error(e)));
                } finally {
                    response.close();
                }
            }
        });
    }
}
