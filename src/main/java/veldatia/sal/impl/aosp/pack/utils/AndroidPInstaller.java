package veldatia.sal.impl.aosp.pack.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import veldatia.sal.pack.IPackInstaller;

/**
 * Installs an APK through a PackageInstaller session (Android 9 and later), the way a system
 * installer app does; the session's status broadcast is passed to the result listener.
 */
public final class AndroidPInstaller {
    private static final String ACTION_INSTALL_RESULT = "veldatia.sal.action.INSTALL_RESULT";
    private static AndroidPInstaller instance;

    private final Context context;
    private InstallResult installResult;

    public interface InstallResult {
        void OnInstallResult(boolean result);
    }

    private AndroidPInstaller(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AndroidPInstaller getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidPInstaller(context);
        }
        return instance;
    }

    public void setInstallResultLisener(InstallResult installResult) {
        this.installResult = installResult;
    }

    public void install28(String apkPath, IPackInstaller.InstallerListener listener, String installerPackage) {
        PackageInstaller.SessionParams params =
                new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        if (installerPackage != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.setInstallerPackageName(installerPackage);
        }
        try {
            PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
            int sessionId = packageInstaller.createSession(params);
            BroadcastReceiver receiver = null;
            try (PackageInstaller.Session session = packageInstaller.openSession(sessionId);
                 InputStream in = new FileInputStream(apkPath);
                 OutputStream out = session.openWrite("base.apk", 0, new File(apkPath).length())) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                session.fsync(out);
                out.close();
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        c.unregisterReceiver(this);
                        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                        notifyResult(status == PackageInstaller.STATUS_SUCCESS);
                    }
                };
                context.registerReceiver(receiver, new IntentFilter(ACTION_INSTALL_RESULT));
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sessionId,
                        new Intent(ACTION_INSTALL_RESULT).setPackage(context.getPackageName()),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                session.commit(pendingIntent.getIntentSender());
            } catch (Exception e) {
                packageInstaller.abandonSession(sessionId);
                if (receiver != null) {
                    context.unregisterReceiver(receiver);
                }
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyResult(false);
        }
    }

    private void notifyResult(boolean success) {
        InstallResult result = installResult;
        if (result != null) {
            result.OnInstallResult(success);
        }
    }
}
