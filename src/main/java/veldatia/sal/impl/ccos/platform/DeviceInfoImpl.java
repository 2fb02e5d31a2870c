/*
 * Answers device identity and capability queries mostly from Android system properties, falling
 * back to sysfs and procfs files or to the system manager and TC system APIs when a property is
 * empty. Both API handles are fetched once in the constructor and shared by the methods that need
 * them. Device level is decided in order: a fixed SoC level property, then a numeric SoC score,
 * and last usable memory, which is total memory from /proc/meminfo minus an optional reserved IP
 * memory figure. Virtual model and MAC writes go through only when the TC API reports licensor
 * change support.
 */
package veldatia.sal.impl.ccos.platform;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.obbetia.api.SystemManagerApi;
import com.elraro.system.api.TCSystemApi;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

import veldatia.sal.platform.BaseDeviceInfo;

import unnamed.MessageFormatter;

import sysutils.SalUtils;

import device.sysprops.SalCcosSystemUtils;

import app.system.compat.SystemManagerProvider;


public class DeviceInfoImpl extends BaseDeviceInfo {
    private Context mContext;
    private SystemManagerApi mSystemManagerApi;
    private TCSystemApi tcSystemApi;
    private final static String TAG = "DeviceInfoImpl";

    public DeviceInfoImpl(Context context) {
        mContext = context.getApplicationContext();
        mSystemManagerApi = SystemManagerProvider.getInstance(mContext);
        tcSystemApi = TCSystemApi.getInstance(mContext);
    }

    @Override
    public String getChip() {
        return SystemProperties.get("ro.build.skymodel", "");
    }

    @Override
    public String getChipName() {
        return TCSystemApi.CHIP;
    }

    @Override
    public String getModel() {
        return SystemProperties.get("ro.build.skytype", "");
    }

    @Override
    public String getShowChip() {
        return "";
    }

    @Override
    public String getShowModel() {
        return "";
    }

    @Override
    public String getBrand() {
        return SalCcosSystemUtils.getBrand();
    }

    @Override
    public String getSn() {
        // From API 26 the serial comes from Build.getSerial(), because Build.SERIAL is deprecated
        // there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
    }

    @Override
    public String getDeviceName() {
        return SystemProperties.get("ro.product.device");
    }

    @Override
    public String getDeviceID() {
        // The property is tried first; only when it is blank is the eMMC CID read from sysfs, and
        // trimming the result removes a trailing newline from the file.
        String eMMCCID = SystemProperties.get("third.get.cid");
        if (eMMCCID.trim().isEmpty()) {
            eMMCCID = SalUtils.readFileByLines("/sys/block/mmcblk0/device/cid");
        }
        return eMMCCID.trim();
    }

    @Override
    public DEVICE_TYPE getDeviceType() {
        // Matching is exact after lowercasing, so "BOX" gives BOX; a missing property defaults to
        // "tv", and any unrecognised value such as "phone" also gives TV.
        String skyform = SystemProperties.get("ro.build.skyform", "tv");
        if (skyform.toLowerCase().equals("box")) {
            return DEVICE_TYPE.BOX;
        } else if (skyform.toLowerCase().equals("pad")) {
            return DEVICE_TYPE.PAD;
        } else if (skyform.toLowerCase().equals("projector")) {
            return DEVICE_TYPE.PROJECTOR;
        } else
            return DEVICE_TYPE.TV;
    }

    @Override
    public DEVICE_USED_SCENES getDeviceUsedScenes() {
        String Business = SystemProperties.get("ro.Business.product.type");
        // Only an exact "0" yields DOMESTIC.
        if (Business != null && !"0".equals(Business)) {
            return DEVICE_USED_SCENES.COMMERCIAL;
        } else {
            return DEVICE_USED_SCENES.DOMESTIC;
        }
    }

