/*
 * Static probes that supply ProviderClient's flags. One asks whether the package manager resolves
 * a fixed provider authority, one whether a fixed package is installed with versionCode at least
 * 1100010, and one whether the number in a vendor version file is above 902000000. Each probe
 * answers false when its target is missing or cannot be parsed, which steers ProviderClient to its
 * fallback URIs.
 */
package app.idmanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class VersionUtil {

    // 判断新的provider是否存在
    public static boolean isNewProviderExist(Context context) {
        try {
            String target = "com.selsarix.os.service.idmanager.service.provider";
            // resolveContentProvider returns null when no installed provider claims the authority.
            ProviderInfo providerInfo = context.getPackageManager().resolveContentProvider(target, 0);
            if (providerInfo != null) {
                Log.d("IdManager-VersionUtil", "isNewProviderExist: " + providerInfo.packageName);
                return true;
            } else {
                Log.e("IdManager-VersionUtil", "isNewProviderExist: not exist......");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 是否支持oneId系统服务接口
    public static boolean isSupportedOneId(Context context) {
        PackageInfo packageInfo = null;
        try {
            String targetPkg = "com.selsarix.os.ccosservice";
            packageInfo = context.getPackageManager().getPackageInfo(targetPkg, 0);
        } catch (Exception e) {
            Log.d("IdManager-VersionUtil", "getInfoByPackageName, exception: " + e.getMessage());
        }
        // A missing package leaves packageInfo null, and the resulting -1 always fails the
        // threshold check.
        int versionCode = packageInfo == null ? -1 : packageInfo.versionCode;
        Log.d("IdManager-VersionUtil", "isSupportedOneId: ccos versionCode: " + versionCode);
        return versionCode >= 1100010;
    }

    // 判断版本是否高于9.2
    public static boolean isVersionHigher9_2() {
        String selsaRixVersionFilePath = getSelsaRixVersionFilePath();
        String versionStr = getFileContent(selsaRixVersionFilePath);
        if (!TextUtils.isEmpty(versionStr)) {
            // Dots are removed and the rest is read as one number, so its digit count decides the
            // result: 1.2.3 becomes 123, which is not above 902000000. Text that is not a whole
            // number makes parseLong throw, and the answer is false.
            versionStr = versionStr.replaceAll("\\.", "");
            Log.d("IdManager-VersionUtil", "isVersionHigher9_2: " + versionStr);
            long v = 0;
            try {
                v = Long.parseLong(versionStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }

            return v > 902000000;
        }
        return false;
    }

    // 获取版本文件路径
    private static String getSelsaRixVersionFilePath() {
        String selsaRixVersionFilePath = "";
        // The file under the system root directory wins over the absolute vendor path. If neither
        // exists, the empty path makes getFileContent return an empty string and the version check
        // false.
        File selsaRixVersionFile1 = new File(Environment.getRootDirectory() + "/vendor/ElraroVersion");
        File selsaRixVersionFile2 = new File("/vendor/ElraroVersion");
        if (selsaRixVersionFile1.exists()) {
            selsaRixVersionFilePath = selsaRixVersionFile1.getAbsolutePath();
        } else if (selsaRixVersionFile2.exists()) {
            selsaRixVersionFilePath = selsaRixVersionFile2.getAbsolutePath();
        } else {
            Log.e("IdManager-VersionUtil", "getSelsaRixVersionFilePath failed");
        }
        return selsaRixVersionFilePath;
    }

    // 获取文件内容
    private static String getFileContent(String filePath) {
        if (TextUtils.isEmpty(filePath)) return "";
        File mFile = new File(filePath);
        if (!mFile.exists()) return "";
        String fileContent = null;
        StringBuffer sb = new StringBuffer();
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        String line;
        try {
            fis = new FileInputStream(mFile);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            // Lines are joined with no separator, and on a read error the text gathered so far is
            // still returned.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                isr.close();
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fileContent = sb.toString();
        return fileContent;
    }
}
