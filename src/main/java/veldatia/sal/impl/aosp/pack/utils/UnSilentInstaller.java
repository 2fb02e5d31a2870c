/*
 * Implements IPackInstaller without doing any work. install and unInstall return 0 at once without
 * calling the listener, and installAuto delegates to install, so every call reports 0.
 */
package veldatia.sal.impl.aosp.pack.utils;

import android.content.Context;

import veldatia.sal.pack.IPackInstaller;

public class UnSilentInstaller implements IPackInstaller {

    private Context mContext;
    private UnSilentInstaller(Context context) {
        mContext = context;
    }

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public final static UnSilentInstaller get(Context context){
        return new UnSilentInstaller(context);
    }

    @Override
    public int install(String filepath, InstallerListener listener) {
        return 0;
    }

    @Override
    public int installAuto(String filepath, InstallerListener listener) {
        return install(filepath,listener);
    }

    @Override
    public int unInstall(String filepath, UninstallListener listener) {
        return 0;
    }

}
