/*
 * Hosts the push process as a SkyService whose start, bind, unbind and command callbacks go to the
 * ProcessManager singleton once needDelay2() reports no delay. While a delay holds, bind gets
 * null, unbind false and commands null. Start requests with the push action are cached in
 * RegisterCacheOld, and other start requests are dropped. Destroy tears down ProcessManager first
 * and then kills the whole process.
 */
package com.elraro.push.lib;

import android.content.Intent;
import android.os.IBinder;

import com.obbetia.framework.skysdk.ipc.SkyService;
import com.elraro.push.lib.reg.RegisterCacheOld;
import com.elraro.push.lib.utils.PushSystemUtils;
import com.elraro.push.lib.utils.UtilsKt;

import app.player.log.Logger2;

import app.process.InitFlags;
import app.process.ProcessManager;

public class PushService extends SkyService {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.i("PushService", "onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = UtilsKt.getAction(intent);
        Logger2.i("PushService", "onStartCommand(), action = " + action);
        // The delay is checked on every start; only requests whose action is the push action are
        // cached, and all others return without being handled.
        if (needDelay2()) {
            // 延时期间先缓存注册请求
            if ("com.elraro.push.action".equals(action)) {
                RegisterCacheOld.add(intent);
            }
            // START_STICKY keeps the service restartable by the system even though this request
            // was not passed on.
            return START_STICKY;
        }
        return ProcessManager.get().onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.i("PushService", "onBind(), action = " + (intent == null ? "" : intent.getAction()));
        // Clients get no binder at all while the delay holds.
        return needDelay2() ? null : ProcessManager.get().onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.i("PushService", "onUnbind(), action = " + (intent == null ? "" : intent.getAction()));
        return needDelay2() ? false : ProcessManager.get().onUnbind(intent);
    }

    @Override
    public void onCmdConnectorInit() {
        Logger2.i("PushService", "onCmdConnectorInit()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.w("PushService", "onDestroy(), kill self");
        // ProcessManager is told first because killProcess ends the process at once, and nothing
        // after it runs.
        ProcessManager.get().onDestroy();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Checks three conditions in order and returns true on the first that holds, logging which
     * one: UtilsKt.needDelay(), legal terms not yet agreed, or the impl init flag still set.
     * Callbacks reach ProcessManager only when all three pass.
     */
    public static boolean needDelay2() {
        if (UtilsKt.needDelay()) {
            Logger2.w("PushService", "needDelay(), by time delay");
            return true;
        }
        if (!PushSystemUtils.hasAgreeLegal()) {
            Logger2.w("PushService", "needDelay(), by not agree protocol");
            return true;
        }
        if (InitFlags.getImplNeedInitFlag().get()) {
            Logger2.w("PushService", "needDelay(), by wait impl init");
            return true;
        }
        return false;
    }

    @Override
    public byte[] onHandler(String from, String cmd, byte[] args) {
        // Unlike start requests, commands that arrive during the delay are not cached, and the
        // caller gets null.
        if (needDelay2()) {
            Logger2.w("PushService", "onHandler(), need delay, from = " + from + ", cmd = " + cmd);
            return null;
        }
        return ProcessManager.get().onHandler(from, cmd, args);
    }

    @Override
    public void onResult(String from, String cmd, byte[] args) {

    }
}
