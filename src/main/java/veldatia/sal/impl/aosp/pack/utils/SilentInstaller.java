/*
 * Installs and uninstalls APK files without user prompts. silentInstall first reads the archive's
 * package info. On Android 9 and later it hands the work to AndroidPInstaller on a TaskExecutor
 * thread and blocks on a one-count latch until InstallResultCallback stores the outcome in
 * isAnroidPSuccess. On older releases it builds a pm install command whose flags depend on the
 * secure install-location setting, whether the package is bound to the system, and the external
 * storage state, then runs it through CommandRunner and maps the output to a result code.
 * unInstall asks PackageInstaller to remove the package and polls the package manager until it is
 * gone or a timeout passes.
 */
package veldatia.sal.impl.aosp.pack.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import screenshot.TaskExecutor;

import sysutils.SalUtils;
import fileutils.FileUtils;
import unnamed.MessageFormatter;

import veldatia.sal.pack.BasePackageInstaller;
import veldatia.sal.pack.IPackInstaller;

public class SilentInstaller extends BasePackageInstaller {

    /**
     * These are compared with the default_install_location secure setting. UNSPECIFIED has no case
     * of its own, so it falls to the default branch of silentInstall's switch.
     */
    public final static int INSTALL_LOCATION_UNSPECIFIED = -1;
    public final static int INSTALL_LOCATION_AUTO        = 0;
    public final static int INSTALL_LOCATION_INTERNAL_ONLY        = 1;
    public final static int INSTALL_LOCATION_PREFER_EXTERNAL        = 2;

    /**
     * Package-visible so SilentInstallTask can pass it to AndroidPInstaller.
     */
    Context mContext;
    /**
     * Holds the Android 9+ outcome. Only InstallResultCallback writes it, before counting the
     * latch down, so silentInstall reads it once await returns. It starts as true on each new
     * instance.
     */
    boolean isAnroidPSuccess=true;
    private SilentInstaller(Context context) {
        mContext = context;
    }

    /**
     * Builds a new instance on every call, so each instance has its own isAnroidPSuccess flag.
     */
    public final static SilentInstaller get(Context context) {
        return new SilentInstaller(context);
    }

    /**
     * Reads the system-wide default install location and falls back to INSTALL_LOCATION_AUTO (0)
     * when the setting is absent.
     */
    private int  getConfigInstallLocation(){
        return Settings.Secure.getInt(mContext.getContentResolver(),
                "default_install_location",
                INSTALL_LOCATION_AUTO);
    }

    private int  getInstallLocation(String apkPath){
        return getConfigInstallLocation();
    }

    /**
     * Wraps the path in single quotes so the shell sees one word, closing and reopening the quote
     * around each embedded quote. For example, it's.apk becomes 'it'\''s.apk'.
     */
    private static String quoteShellArg(String arg) {
        return "'" + arg.replace("'", "'\\''") + "'";
    }


    /**
     * Returns null when the package manager reports that the package is not installed.
     */
    private static PackageInfo getPackageInfo(Context context,String pkgName){
        PackageManager packageManager = context.getPackageManager();
        try{
            return packageManager.getPackageInfo(pkgName, 0);
        }catch (PackageManager.NameNotFoundException nfe){
            // not installed
        }
        return null;
    }

    /**
     * Returns the uid of one fixed package, or 1000 when the lookup throws, for example because
     * that package is not installed. silentInstall compares the result with 1000 to decide whether
     * to add --user 0.
     */
    private int getUid(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo("com.elraro.movieplatform", PackageManager.GET_META_DATA);
            int uid = 1000;
            if (ai != null) uid = ai.uid;
            Log.i("slient_uninstall", "ai.uid: " + ai.uid);
            return uid;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 1000;
    }



