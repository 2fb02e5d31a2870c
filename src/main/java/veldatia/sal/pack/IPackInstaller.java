package veldatia.sal.pack;

/**
 * Installs and uninstalls packages, reporting to the listeners.
 */
public interface IPackInstaller {
    int install(String filepath, InstallerListener listener);

    int installAuto(String filepath, InstallerListener listener);

    int unInstall(String applicationId, UninstallListener listener);

    interface InstallerListener {
        void onInstallStart(String apkPath);

        void onInstallEnd(String apkPath, int result, String packageName, String message);
    }

    interface UninstallListener {
        void onUninstallStart(String applicationId);

        void onUninstallEnd(String applicationId, int result, String message);
    }
}
