package com.selsarix.player.plugin.manager;

import android.content.Context;
import android.os.Bundle;

import com.tencent.shadow.dynamic.host.EnterCallback;

/**
 * Starts a plugin activity (kind 0) or service (kind 1) for PluginViewManager.enter, off the
 * caller's thread.
 */
public final class PluginStartTask implements Runnable {
    private final PluginViewManager manager;
    private final String zipPath;
    private final String partKey;
    private final Context context;
    private final String className;
    private final Bundle extras;
    private final EnterCallback callback;
    private final int kind;

    public PluginStartTask(PluginViewManager manager, String zipPath, String partKey, Context context, String className, Bundle extras, EnterCallback callback, int kind) {
        this.manager = manager;
        this.zipPath = zipPath;
        this.partKey = partKey;
        this.context = context;
        this.className = className;
        this.extras = extras;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            PluginViewManager.startPluginActivityForView(manager, zipPath, partKey, context, className, extras, callback);
        } else {
            PluginViewManager.startPluginServiceForView(manager, zipPath, partKey, context, className, extras, callback);
        }
    }
}
