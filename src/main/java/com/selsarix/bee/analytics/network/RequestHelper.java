package com.selsarix.bee.analytics.network;

import com.selsarix.bee.net.SelsarixTaskManager;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 在后台线程发出一次 GET / POST 请求，结果交给 HttpCallback
 */
public class RequestHelper {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private RequestHelper() {
    }

    public static class Builder {
        private final HttpMethod method;
        private final String url;
        private Map<String, String> params;
        private String jsonData;
        private HttpCallback<?> callback;

        public Builder(HttpMethod method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder jsonData(String jsonData) {
            this.jsonData = jsonData;
            return this;
        }

        public Builder callback(HttpCallback<?> callback) {
            this.callback = callback;
            return this;
        }

        public void execute() {
            SelsarixTaskManager.execute(new Runnable() {
                @Override
                public void run() {
                    request(Builder.this);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void request(Builder builder) {
        HttpCallback<T> callback = (HttpCallback<T>) builder.callback;
        try {
            HttpUrl.Builder url = HttpUrl.get(builder.url).newBuilder();
            if (builder.method == HttpMethod.GET && builder.params != null) {
                for (Map.Entry<String, String> entry : builder.params.entrySet()) {
                    url.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            Request.Builder request = new Request.Builder().url(url.build());
            if (builder.method == HttpMethod.POST) {
                String body = builder.jsonData == null ? "" : builder.jsonData;
                request.post(RequestBody.create(body, MediaType.get("application/json; charset=utf-8")));
            }
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                String body = response.body() == null ? "" : response.body().string();
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onResponse(callback.onParseResponse(body));
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(-1, e.getMessage());
            }
        } finally {
            if (callback != null) {
                callback.onAfter();
            }
        }
    }
}
