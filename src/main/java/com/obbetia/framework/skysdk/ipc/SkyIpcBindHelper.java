/*
 * Keeps binding a fixed IPC service class in another package on the main thread until told to
 * stop. The constructor checks whether the default package is installed and creates a WatchDog on
 * the main looper, and setNewBindPkgName can switch the target package and check it again. Callers
 * set the ServiceConnection, then call startWatchDog. If the target is missing, the connection is
 * told at once with null arguments; otherwise WatchDog posts itself, calls bindService and
 * schedules the next attempt. stopWatchDog sets a flag and removes pending posts, which ends the
 * loop.
 */
package com.obbetia.framework.skysdk.ipc;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import app.player.log.Logger2;

public class SkyIpcBindHelper {

    /**
     * Runs its bind attempts on the main looper, so each bindService call and each retry happens
     * on the main thread.
     */
    public final WatchDog watchDog;
    public ServiceConnection connection;
    public final Context context;
    public String bindPkgName;
    /**
     * Set for the default package in the constructor and checked again only when setNewBindPkgName
     * gets a non-empty name; startWatchDog reads it to decide whether to bind at all.
     */
    public boolean installed;
    
    public SkyIpcBindHelper(Context context) {
        this.context = context;
        installed = isPackageInstalled(context, "com.elraro.ipc");
        watchDog = new WatchDog(Looper.getMainLooper());
    }
    
    /**
     * Returns false when getPackageInfo throws NameNotFoundException or returns null; flag 0 asks
     * for no extra package details.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        boolean installed = true;
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(pkgName, 0);
            if (pkgInfo == null) {
                installed = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return installed;
    }
    
    public void setConnection(ServiceConnection connection) {
        this.connection = connection;
    }
    
    /**
     * A null or empty name leaves installed as it was, while run then binds the default package
     * instead.
     */
    public void setNewBindPkgName(String pkgName) {
        bindPkgName = pkgName;
        if (!TextUtils.isEmpty(pkgName)) {
            installed = isPackageInstalled(context, bindPkgName);
        }
    }

    /**
     * When not installed, no bind is tried, and the connection, if set, is called at once with a
     * null name and binder so the caller is not left waiting.
     */
    public void startWatchDog() {
        if (!installed) {
            if (connection != null)
                connection.onServiceConnected(null, null);
            return;
        }
        watchDog.startWatchDog();
    }

    public void stopWatchDog() {
        watchDog.stopWatchDog();
    }

    public final class WatchDog implements Runnable {

        public final Handler handler;
        public boolean stopped = false;

        public WatchDog(Looper looper) {
            handler = new Handler(looper);
        }

        public void startWatchDog() {
            stopped = false;
            handler.post(this);
        }

        public void stopWatchDog() {
            stopped = true;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // After stopWatchDog a pending run returns at once, until startWatchDog clears stopped.
            if (stopped) {
                return;
            }

            Intent evidenceService = new Intent();
            if (!TextUtils.isEmpty(bindPkgName)) {
                evidenceService.setClassName(bindPkgName, "com.obbetia.tvos.ipcservice.SkyIPCService");
            } else {
                evidenceService.setClassName("com.elraro.ipc", "com.obbetia.tvos.ipcservice.SkyIPCService");
            }
            // The result sets the next try: false retries after 1000 ms and true binds again after
            // 5000 ms, each time by reposting this Runnable, so attempts continue until
            // stopWatchDog.
            boolean isBind = AppContextHolder.context.bindService(evidenceService, connection,
                    Context.BIND_AUTO_CREATE);

            Logger2.i("ELRARO", "bind service success? : " + isBind);
            if (!isBind) { // binding failed, will try again. 
                handler.postDelayed(this, 1000);
            } else {
                Logger2.i("ELRARO", "start bind service timeout watchdog: "
                        + AppContextHolder.context.getPackageName());
                // binding success, will check again.
                handler.postDelayed(this, 5000);
            }
        }
    }

}