    /**
     * Memory is in megabytes, taken from getDeviceRealMem. The bounds are exclusive: 2048 gives
     * HIGH, exactly 1536 gives MEDIUM, 800 gives LOW and 256 gives SUPER_LOW. Zero or less,
     * including the -1 returned when /proc/meminfo cannot be read, gives UNKNOW.
     */
    private DEVICE_LEVEL getDeviceLevelByMem() {
        double mem = this.getDeviceRealMem();
        Log.d(TAG, "getDeviceLevelByMem: " + mem);
        if (mem <= 0) {
            return DEVICE_LEVEL.UNKNOW;
        } else if (mem > 1536) {
            return DEVICE_LEVEL.HIGH;
        } else if (mem > 1024) {
            return DEVICE_LEVEL.MEDIUM;
        } else if (mem > 512) {
            return DEVICE_LEVEL.LOW;
        } else if (mem < 512) {
            return DEVICE_LEVEL.SUPER_LOW;
        } else {
            return DEVICE_LEVEL.UNKNOW;
        }
    }

    @Override
    public DEVICE_LEVEL getDeviceLevel() {
        String level = SystemProperties.get("ro.build.soc_level");
        Log.d(TAG, "getDeviceLevel...level: " + level);
        // A level of "2", "1" or "0" decides the result at once; any other non-empty value falls
        // through to the score check.
        if (!TextUtils.isEmpty(level)) {
            if ("2".equals(level)) {
                return DEVICE_LEVEL.HIGH;
            } else if ("1".equals(level)) {
                return DEVICE_LEVEL.MEDIUM;
            } else if ("0".equals(level)) {
                return DEVICE_LEVEL.SUPER_LOW;
            }
        }

        level = SystemProperties.get("ro.build.soc_score");
        Log.d(TAG, "getDeviceLevel...score: " + level);
        // With neither property set, the level is judged from usable memory instead.
        if (TextUtils.isEmpty(level)) {
            return getDeviceLevelByMem();
        }

        // Score bands: 60 and up is HIGH, 40 to 59 MEDIUM, 25 to 39 LOW, 0 to 24 SUPER_LOW and
        // negative UNKNOW, so a score of 45 gives MEDIUM. A non-numeric score throws
        // NumberFormatException from parseInt.
        int score = Integer.parseInt(level);
        DEVICE_LEVEL deviceLevle;
        if (score >= 60) {
            deviceLevle = DEVICE_LEVEL.HIGH;
        } else if (score >= 40) {
            deviceLevle = DEVICE_LEVEL.MEDIUM;
        } else if (score >= 25) {
            deviceLevle = DEVICE_LEVEL.LOW;
        } else if (score >= 0) {
            deviceLevle = DEVICE_LEVEL.SUPER_LOW;
        } else {
            deviceLevle = DEVICE_LEVEL.UNKNOW;
        }
        return deviceLevle;
    }

    @Override
    public String getMac() {
        // The persisted property wins over the non-persisted one, and a value found in either is
        // returned as is, without reformatting.
        String ethernetMac = SystemProperties.get("persist.third.get.mac");
        if (ethernetMac.isEmpty()) {
            ethernetMac = SystemProperties.get("third.get.mac");
        }
        String ethernetMac2 = ethernetMac;
        if (ethernetMac2 == null || ethernetMac2.isEmpty()) {
            String mac = null;
            if (mSystemManagerApi != null) {
                mac = mSystemManagerApi.getMacAddress();
            } else {
                Log.e(TAG, "error, getMac...mSystemManagerApi is NULL, SkySystemService is not ready.");
            }
            // The fallbacks run in order: system manager, then the eth0 sysfs address, then wlan0,
            // each tried only when the step before gave nothing.
            if (mac == null || mac.isEmpty()) {
                mac = SalUtils.readFileByLines("/sys/class/net/eth0/address");
                if (SalUtils.isDebug()) {
                    MessageFormatter.logValue("eth0 mac ===>", mac, "sal-wrapper");
                }
            }

            if (mac == null || mac.isEmpty()) {
                mac = SalUtils.readFileByLines("/sys/class/net/wlan0/address");
                if (SalUtils.isDebug()) {
                    MessageFormatter.logValue("wlan0 mac ===>", mac, "sal-wrapper");
                }
            }
            // Only fallback results are normalised: colons are removed and letters lowercased, so
            // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff".
            if (mac != null && !mac.isEmpty()) {
                ethernetMac2 = mac.replace(":", "").toLowerCase(Locale.getDefault());
            } else {
                ethernetMac2 = mac;
            }
            MessageFormatter.logValue("getMac ===>", ethernetMac2, "sal-wrapper");
        }
        return ethernetMac2;
    }

