/*
 * Finds and instantiates a platform factory implementation shipped inside another installed
 * Android package, and reports which plugin variants the device supports. loadSalFactory builds a
 * PathClassLoader over that package's APK and native library directory, loads a fixed
 * implementation class and returns the instance only if it implements ISalFactory. loadSync and
 * aarLoadSync call it with two different package names. The support checks combine install,
 * signature and system-location tests from SalUtils.
 */
package sal.plugin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import dalvik.system.PathClassLoader;

import veldatia.sal.ISalFactory;

import sysutils.SalUtils;

public class SalPluginLoader {
    public static Object loadSalFactory(Context context, final String pkg) {
        // Loading is serialized on the class object, so concurrent callers build their class
        // loaders one at a time.
        synchronized (SalPluginLoader.class) {
            PackageManager manager = context.getPackageManager();
            try {
                ApplicationInfo info =
                        manager.getApplicationInfo(pkg, 0);
                if (info == null) {
                    return null;
                }
                // The context's class loader is the parent, so ISalFactory resolves through the
                // caller's loader and the isInstance check below compares against the same type.
                PathClassLoader classLoader = new PathClassLoader(info.sourceDir, info.nativeLibraryDir,
                        context.getClassLoader());
                Class<?> pluginClass = classLoader.loadClass("veldatia.sal.platform.SalFactoryImpl");
                // newInstance needs an accessible no-argument constructor; its failures, like a
                // missing package or class, end in the catch below and give null.
                Object object = pluginClass.newInstance();
                // An object of any other type yields null, so callers never receive a non-factory
                // instance.
                if(object == null || !ISalFactory.class.isInstance(object)){
                    Log.d("SALPlugin", "load class: veldatia.sal.platform.SalFactoryImpl, from pkg: " + pkg + ", success.");
                    return null;
                }
                return object;
            } catch (Exception e) {
                Log.d("SAL", "load sal plugin impl error : " + e.toString());
                return null;
            }
        }

    }

    public static ISalFactory aarLoadSync(Context context) {
        // The cast cannot fail, since loadSalFactory returns either null or an ISalFactory.
        return (ISalFactory) loadSalFactory(context, "com.elraro.movieplatform");
    }

    public static String getPluginName(Context context) {
        try {
            //获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // When the package is missing, getApplicationInfo throws and the method returns an
            // empty string.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("veldatia.sal.platform", PackageManager.GET_META_DATA);
            return applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isAarPluginSupport(Context context) {
        boolean isCcosSupport = SalUtils.checkAppInstalled(context, "com.elraro.system")
                && !SalUtils.getSelsaRixVersionFilePath().equals("");
        boolean isApkPluginSupport = isApkPluginSupport(context);

        Log.d("a", "SalPluginLoader isCcosSupport: " + isCcosSupport + " isApkPluginSupport: " + isApkPluginSupport);
        // True only when both other checks fail, e.g. the system package is absent and the plugin
        // is not a system-signed system app.
        return !isCcosSupport && !isApkPluginSupport;
    }

    /**
     * 判断是否有apk实现的plugin
     */
    public static boolean isApkPluginSupport(Context context) {
        //能力提供者是否已安装
        boolean isSupport = SalUtils.checkAppInstalled(context, "veldatia.sal.platform");
        //插件服务是否有系统签名
        boolean systemSigned = SalUtils.isSystemSign(context, "veldatia.sal.platform");
        //插件服务是否安装到系统目录
        boolean isSystemApp = SalUtils.isSystemApplication(context, "veldatia.sal.platform");

        // All three conditions must hold; an installed plugin that lacks the system signature or
        // does not sit in the system location is rejected.
        boolean isApkPluginSupport = isSupport && systemSigned && isSystemApp;
        Log.d("a", "SalPluginLoader isSupport..." +
                "installed: " + isSupport +
                " systemSigned: " + systemSigned +
                " isSystemApp: " + isSystemApp);
        return isApkPluginSupport;
    }

    public static ISalFactory loadSync(Context context) {
        return (ISalFactory) loadSalFactory(context, "veldatia.sal.platform");
    }
}
