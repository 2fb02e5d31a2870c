/*
 * Collects device and system details into static fields and serves them through static getters and
 * a one-line summary. init must run before the getters are used: it queries the Sal device and
 * system modules for model, chip, version, device name and chip name, reads the SDK level and the
 * CPU hardware line, and resets company to empty. Before init, getters return Java defaults (null
 * or 0), except that company holds whatever setCompany stored.
 */
package sysinfo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import veldatia.sal.Sal;
import veldatia.sal.platform.IDeviceInfo;
import veldatia.sal.platform.ISystemInfo;

public class DeviceInfo {

    public static String skyType; //型号、机型
    public static String skymodel; //主芯片
    public static long ccosVer; // cc系统版本号
    public static int sdkInt; //sdk版本号
    public static String cpuinfo;//处理器硬件信息
    public static String device; //设备名称
    public static String skymid;//子芯片
    public static String company;//公司
    public static long appVer; //客户端app版本号

    public static long getAppVer() {
        return appVer;
    }

    public static long getCcosVer() {
        return ccosVer;
    }

    public static String getCompany() {
        return company;
    }

    public static String getCpuinfo() {
        return cpuinfo;
    }

    public static String getDevice() {
        return device;
    }

    /**
     * Scans /proc/cpuinfo for the first line that contains "hardware" after lowercasing, strips
     * spaces, tabs and the "hardware:" label, then URL-encodes the rest; e.g. "Hardware\t: Abc X"
     * lowercases to "hardware\t: abc x", loses spaces and tabs to become "hardware:abcx", then
     * becomes "abcx". No matching line, or any read error, yields an empty string.
     */
    public static String getHardwareInfo() {
        String info = "";
        BufferedReader bis = null;
        FileReader fr = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            fr = new FileReader("/proc/cpuinfo");
            bis = new BufferedReader(fr, 8 * 1024);
            String line;
            while ((line = bis.readLine()) != null) {
                line = line.toLowerCase(Locale.ENGLISH);
                if (line.contains("hardware")) {
                    stringBuilder.append(line.replaceAll(" ", "").replaceAll("\t", "").replaceAll("hardware:", ""));
                    break;
                }
            }
            info = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the buffered reader before the file reader it wraps; a failure while closing
            // is only printed.
            try {
                if (bis != null)
                    bis.close();
                if (fr != null)
                    fr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.d("Sea-iqiyi", "getHardwareInfo: info=" + info);
        return urlEncode(info);
    }

    public static int getSDKINT() {
        return sdkInt;
    }

    public static String getSkyType() {
        return skyType;
    }

    public static String getSkymid() {
        return skymid;
    }

    public static String getSkymodel() {
        return skymodel;
    }

    public static void init(long appVer, Context context) {
        skyType = ((IDeviceInfo) Sal.getModule(context, Sal.DEVICE_INFO)).getModel();
        skymodel = ((IDeviceInfo) Sal.getModule(context, Sal.DEVICE_INFO)).getChip();
        ccosVer = ((ISystemInfo) Sal.getModule(context, Sal.SYSTEM_INFO)).getVersionCode();
        sdkInt = Build.VERSION.SDK_INT;
        cpuinfo = getHardwareInfo();
        device = ((IDeviceInfo) Sal.getModule(context, Sal.DEVICE_INFO)).getDeviceName();
        skymid = ((IDeviceInfo) Sal.getModule(context, Sal.DEVICE_INFO)).getChipName();
        // This resets company, so setCompany must be called after init for its value to last.
        company = "";
        DeviceInfo.appVer = appVer;
        Log.i("MPolicy", "init device info : " + DeviceInfo.string());
    }

    /**
     * Both flags are hard-coded false, so string() always reports them as false.
     */
    public static boolean isJSCN() {
        return false;
    }

    public static boolean isOCN() {
        return false;
    }

    public static void setCompany(String company) {
        DeviceInfo.company = company;
    }

    /**
     * Returns all nine fields plus both flags, separated by semicolons, in the form that init
     * logs.
     */
    public static String string() {
        return "skytype : " + skyType +
                ";skymodel : " + skymodel +
                ";ccosVer : " + ccosVer +
                ";sdk : " + sdkInt +
                ";cpuinfo : " + cpuinfo
                + ";device : " + device
                + ";skymid : " + skymid
                + ";company :" + company
                + ";appVer : " + appVer
                + ";isJscn ：" + isJSCN()
                + ";isOcn : " + isOCN()
                + ";";
    }

    /**
     * Null or empty input returns "" without encoding; otherwise UTF-8 form encoding turns spaces
     * into + and other reserved characters into percent escapes, e.g. "a b/c" gives "a+b%2Fc".
     */
    public static String urlEncode(String url) {
        String encode = "";
        if (!TextUtils.isEmpty(url)) {
            try {
                encode = URLEncoder.encode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                Log.e("urlEncode", e.getMessage());
                encode = "";
            }
        }
        return encode;
    }
}
