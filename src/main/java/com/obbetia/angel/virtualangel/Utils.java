/*
 * Checks installed packages: checkApkExist collects every installed package name and tests
 * membership, and getInstalledVoicePkg returns the first of two fixed package names that is
 * installed, or an empty string when neither is.
 */
package com.obbetia.angel.virtualangel;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * 检测指定apk是否已经安装
     *
     * @param packageNameTarget 包名
     * @return 是否已经安装
     */
    public static boolean checkApkExist(Context context, String packageNameTarget) {
        try {
            // Any exception while listing packages yields false, the same as not installed.
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
            List<String> packageNameSources = new ArrayList<String>();
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    String packName = packageInfos.get(i).packageName;
                    packageNameSources.add(packName);
                }
            }
            // 判断是否安装
            return packageNameSources.contains(packageNameTarget);
        } catch (Exception e) {
            return false;
        }
    }


    public static String getInstalledVoicePkg(Context context) {
        // The first name is checked first, so it wins when both packages are installed.
        if (checkApkExist(context, "com.obbetia.angel.voice")) {
            return "com.obbetia.angel.voice";
        }else if (checkApkExist(context, "com.obbetia.lafite.srtnj.speechserver")) {
            return "com.obbetia.lafite.srtnj.speechserver";
        }
        return "";
    }
}
