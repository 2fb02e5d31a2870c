/*
 * Static helpers that find and start other apps' components through PackageManager and
 * ActivityManager, plus one instance method. launchApp checks installation with isInstalled, then
 * calls launchIntent. launchIntent sets task flags through applyLaunchFlags before startActivity
 * and, if that throws, starts the package's launcher activity found by getLauncherActivity. The
 * lookup helpers return null or false when nothing matches.
 */
package app.launch;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

/**
 * 应用启动相关工具方法
 */
public class AppLauncher {

    /**
     * For an Activity context, setFlags replaces every flag already on the intent with NEW_TASK
     * alone, while other contexts keep existing flags and add NEW_TASK. Any exception is
     * swallowed, so the intent may be left partly changed.
     */
    public static void applyLaunchFlags(Context c, Intent i) {
        try {
            if(c instanceof Activity){
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            String targetPackage =  i.getPackage();
            //如果发送到的应用是自身，则保持原有 flags，否则清除目标 Task
            String launch = c.getPackageName();
            try {
                // If the intent has no package, equals throws on null and the inner catch leaves
                // the flags as they are, so such intents never get CLEAR_TASK.
                if (targetPackage.equals(launch)) {
                    i.setFlags(i.getFlags());
                } else {
                    // This keeps the other flags and adds NEW_TASK together with CLEAR_TASK.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            } catch (Exception e) {
                i.setFlags(i.getFlags());
            }
        }catch (Exception e){

        }
    }

    /**
     * 判断是否存在加载的Model模块
     */
    public static boolean checkModelActivityInfo(Context context, String packageName, String clsName) {
        // Returns true when the system resolves at least one activity for the explicit
        // packageName/clsName intent, and false on a null or empty result; the matches are only
        // logged.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setClassName(packageName, clsName);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        if (list != null && list.size() > 0) {
            for (ResolveInfo info : list) {
                //测试找到的activity
                Log.d("a", "checkModelActivityInfo: packageName=" + info.activityInfo.packageName + ", className=" + info.activityInfo.name);
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * Gives null unless exactly one service matches, so two matches give null just as zero do.
     * Otherwise a copy of the intent, keeping its action and extras, gets that service's package
     * and class as its component.
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {

        // Retrieve all services that can match the given intent
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);

        Log.d("a", "createExplicitFromImplicitIntent: action=" + implicitIntent.getAction());
        Log.d("a", "createExplicitFromImplicitIntent: localpackageName=" + context.getPackageName());
        Log.d("a", "createExplicitFromImplicitIntent: resolveInfo.size=" + (resolveInfo == null ? "null" : resolveInfo.size()));

        // Make sure only one match was found
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }

        for (ResolveInfo info : resolveInfo) {
            //测试找到的service
            Log.d("check action", "createExplicitFromImplicitIntent: packageName=" + info.serviceInfo.packageName + ", className=" + info.serviceInfo.name);
        }

        // Get component info and create ComponentName
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);


        // Create a new intent. Use the old one for extras and such reuse
        Intent explicitIntent = new Intent(implicitIntent);

        // Set the component to be explicit
        explicitIntent.setComponent(component);

        return explicitIntent;

    }

    /**
     * Counts disabled components too; when the package has several launcher activities the first
     * in the returned list wins, and an empty pkg or no match gives null.
     */
    public static ComponentName getLauncherActivity(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(pkg);

        List<ResolveInfo> apps = pm.queryIntentActivities(intent, PackageManager.MATCH_DISABLED_COMPONENTS);

        if (apps != null && apps.size() > 0) {
            ResolveInfo ri = apps.get(0);
            return new ComponentName(pkg, ri.activityInfo.name);
        }
        return null;
    }

    //获取栈顶app 包名
    public static String getTopPackageName(Context context) {
        String currentPageName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            // Only the first running process is examined, and only importance exactly
            // IMPORTANCE_FOREGROUND counts; an empty list throws here and the catch below also
            // ends in null.
            ActivityManager.RunningAppProcessInfo topAppProcess = appProcesses.get(0);
            if (topAppProcess == null || topAppProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return currentPageName;
            }
            String[] pkgs = topAppProcess.pkgList;
            if (pkgs != null && pkgs.length > 0) {
                return pkgs[0];
            }
            return topAppProcess.processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentPageName;
    }

    /**
     * Scans every installed package for an exact name match; a null argument, no match or an
     * exception from the package manager gives null.
     */
    public static PackageInfo isInstalled(Context context, String pkg) {
        if (context == null || pkg == null) {
            Log.e("app", "Launcer: isInstalled param err");
            return null;
        }
        try {


            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            for (PackageInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(pkg)) {
                    return packageInfo;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    // starts the intent; on failure falls back to the package's launcher activity
    public static void launchIntent(Context c, Intent intent) {
        try {
            applyLaunchFlags(c, intent);
            c.startActivity(intent);
        } catch (Exception e) {
            Log.d("launch", "intent error , start launch!!");
            // The fallback keeps only the failed intent's package, dropping its component, action
            // and extras; this second start is outside any try, so its exception reaches the
            // caller.
            String pkg = intent.getPackage();
            ComponentName componentName = AppLauncher.getLauncherActivity(c, pkg);
            Intent startIntent = new Intent();
            startIntent.setPackage(pkg);
            startIntent.setComponent(componentName);
            applyLaunchFlags(c, startIntent);
            c.startActivity(startIntent);
            e.printStackTrace();
        }

    }

    // launches the intent, returns false when the target app is not installed
    public boolean launchApp(Context c, Intent intent) {
        PackageInfo info = null;
        try {
            // A null intent or any exception from the install check leaves info null, so false is
            // returned without launching; true only means launchIntent returned normally, possibly
            // after starting the fallback activity.
            info = isInstalled(c, intent.getPackage());
            Log.d("launch", "(info != null):" + (info != null) + "  pkg:" + intent.getPackage());
        } catch (Exception e) {
        }
        if (info == null) {
            return false;
        }
        launchIntent(c,intent);
        return true;
    }
}
