/*
 * Gathers small device and package queries for an Android app: total memory, package presence,
 * uid, system flag, signature, file reading and launching a command. The static initializer runs
 * once on first use of the class, reads total memory through getmem_TOLAL and sets the shared
 * highPerformance flag that isHighPerformance reports. Package checks go through the Context's
 * PackageManager and log a missing package before returning false or -1.
 */
package sysutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.os.SystemProperties;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class SalUtils {
    public static final long KB = 1024;
    public static final long MB = KB * 1024;
    public static final long GB = MB * 1024;
    public static boolean highPerformance = true;
    public static boolean debug = true;

    static {
        // total memory of at least 1.2 GB, or a forced "high" property, counts as high performance
        if (getmem_TOLAL() * KB >= GB * 1.2f){
            // Example: 2,000,000 kB times 1024 is 2,048,000,000 bytes, above 1.2 times
            // 1,073,741,824 (about 1,288,490,189), so the device counts as high performance.
            highPerformance = true;
        } else {
            // Below the memory threshold the system property can still force the flag; any other
            // value, including an unset one, leaves it false.
            if ("high".equals(SystemProperties.get("third.get.home.fake.per"))) {
                highPerformance = true;
            } else {
                highPerformance = false;
            }
        }
    }

    public static boolean checkAppInstalled(Context context, String strPkgName) {

        // A null or empty name returns false before the package manager is asked.
        if (strPkgName == null || strPkgName.isEmpty()) {
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(strPkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SAL", "checkAppInstalled: " + strPkgName + " not Found!");
        }

        // A failed lookup leaves packageInfo null, so the result is false after the error log.
        return packageInfo != null;
    }

    public static void execCommand(String cmd) {
        try {
            // The command starts without waiting; its output and exit status are not read, and
            // only a failure to launch is caught.
            Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static String getSelsaRixVersionFilePath() {
        String system_versionPath = Environment.getRootDirectory() + "/vendor/ElraroVersion";
        String vendor_versionPath = "/vendor/ElraroVersion";

        File selsaRixVersion_fSystem = new File(system_versionPath);
        File selsaRixVersion_fVendor = new File(vendor_versionPath);
        // The path under the root directory wins when both files exist; an empty string means
        // neither was found.
        if (selsaRixVersion_fSystem.exists()) {
            return selsaRixVersion_fSystem.getAbsolutePath();
        } else if (selsaRixVersion_fVendor.exists()) {
            return selsaRixVersion_fVendor.getAbsolutePath();
        } else {
            Log.e("SAL", "system/vendor/ElraroVersion and /vendor/ElraroVersion does not exist!");
            return "";
        }
    }

    public static int getUid(Context context, String strPkgName) {
        ApplicationInfo applicationInfo = null;
        try {
            int DEFAULT_FLAG = 0;
            applicationInfo = context.getPackageManager()
                    .getApplicationInfo(strPkgName, DEFAULT_FLAG);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SAL", "checkAppInstalled: " + strPkgName + " not Found!");
        }
        // -1 signals a missing package, and isSystemSign passes it on unchanged.
        return applicationInfo == null ? -1: applicationInfo.uid;
    }

    /**
     * get kb
     */
    public static long getmem_TOLAL() {
        long mTotal;
        String path = "/proc/meminfo";
        String content;
        BufferedReader br = null;
        try {
            // Only the first line is read; the parse below expects it in the form "MemTotal:
            // 3891234 kB".
            br = new BufferedReader(new FileReader(path), 8);
            String line;
            if ((line = br.readLine()) != null) {
                content = line;
            } else {
                content = null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            content = null;
        } catch (IOException e) {
            e.printStackTrace();
            content = null;
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Takes the trimmed text between the first colon and the first 'k', so "MemTotal:  3891234
        // kB" yields 3891234; with no line read, content is null and this call throws.
        mTotal = Integer.parseInt(content.substring(content.indexOf(':') + 1,
                content.indexOf('k')).trim());
        return mTotal;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isHighPerformance() {
        return highPerformance;
    }

    public static boolean isSystemApplication(Context context, String strPkgName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager
                    .getPackageInfo(strPkgName, 16384);
            return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SAL", "checkAppInstalled: " + strPkgName + " not Found!");
            return false;
        }
    }

    public static boolean isSystemSign(Context context, String strPkgName) {
        int sharedUserId = getUid(context, strPkgName);
        // Compares the signatures held by the package's uid with those of the system uid, so true
        // means both carry matching signatures.
        return PackageManager.SIGNATURE_MATCH == context.getPackageManager()
                .checkSignatures(sharedUserId, Process.SYSTEM_UID);
    }

    /**
     * 以行为单位将文本内容读取为字符串，每一行文本之间无分隔
     *
     * @param fileName 文件路径
     * @return 字符串
     */
    public static String readFileByLines(String fileName) {
        File file = new File(fileName);
        BufferedReader reader = null;
        String content = "";
        if (!file.exists()) {
            return "";
        }
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString;
            int line = 1; // 行号
            // 一次读入一行，直到读入null为文件结束
            while ((tempString = reader.readLine()) != null) {
                // Lines are joined with no separator, so lines "ab" and "cd" give "abcd"; on a
                // read error the text gathered so far is returned.
                content += tempString;
                // 显示行号
                System.out.println("line " + line + ": " + tempString);
                line++;
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    public static void setDebug(boolean mode) {
        debug  = mode;
        Log.d("a","SalUtils setDebug mDebugMode: " + debug);
    }
}
