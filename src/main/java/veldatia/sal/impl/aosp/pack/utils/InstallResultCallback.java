/*
 * Passes the result of an Android 9+ install back to the waiting task: it stores the outcome on
 * the task's installer, then releases the task's latch.
 */
package veldatia.sal.impl.aosp.pack.utils;

public final class InstallResultCallback implements AndroidPInstaller.InstallResult {
    private final SilentInstallTask mTask;

    public InstallResultCallback(SilentInstallTask task) {
        mTask = task;
    }

    @Override
    public void OnInstallResult(boolean result) {
        mTask.installer.isAnroidPSuccess = result;
        mTask.latch.countDown();
    }
}
