/*
 * Exposes a provider whose only working entry point is call, since insert, delete, query, update
 * and getType just return null or 0. call stamps the extras with the real calling package and
 * gates four arg values behind uid 1000 plus hasPermission. It then forwards get and set requests
 * to ProviderMap. onCreate also seeds IdApplication.appContext and initializes IdManager while
 * appContext is still null; Android runs provider onCreate before Application.onCreate.
 */
package com.selsarix.os.idmanager.service.provider;

import app.provider.ProviderMap;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;

import com.selsarix.os.idmanager.common.IdManager;
import com.selsarix.os.idmanager.service.IdApplication;

import app.player.log.Logger2;

public class SystemContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        Logger2.debug("SystemContentProvider", "onCreate: IdApp.context: >>>>>" + IdApplication.appContext);
        Logger2.debug("SystemContentProvider", "onCreate: context: >>>>>" + getContext());

        // Only a null appContext triggers IdManager.init here. If appContext is already set, this
        // provider initializes nothing.
        if (IdApplication.appContext == null) {
            IdApplication.appContext = getContext();
            IdManager.getInstance().init(getContext());
        }

        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Two checks must both pass. First, the current Binder caller must hold READ_WRITE_CONTENT.
     * Second, callingPkg's manifest must list that permission among its requested permissions. An
     * unknown package name is caught and yields false.
     */
    public final boolean hasPermission(String callingPkg) {
        boolean ret = false;
        if (getContext().checkCallingPermission("com.selsarix.os.idmanager.permission.READ_WRITE_CONTENT") == PackageManager.PERMISSION_GRANTED) {
            Logger2.debug("SCP", "systemuid hasPermission: ...");

            PackageManager pm = getContext().getPackageManager();
            try {
                PackageInfo m = pm.getPackageInfo(callingPkg, PackageManager.GET_PERMISSIONS);
                String[] permissions = m.requestedPermissions;

                for (String per : permissions) {
                    if ("com.selsarix.os.idmanager.permission.READ_WRITE_CONTENT".equals(per)) {
                        Logger2.debug("SCP", "hasPermission: ...");
                        ret = true;
                        break;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        return ret;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        String calledPkg = this.getCallingPackage();

        Logger2.debug("SCP", "call>from:" + calledPkg + " pid: " + Binder.getCallingPid() + " uid:" + Binder.getCallingUid() + ",method:" + method + ", arg:" + arg + ", extras:" + extras + ", thread id:" + Thread.currentThread().getId());

        // A null bundle is replaced so pkgName can still be added before forwarding to
        // ProviderMap.
        if (extras == null) {
            extras = new Bundle();
        }
        // Any pkgName the caller supplied is overwritten with the package reported for this call.
        extras.putString("pkgName", calledPkg);

        // privileged methods are only allowed for the system uid holding the permission
        if ("resetOAID".equals(arg)) {
            // The gate keys on arg, not method, so get and set are both checked. For example, uid
            // 10050 calling get with getUDID receives a bundle with ret set to an empty string. A
            // denied resetOAID gets ret=false instead. Any other arg reaches ProviderMap
            // unchecked.
            if (Binder.getCallingUid() != 1000
                    || !hasPermission(calledPkg)) {
                Logger2.error("SCP", "no permission to reset OAID");
                Bundle ret = new Bundle();
                ret.putBoolean("ret", false);
                return ret;
            }
        } else if ("getUDID".equals(arg)) {
            if (Binder.getCallingUid() != 1000
                    || !hasPermission(calledPkg)) {
                Logger2.error("SCP", "no permission to get UDID");
                Bundle ret = new Bundle();
                ret.putString("ret", "");
                return ret;
            }
        } else if ("getCUDID".equals(arg)) {
            if (Binder.getCallingUid() != 1000
                    || !hasPermission(calledPkg)) {
                Logger2.error("SCP", "no permission to get CUDID");
                Bundle ret = new Bundle();
                ret.putString("ret", "");
                return ret;
            }
        } else if ("getServiceTag".equals(arg)) {
            if (Binder.getCallingUid() != 1000
                    || !hasPermission(calledPkg)) {
                Logger2.error("SCP", "no permission to get servcieTag");
                Bundle ret = new Bundle();
                ret.putString("ret", "");
                return ret;
            }
        }

        // ProviderMap receives arg as the key along with extras carrying pkgName. Any other method
        // name falls through to ContentProvider.call, which returns null by default.
        if ("set".equals(method)) {
            return ProviderMap.set(arg, extras);
        } else if ("get".equals(method)) {
            return ProviderMap.get(arg, extras);
        }

        return super.call(method, arg, extras);
    }
}
