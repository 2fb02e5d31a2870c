/*
 * Detects, once per class load, which installed push package to address and whether it supports
 * client ids. getPackageName and isSupportClientId both run initOnce first, so these getters never
 * return values from before detection. isPushServiceRunning uses the chosen package to scan the
 * running services.
 */
package app.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PackageResolver {
  public static final AtomicBoolean needInit = new AtomicBoolean(true);

  public static String packageName = null;
  public static boolean supportsClientId = false;

  public static void initPackage(Context context) {
    // Checks the primary package first, where support needs its version code to reach the
    // threshold. Next comes the fallback service package, which always gets support. If neither is
    // installed, the primary name is kept with support off.
    PackageInfo info = getPackageInfo(context, "com.elraro.push");
    if (null != info) {
      packageName = "com.elraro.push";
      supportsClientId = info.versionCode >= 3100002;
      PushLog.i("doInit(),  " + info.packageName + " -- " + info.versionCode);
    } else {
      PackageInfo packageInfo = getPackageInfo(context, "com.selsarix.os.service");
      if (null == packageInfo) {
        packageName = "com.elraro.push";
        supportsClientId = false;
        PushLog.i("doInit(),  com.selsarix.os.service -- null");
      } else {
        packageName = "com.selsarix.os.service";
        supportsClientId = true;
        PushLog.i("doInit(),  com.selsarix.os.service -- " + packageInfo.versionCode);
      }
    }
  }

  public static PackageInfo getPackageInfo(Context context, String packageName) {
    PackageInfo info = null;
    try {
      // Returns null instead of throwing when the package is absent or the lookup fails.
      info = context.getPackageManager().getPackageInfo(packageName, 0);
    } catch (Exception e) {
      PushLog.w("getPackageInfo(),  " + packageName + ", exception = " + e.getMessage());
    }
    return info;
  }

  public static void initOnce(Context context) {
    // Locking on the flag makes concurrent first callers wait. The flag clears only after
    // initPackage returns, so the getters never read fields while detection is still running.
    synchronized (needInit) {
      if (needInit.get()) {
        long startTime = SystemClock.uptimeMillis();
        initPackage(context);
        needInit.set(false);
        PushLog.i("init(),  cost time = " + (SystemClock.uptimeMillis() - startTime));
      }
    }
  }

  public static String getPackageName(Context context) {
    initOnce(context);
    return packageName;
  }

  public static boolean isPushServiceRunning(Context context) {
    boolean isRunning = false;
    try {
      String pkg = getPackageName(context);
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      // Looks at no more than 1000 running services; any exception, including a null manager,
      // leaves the result false.
      List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(1000);
      for (ActivityManager.RunningServiceInfo service : runningServices) {
        if (service.service.getPackageName().equals(pkg)) {
          isRunning = true;
          break;
        }
      }
      PushLog.i(pkg + " is running: " + isRunning);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return isRunning;
  }

  public static boolean isSupportClientId(Context context) {
    initOnce(context);
    return supportsClientId;
  }
}
