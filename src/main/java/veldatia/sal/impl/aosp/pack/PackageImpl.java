/*
 * Handles package operations that need system-level APIs. Cache clearing and force-stop are
 * reached by reflection on PackageManager and ActivityManager, and reflective failures are printed
 * and reported as false. System-signature checks compare a package's uid with the system uid.
 * Last-use time comes from recent usage statistics, and silent installs are delegated to
 * SilentInstaller.
 */
package veldatia.sal.impl.aosp.pack;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.Process;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import veldatia.sal.impl.aosp.pack.utils.SilentInstaller;
import veldatia.sal.pack.BasePackage;
import veldatia.sal.pack.IPackInstaller;

public class PackageImpl extends BasePackage {

    @Override
    public boolean clearPackageCache(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            // await below has no timeout, so the calling thread waits until CacheClearObserver is
            // called back.
            CountDownLatch latch = new CountDownLatch(1);
            Method freeStorageAndNotify = pm.getClass().getMethod(
                    "deleteApplicationCacheFiles", String.class, IPackageDataObserver.class);
            // The observer counts down even when the removal fails, so true means the request
            // completed, not that any cache was removed.
            freeStorageAndNotify.invoke(pm, pkgName, new CacheClearObserver(latch));
            latch.await();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean forceStopPackage(Context context, String pkgName) {
        ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // getDeclaredMethod only looks at methods declared on the manager's runtime class, and
            // setAccessible allows the call even when the method is not public. Exceptions other
            // than the four caught below reach the caller.
            Method m = mgr.getClass().getDeclaredMethod("forceStopPackage", String.class);
            m.setAccessible(true);
            m.invoke(mgr, pkgName);
            return true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public IPackInstaller getSilentInstaller(Context context) {
        return SilentInstaller.get(context);
    }

    @Override
    public boolean isPackageSystemSign(Context context, String pkgName) {
        // An unknown package leaves uid at -1, which is passed to checkSignatures unchanged.
        int uid = getUid(context, pkgName);
        return context.getPackageManager().checkSignatures(uid, Process.SYSTEM_UID) == PackageManager.SIGNATURE_MATCH;
    }

    private int getUid(Context context, String name) {
        // Stays -1 when the package name is not found.
        int uid = -1;
        try {
            PackageManager pm = context.getPackageManager();
            uid = pm.getApplicationInfo(name, PackageManager.GET_ACTIVITIES).uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return uid;
    }

    @Override
    public long getLastUsedTime(Context context, String pkgName) {
        final long now = System.currentTimeMillis();
        //查询最近200秒
        final List<UsageStats> stats = ((UsageStatsManager) context.getApplicationContext()
                .getSystemService(Context.USAGE_STATS_SERVICE))
                .queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - (1000 * 200), now);
        UsageStats stat = null;
        long result = -1;
        if (stats != null && !stats.isEmpty()) {
            // Every bucket is scanned, so if several belong to the package, the one that comes
            // last in the returned list wins.
            for (UsageStats usage : stats) {
                String packName = usage.getPackageName();
                if (packName.equals(pkgName)) {
                    stat = usage;
                }
            }
        }
        // result stays -1 when the stats are null or empty or contain no entry for the package.
        if (stat != null) {
            result = stat.getLastTimeUsed();
        }
        return result;
    }

}
