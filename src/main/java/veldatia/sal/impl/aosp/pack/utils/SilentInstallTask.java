/*
 * Runs one Android 9+ install on a worker thread while silentInstall blocks on the shared latch.
 * It first registers a callback that will record the outcome and count the latch down, then starts
 * the install through AndroidPInstaller.
 */
package veldatia.sal.impl.aosp.pack.utils;

import java.util.concurrent.CountDownLatch;

import veldatia.sal.pack.IPackInstaller;

public final class SilentInstallTask implements Runnable {
    final String installerPackage;
    final IPackInstaller.InstallerListener listener;
    final String apkPath;
    final SilentInstaller installer;
    final CountDownLatch latch;

    public SilentInstallTask(SilentInstaller installer, CountDownLatch downLatch, String apkPath, IPackInstaller.InstallerListener listener, String installerPackage) {
        this.installer = installer;
        this.latch = downLatch;
        this.apkPath = apkPath;
        this.listener = listener;
        this.installerPackage = installerPackage;
    }

    @Override
    public void run(){
        // The callback has to be in place before install28 starts, because it is the only shown
        // code that counts down the latch silentInstall waits on.
        AndroidPInstaller.getInstance(installer.mContext).setInstallResultLisener(new InstallResultCallback(this));
        AndroidPInstaller.getInstance(installer.mContext).install28(apkPath, listener,installerPackage);
    }
}