    /**
     * Returns false only for a system app that has not been updated. Updated system apps, ordinary
     * apps, a null applicationInfo and any exception all give true, and unInstall refuses removal
     * only when this returns false.
     */
    private  boolean isInstalledInData(PackageInfo packageInfo){

        try {
            ApplicationInfo aInfo = packageInfo.applicationInfo;

            if (SalUtils.isDebug())
                Log.d("slient_uninstall","isInstalledInData  (aInfo != null && ((aInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)):"
                        +((aInfo != null && ((aInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0))));

            // This check must run before the FLAG_SYSTEM check. An updated system app carries both
            // flags and would otherwise be reported as not installed in data.
            if( (aInfo != null && ((aInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0))){
                return  true;
            }

            Log.d("slient_uninstall","isInstalledInData  (aInfo != null && ((aInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)):"
                    +((aInfo != null && ((aInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0))));

            if( aInfo != null && ((aInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)){
                return  false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * True when the installed copy's sourceDir starts with /system or system. A package that is
     * not installed gives false.
     */
    private boolean isInstalledInSystemPartition(String pkg){

        PackageManager packageManager = mContext.getPackageManager();
        try {
            ApplicationInfo apkInfo = packageManager.getApplicationInfo(pkg, PackageManager.GET_DISABLED_COMPONENTS);
            if(apkInfo.sourceDir.startsWith("/system") || apkInfo.sourceDir.startsWith("system")) {//system app
                return true;
            }
        } catch (PackageManager.NameNotFoundException exc) {
            exc.printStackTrace();
        }
        return false;
    }

    /**
     * Decides whether pm must be forced to internal storage with -f. It is true when the archive
     * asks for the android.uid.system shared user, or when its package is already installed from
     * the system partition. An unreadable archive gives false.
     */
    private  boolean  needInstallSystem(String apkPath){
        PackageInfo packageArchiveInfo = mContext.getPackageManager().getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);

        if( packageArchiveInfo != null) {
            if(packageArchiveInfo.sharedUserId != null && packageArchiveInfo.sharedUserId.equals("android.uid.system")){
                return  true;
            }
            return  isInstalledInSystemPartition(packageArchiveInfo.packageName);
        }
        return false;
    }

    /**
     * install and installAuto differ only in justAuto. That flag matters only below Android 9,
     * where it replaces the configured location with INSTALL_LOCATION_AUTO.
     */
    @Override
    public int install(String filepath, IPackInstaller.InstallerListener listener) {
        return silentInstall(filepath,false,listener);
    }

    @Override
    public int installAuto(String filepath, IPackInstaller.InstallerListener listener) {
        return silentInstall(filepath,true,listener);
    }

    /**
     * Returns 0 on success, -1 on general failure, -2 for insufficient storage, -3 for an invalid
     * URI, -4 for an unreadable or invalid APK, and -6 when external storage is required but not
     * mounted. When a listener is given, onInstallStart is sent first and any exception it throws
     * is swallowed, so the install still goes ahead.
     */
    public int silentInstall(String apkPath, boolean justAuto, IPackInstaller.InstallerListener listener){

        if (listener!= null)
            try {
                listener.onInstallStart(apkPath);
            }catch (Exception e){
                e.printStackTrace();
            }


        String prefix;
        String errorMessage = null, successMessage = null;
        /**
         * 获取apk包的信息
         */
        FileUtils.chmodArchive(apkPath, mContext);

        // A null result or an exception here means the file is not a readable APK. The call then
        // ends with -4 before any install is attempted.
        PackageInfo info = null;
        try{
            info = mContext.getPackageManager().getPackageArchiveInfo(apkPath,
                    PackageManager.GET_ACTIVITIES);
        }catch (Exception e){
            e.printStackTrace();
        }


        if(info == null ){
            if (listener!= null )
                listener.onInstallEnd(apkPath,-4,null,"INVALID_APK");
            return  -4;
        }

        // Despite its name, this holds the archive's own package name. Only the Android 9+ branch
        // uses it, passing it to install28 as installerPackage.
        String installerPackageName = info.packageName;

        int result = -1;

        // On Android 9 and later, this thread blocks until the worker's callback counts the latch
        // down. The listener is handed to install28, and this branch sends no onInstallEnd itself.
        // The only possible results are 0 and -1.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            /**
             * Android 9.0
             */
            CountDownLatch downLatch = new CountDownLatch(1);
            TaskExecutor.getInstance().run(new SilentInstallTask(this,downLatch,apkPath,listener,installerPackageName));
            try {
                downLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if(isAnroidPSuccess == true){
                return 0;
            }
            return -1;
        }
        /**
         * Before Android 9.0: install through pm
         */

        int preferlocation = getInstallLocation(apkPath);
        // The -i installer name given to pm is this app's own package name.
        String installerPackage = mContext.getPackageName();

        if(justAuto){
            preferlocation = INSTALL_LOCATION_AUTO;
        }

        if (SalUtils.isDebug())
            Log.d("install","silentInstall  preferlocation:"+preferlocation + " justAuto:"+justAuto);

        // The string carries its own leading and trailing spaces. With a uid other than 1000 the
        // command reads, for example, pm install -r  -i app.pkg --user 0  -f '/data/x.apk'. With
        // uid 1000 the user option is left out.
        prefix = getUid(mContext)!= 1000?" --user 0 ":"";

        // INTERNAL_ONLY always adds -f. PREFER_EXTERNAL adds -f for system-bound packages;
        // otherwise it adds -s, or fails with -6 when external storage is not mounted. AUTO,
        // UNSPECIFIED and any other value add -f only for system-bound packages and otherwise
        // leave the location to pm.
        switch (preferlocation){
            case INSTALL_LOCATION_INTERNAL_ONLY:
                prefix = "pm install -r  -i " + installerPackage + prefix + " -f ";
                break;
            case INSTALL_LOCATION_PREFER_EXTERNAL:
                if(needInstallSystem(apkPath)){
                    if (SalUtils.isDebug())
                        Log.d("install","silentInstall  force install local");
                    prefix = "pm install -r  -i " + installerPackage + prefix + " -f ";
                }else{
                    if (SalUtils.isDebug())
                        Log.d("install","silentInstall  sdcard is mounted:"+Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        prefix = "pm install -r  -i " + installerPackage + prefix + " -s ";
                    } else {
                        if (listener!= null )
                            try {
                                listener.onInstallEnd(apkPath,-6,info.packageName,"FAILED_NO_SDCARD");
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        return  -6;
                    }
                }
                break;
            case INSTALL_LOCATION_AUTO:
            default:
                if(needInstallSystem(apkPath)){
                    prefix = "pm install -r  -i " + installerPackage + prefix + " -f ";
                }else{
                    prefix = "pm install -r  -i " + installerPackage + prefix + " ";
                }
                break;
        }


        String command = prefix + quoteShellArg(apkPath);

        try {
            // If execCommand throws, both messages stay null, so the result falls through to
            // RESULT_FAILED_UNKNOW with -1.
            CommandRunner.CommandResult commandResult = CommandRunner.execCommand(command, true, true);
            successMessage = commandResult.output;
            errorMessage = commandResult.error;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Standard output is checked first, so any non-empty output decides the outcome and stderr
        // is ignored. "success" is matched case-insensitively anywhere in the output.
        if(!TextUtils.isEmpty(successMessage)){
            if (SalUtils.isDebug())
                MessageFormatter.log("silentInstall  successMessage:",successMessage,"install");

            if (successMessage.toLowerCase().contains("success")) {
                if (listener!= null )
                    try {
                        listener.onInstallEnd(apkPath,0,info.packageName,"SUCCESS");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                result = 0;
            } else {
                if (listener!= null )
                    try {
                        listener.onInstallEnd(apkPath,-1,info.packageName,successMessage.toLowerCase());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                result = -1;
            }
        }else if(!TextUtils.isEmpty(errorMessage)){
            // The checks below run in order and each may overwrite the previous code, so a message
            // matching several patterns keeps the last match. Invalid URI (-3) beats invalid APK
            // (-4), which beats insufficient storage (-2). A message matching none of them stays
            // at -1.
            android.util.Log.d("install","silentInstall  errorMessage:"+errorMessage);
            result = -1;
            if( errorMessage.toLowerCase().contains("INSTALL_FAILED_INSUFFICIENT_STORAGE".toLowerCase())
                    || errorMessage.toLowerCase().contains("not enough space")){//存储空间不足
                result = -2;
            }

            if( errorMessage.toLowerCase().contains("INSTALL_FAILED_INVALID_APK".toLowerCase())
                    || errorMessage.toLowerCase().contains("failed to parse apk file")){
                result = -4;
            }

            if( errorMessage.toLowerCase().contains("INSTALL_FAILED_INVALID_URI".toLowerCase())){
                result = -3;
            }

            if (listener!= null )
                try {
                    listener.onInstallEnd(apkPath,result,info.packageName,errorMessage);
                }catch (Exception e){
                    e.printStackTrace();
                }

        }else{
            result = -1;
            if (listener!= null )
                try {
                    listener.onInstallEnd(apkPath,result,info.packageName,"RESULT_FAILED_UNKNOW");
                }catch (Exception e){
                    e.printStackTrace();
                }
        }
        return result;

    }

    /**
     * Returns 0 once the package has disappeared and -1 otherwise. It gives up without trying for
     * a package that is not installed and for an installed system app that was never updated.
     */
    @Override
    public int unInstall(String applicationId, IPackInstaller.UninstallListener listener) {
        if (listener!= null )
            try {
                listener.onUninstallStart(applicationId);
            }catch (Exception e){
                e.printStackTrace();
            }

        int result = -1;
        final int MAX_WAIT = 3000;

        PackageInfo info=getPackageInfo(mContext,applicationId);
        // isInstalledInData returns false only for a system app that has not been updated, so this
        // rejects exactly that case with -1.
        if(info!=null && isInstalledInData(info) == false){
            if (listener!= null )
                try {
                    listener.onUninstallEnd(applicationId,result,applicationId+" not need installed");
                }catch (Exception e){
                    e.printStackTrace();
                }
            return  result;
        }

        if(info==null){
            result=-1;
            if (listener!= null )
                try {
                    listener.onUninstallEnd(applicationId,result,applicationId+" not installed");
                }catch (Exception e){
                    e.printStackTrace();
                }
            return  result;
        }

        try {
            Context context = this.mContext;
            // The uninstall status is delivered through this PendingIntent, but nothing here reads
            // it. Success is judged by the polling loop below instead.
            Intent intent = new Intent(context, context.getClass());
            PendingIntent sender = PendingIntent.getActivity(this.mContext, 0, intent, 0);
            PackageInstaller packageInstaller = this.mContext.getPackageManager().getPackageInstaller();
            packageInstaller.uninstall(applicationId, sender.getIntentSender());
            if (SalUtils.isDebug())
            Log.d("slient_uninstall", "uninstall  end!!!");

            // poll until the package is gone or MAX_WAIT ms have passed
            long  time = 300 ;
            // Checks every 300 ms until MAX_WAIT is reached, so with 3000 ms there are at most ten
            // checks. The loop stops early once getPackageInfo returns null.
            long  total = 0 ;
            boolean installed = true;
            while( total < MAX_WAIT && installed ){
                Thread.sleep(time);

                total = total +time;

                if ( getPackageInfo(mContext,applicationId) == null){//uninstalled
                    installed = false;
                }else{//installed
                    installed = true;
                }
            }


            // A package still present after the wait counts as a failure, even if its removal
            // finishes later.
            if( installed ){
                result = -1;
                if (listener!= null )
                    listener.onUninstallEnd(applicationId,result,"uninstall failed");
                return result;
            }

            result = 0;
            if (listener!= null )
                listener.onUninstallEnd(applicationId,result,"");

            return result;
        }catch (Exception exception){
            // Any exception in the block, including an interrupted sleep, ends up here and reports
            // -1.
            exception.printStackTrace();
            if (SalUtils.isDebug())
                Log.d("slient_uninstall","uninstall  error!!!");


            if (listener!= null )
                listener.onUninstallEnd(applicationId,-1,"uninstall failed");
            return  -1;
        }
    }

}