    @Override
    public String getPattern() {
        String sky_pat = SystemProperties.get("third.get.system.scene");
        // An unset scene gives "normal". A value containing "child" is cut down to "child", which
        // is checked before "aged", so "child_mode" gives "child"; any other value passes through
        // unchanged.
        if (sky_pat == null || sky_pat.isEmpty()) {
            sky_pat = "normal";
        } else {
            sky_pat = sky_pat.contains("child") ? "child" : (sky_pat.contains("aged") ? "aged" : sky_pat);
        }
        return sky_pat;
    }

    /**
     * Reads only the first line of /proc/meminfo, in the form "MemTotal: <n> kB", and turns
     * kilobytes into megabytes by integer division, so 2048000 kB gives 2000. Any I/O failure
     * gives -1, and the finally block closes both readers even after the early return.
     */
    public static double getDeviceTotalMem() {
        String path = "/proc/meminfo";
        FileReader fileReader = null;
        BufferedReader br = null;
        try {
            fileReader = new FileReader(path);
            br = new BufferedReader(fileReader);
            String lineStr = br.readLine();
            String[] strs = lineStr.split("\\s+");
            Log.w(TAG, lineStr);
            return (Long.valueOf(strs[1]) / 1024);
        } catch (FileNotFoundException exception) {
            exception.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public double getDeviceRealMem() {
        String IPMEMString = SystemProperties.get("ro.build.IP_memory_cost");
        // With no reserved figure, total memory is used as is. Otherwise the figure is taken as
        // megabytes and subtracted, so a total of 2000 with a cost of 300 gives 1700. The log line
        // reads /proc/meminfo a second time.
        if (IPMEMString.isEmpty()) {
            Log.d(TAG, "IP memory cost is 0, return total memory as default.");
            return getDeviceTotalMem();
        } else {
            int IPMem = Integer.valueOf(IPMEMString);
            double realMem = getDeviceTotalMem() - IPMem;
            Log.d(TAG, "getDeviceRealMem...getDeviceTotalMem(): " + getDeviceTotalMem() + " ipMemCost: " + IPMEMString + " realMem: " + realMem);
            return realMem;
        }
    }

    //虚拟机型号
    @Override
    public String getVirtualModel() {
        String virtualmodel = tcSystemApi.getVirtualSkyType();
        Log.d(TAG, "getVirtualModel: " + virtualmodel);
        if (TextUtils.isEmpty(virtualmodel)) virtualmodel = "";
        return virtualmodel;
    }

    //设置虚拟机型号，长度不超过5个字符
    @Override
    public boolean setVirtualModel(String virtualmodel) {
        // If either check fails, false is returned without calling the TC API.
        if (tcSystemApi.isSupportChangeLicensor() && virtualmodel != null && virtualmodel.length() <= 5) {
            return tcSystemApi.setVirtualSkyType(virtualmodel);
        }
        return false;
    }

    //清空虚拟机型号
    @Override
    public boolean cleanVirtualModel() {
        if (tcSystemApi.isSupportChangeLicensor()) {
            // Clearing writes an empty string through the same setter and is gated by the same
            // capability check.
            return tcSystemApi.setVirtualSkyType("");
        }
        return false;
    }

    //设置虚拟mac
    @Override
    public boolean setDevMacAddress(String dev) {
        if (tcSystemApi.isSupportChangeLicensor()) {
            return tcSystemApi.setDevMacAddress(dev);
        }
        return false;

    }

    //是否支持修改虚拟机型号
    @Override
    public boolean isSupportChangeLicensor() {
        return tcSystemApi.isSupportChangeLicensor();
    }

    @Override
    public String getBarCode() {
        // A non-empty persisted barcode property is returned directly. Otherwise the system
        // manager is asked, and when its handle is null the empty property value is returned.
        String barCode = SystemProperties.get("persist.third.get.barcode");
        if (!TextUtils.isEmpty(barCode)) {
            return barCode;
        }
        if (mSystemManagerApi != null) {
            barCode = mSystemManagerApi.getBarcode();
        }
        MessageFormatter.logValue("getBarCode...barCode: ", barCode, TAG);
        return barCode;
    }

}
