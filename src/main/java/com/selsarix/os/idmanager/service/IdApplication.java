/*
 * Sets up the process at launch. It publishes the application object as the shared static context
 * that the ID code reads, then starts IdManagerService. If the first startService call throws, it
 * tries exactly once more and logs any second failure.
 */
package com.selsarix.os.idmanager.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.player.log.Logger2;

public class IdApplication extends Application {
    private static final String TAG = "IdApplication";
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the service starts so that code reading appContext finds it non-null;
        // IdManagerService.onCreate later replaces it with getApplicationContext().
        appContext = this;
        Intent intent = new Intent(this, IdManagerService.class);
        try {
            Logger2.d(TAG, "android_version:" + Build.VERSION.SDK_INT);
            startService(intent);
            Logger2.d(TAG, "startSystemService is startService");
        } catch (Exception e) {
            Logger2.e(TAG, "startSystemService e=" + e.getMessage());
            try {
                startService(intent);
            } catch (Exception retryException) {
                Logger2.e(TAG, "startSystemService retry e=" + retryException.getMessage());
            }
        }
    }
}
