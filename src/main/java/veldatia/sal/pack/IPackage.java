package veldatia.sal.pack;

import veldatia.sal.IModule;
import android.content.Context;

/**
 * Module of the system abstraction layer; each platform implements what it supports.
 */
public interface IPackage extends IModule {
    boolean clearPackageCache(Context context, String pkgName);

    boolean forceStopPackage(Context context, String pkgName);

    IPackInstaller getSilentInstaller(Context context);

    boolean isPackageSystemSign(Context context, String pkgName);

    long getLastUsedTime(Context context, String pkgName);
}
