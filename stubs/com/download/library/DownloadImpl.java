// Stand-in for the Downloader library (com.download.library, not served): fetches one URL into a
// target file on a background thread with okhttp and reports the result on the main thread.
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public final class DownloadImpl {
    private static volatile DownloadImpl instance;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Set<String> running = Collections.synchronizedSet(new HashSet<>());

    private DownloadImpl() {
    }

    public static DownloadImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadImpl.class) {
                if (instance == null) {
                    instance = new DownloadImpl();
                }
            }
        }
        return instance;
    }

    public boolean isRunning(String url) {
        return running.contains(url);
    }

    public ResourceRequest with(String url) {
        return new ResourceRequest(url);
    }

    public final class ResourceRequest {
        private final String url;
        private File target;
        private int retry;

        ResourceRequest(String url) {
            this.url = url;
        }

        public ResourceRequest target(File target) {
            this.target = target;
            return this;
        }

        /** Paths are always the target's own. */
        public ResourceRequest setUniquePath(boolean uniquePath) {
            return this;
        }

        /** Every request downloads again. */
        public ResourceRequest setForceDownload(boolean force) {
            return this;
        }

        /** There is no notification indicator. */
        public ResourceRequest setEnableIndicator(boolean enable) {
            return this;
        }

        public ResourceRequest setRetry(int retry) {
            this.retry = retry;
            return this;
        }

        public void enqueue(DownloadListenerAdapter listener) {
            running.add(url);
            executor.execute(() -> {
                Throwable error = null;
                for (int i = 0; i <= retry; i++) {
                    try {
                        fetch();
                        error = null;
                        break;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                running.remove(url);
                final Throwable result = error;
                new Handler(Looper.getMainLooper()).post(() ->
                        listener.onResult(result, result == null ? Uri.fromFile(target) : null, url, new Extra(url, target)));
            });
        }

        private void fetch() throws IOException {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new DownloadException(DownloadException.ERROR_RESPONSE_STATUS, "http " + response.code());
                }
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (BufferedSink sink = Okio.buffer(Okio.sink(target))) {
                    sink.writeAll(response.body().source());
                }
            }
        }
    }
}
