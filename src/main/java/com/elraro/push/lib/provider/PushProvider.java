/*
 * Read-only content provider that gives other apps their push id and takes entry and exit notices.
 * A query passes the caller's package name as the first selection argument and gets a one-row
 * cursor whose push_id column holds the id from the app info database or, failing that, one built
 * from the shared client id and the package's cached registration. call() forwards enter and exit
 * events to the push SDK manager. Both paths do nothing until the legal agreement check passes.
 */
package com.elraro.push.lib.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collect.PushSdkManager;
import unnamed.MessageFormatter;
import app.push.startup.AppInfo2;
import appinfo.AppInfoDbUtils;
import com.elraro.push.lib.reg.RegisterCache;
import com.elraro.push.lib.utils.PushSystemUtils;

import app.player.log.Logger2;

import com.elraro.push.lib.reg.AppRegistration;

import push.share.ShareDataRegistry;
import com.elraro.push.lib.utils.share.ShareDataUtil;

public class PushProvider extends ContentProvider {
    private static final String COL_APP_ID = "push_id";
    private static final String TAG = "PushProvider";
    /**
     * Initial row capacity for the query cursor, which always holds exactly one row.
     */
    private static final int COL = 1;

    @Override
    public boolean onCreate() {
        Logger2.i(TAG, "onCreate()");
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
        @Nullable String[] selArgs, @Nullable String sortOrder) {
        // Without legal agreement or a package argument the caller gets null rather than a cursor;
        // extra selection arguments are ignored.
        if(!PushSystemUtils.hasAgreeLegal() || selArgs == null || selArgs.length <= 0) {
            Logger2.i(TAG, "query() params error, return null");
            return null;
        }
        String pkg = selArgs[0];

        Logger2.i(TAG, "query(), pkg == " + pkg);
        AppInfo2 appInfo = AppInfoDbUtils.queryByPkg(pkg);
        // A missing record yields an empty id, which sends the lookup to the registration cache
        // below.
        String appId = appInfo == null ? "" : appInfo.getPushId();
        Logger2.i(TAG, "query(), pushId by db = " + appId);
        if(TextUtils.isEmpty(appId)) {
            AppRegistration regInfoByPkg = RegisterCache.getRegInfoByPkg(pkg);
            // No usable registration for the package leaves appId unchanged, so the cursor reports
            // no id.
            if(regInfoByPkg == null || TextUtils.isEmpty(regInfoByPkg.getAppId())) {
                // no reg
            } else {
                ShareDataUtil shareData = ShareDataRegistry.getDefault();
                String clientId = shareData.getStringData("client_id");
                // The fallback id needs a client id; without one the empty value is kept.
                if(!TextUtils.isEmpty(clientId)) {
                    appId = MessageFormatter.newBuilder(clientId).append(regInfoByPkg.getAppId()).toString();
                    Logger2.i(TAG, "query(), pushId by client_id = " + appId);
                }
            }
        }

        // Single column push_id with one row, even when no id was found.
        MatrixCursor cursor = new MatrixCursor(new String[] {COL_APP_ID}, COL);
        cursor.addRow(new String[] {appId});
        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    /**
     * Writes are not supported: insert, delete and update change nothing and report no result.
     */
    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection,
        @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        String from;
        // The calling package is read only for logging; a failure falls back to an empty name.
        try {
            from = getCallingPackage();
        } catch(Exception e) {
            from = "";
            Logger2.w(TAG, "getFrom(), exception = " + e.getMessage());
        }

        Logger2.i(TAG, "call(), method = " + method + ", from = " + from);

        if(!PushSystemUtils.hasAgreeLegal()) {
            Logger2.w(TAG, "call(), not agree legal");
            return null;
        }

        try {
            if("notify_enter".equals(method)) {
                // scene is optional; a null extras bundle passes null to the manager.
                String scene = extras == null ? null : extras.getString("scene");
                Logger2.i(TAG, "call(), NOTIFY_ENTER, scene = " + scene);
                PushSdkManager.getMgr().handleEntry(scene);

                // Success is reported through a boolean result key set to true.
                Bundle result = new Bundle();
                result.putBoolean("result", true);
                return result;
            } else if("notify_exit".equals(method)) {
                PushSdkManager.getMgr().handleExit();

                Bundle result = new Bundle();
                result.putBoolean("result", true);
                return result;
            } else {
                Logger2.w(TAG, "call(),  " + method + " not handle");
            }
        } catch(Exception e) {
            Logger2.e(TAG, "call(), exception = " + e.getMessage());
            e.printStackTrace();
        }
        // Unknown methods, and methods whose handling threw, fall through to the base
        // implementation, which returns null by default.
        return super.call(method, arg, extras);
    }
}
