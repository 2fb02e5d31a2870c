package com.selsarix.server.v2;

import android.content.Context;

/**
 * Background half of refreshAsync. It fetches with a new builder, and saves and notifies only on
 * success.
 */
public final class RefreshTask implements Runnable {

    public final HostAddrLoaderManager manager;
    public final HostAddrLoaderManager.RefreshLoader loader;
    public final HostAddrLoaderManager.Result2.Builder builder;
    public final HostAddrLoaderManager.Callback callback;


    public RefreshTask(HostAddrLoaderManager manager, HostAddrLoaderManager.RefreshLoader loader, HostAddrLoaderManager.Result2.Builder builder, Context context, HostAddrLoaderManager.Callback mCallback) {
        this.manager = manager;
        this.loader = loader;
        this.builder = builder;
        this.callback = mCallback;
    }

    @Override
    public void run() {
        HostAddrLoaderManager.Result2.Builder builder = this.builder;
        HostAddrLoaderManager.Result2.Builder refreshed = new HostAddrLoaderManager.Result2.Builder();
        try {
            refreshed.appendMsg("refresh", "refresh start");
            refreshed = loader.load(refreshed);
            // A failed or empty fetch leaves the stored cache untouched and skips the callback.
            if (refreshed.config != null) {
                // builder.config is non-null here because load only schedules a refresh when the
                // cache had a config.
                refreshed.appendMsg("refresh", "refresh ver:" + refreshed.config.version + " native ver:" + builder.config.version);
                manager.saveConfig(refreshed);
                if (callback != null) {
                    // The callback runs on the thread that executes this task, not on the thread
                    // that called load.
                    callback.onRefresh(refreshed.build());
                }
            } else {
                refreshed.appendMsg("refresh", "config is null");
            }
        } catch (Exception err) {
            err.printStackTrace();
            refreshed.appendException("refresh", err);
        } finally {
            refreshed.appendMsg("refresh", "refresh end");
        }
        // Runs after the try, so refreshState is cleared even when the fetch threw an Exception.
        // After that, refreshAsync can schedule again.
        manager.refreshState = null;
    }
}
