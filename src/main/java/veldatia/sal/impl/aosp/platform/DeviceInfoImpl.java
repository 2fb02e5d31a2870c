/*
 * Supplies device facts for a stock Android build by reading system properties, Build constants
 * and kernel files under /sys and /proc, and gives fixed answers for features this platform lacks.
 * The Context passed to the constructor is used only by getMac to reach the Wi-Fi service. getMac
 * tries the wired interface file first, then the wlan0 network interface, then the wlan0 address
 * file with Wi-Fi briefly switched on. It treats empty values and two fixed placeholder addresses
 * as missing. The static helpers keep no state between calls.
 */
package veldatia.sal.impl.aosp.platform;

import sysutils.SalUtils;
import unnamed.MessageFormatter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import veldatia.sal.platform.BaseDeviceInfo;
import veldatia.sal.platform.IDeviceInfo;

// AOSP默认实现
public class DeviceInfoImpl extends BaseDeviceInfo {
    private static final String TAG = "SAL-Aosp-DeviceInfo";
    /**
     * Used only in getMac to look up the Wi-Fi service.
     */
    private Context mContext;
    private static final String defaultMacAddress = "00:90:4c:11:22:33";
    private static final String marshmallowMacAddress = "02:00:00:00:00:00";
    /**
     * Read by getAddressMacByFile as the last fallback source for the MAC.
     */
    private static final String fileAddressMac = "/sys/class/net/wlan0/address";
    /**
     * System property checked by getDeviceID before it falls back to the sysfs cid file.
     */
    private static final String EMMC_CID_KEY = "third.get.cid";//emmc的cid属性key
    private static final String mFileEmmcId = "/sys/block/mmcblk0/device/cid";

    public DeviceInfoImpl(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public String getDeviceID() {
        // A non-blank property takes priority over the cid file, and whichever value is used is
        // trimmed before it is returned.
        String emmcCidKey = SystemProperties.get(EMMC_CID_KEY);
        if (!emmcCidKey.trim().isEmpty()) {
            return emmcCidKey.trim();
        }
        // Falls back to the card identification register of the first eMMC block device, as
        // exposed by the kernel.
        String contents = SalUtils.readFileByLines(mFileEmmcId);
        return contents.trim();
    }

    @Override
    public IDeviceInfo.DEVICE_TYPE getDeviceType() {
        return IDeviceInfo.DEVICE_TYPE.TV;
    }

    @Override
    public IDeviceInfo.DEVICE_LEVEL getDeviceLevel() {
        return IDeviceInfo.DEVICE_LEVEL.HIGH;
    }

    @Override
    public IDeviceInfo.DEVICE_USED_SCENES getDeviceUsedScenes() {
        return IDeviceInfo.DEVICE_USED_SCENES.DOMESTIC;
    }

    @Override
    public boolean setDevMacAddress(String mac) {
        return false;
    }

    @Override
    public boolean cleanVirtualModel() {
        return false;
    }

    @Override
    public String getVirtualModel() {
        return "";
    }

    @Override
    public boolean setVirtualModel(String model) {
        return false;
    }

    @Override
    public String getCaCardAreaCode() {
        return "";
    }

    @Override
    public String getCaCardNumber() {
        return "";
    }

    @Override
    public boolean isSupportChangeLicensor() {
        return false;
    }

    @Override
    public String getShowModel() {
        return "";
    }

    @Override
    public String getShowChip() {
        return "";
    }

    @Override
    public String getPattern() {
        return "normal";
    }

    @Override
    public String getBrand() {
        return android.os.Build.BRAND;
    }

    @Override
    public String getModel() {
        return android.os.Build.MODEL;

    }

    @Override
    @SuppressLint("HardwareIds")
    public String getMac() {

        // The wired address is returned exactly as read, still colon-separated, so only values
        // from the Wi-Fi fallbacks reach the normalization below.
        String mac = SalUtils.readFileByLines("/sys/class/net/eth0/address");

        if (SalUtils.isDebug()) {
            MessageFormatter.log("eth0 mac ===>", mac, "sal-wrapper");
        }

        if (!(mac == null || mac.isEmpty())) {
            return mac;
        }

        // Reaching here means mac is null or empty, so the isDefault check below is true and the
        // wlan0 interface lookup always runs.
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.getConnectionInfo();

        if (isDefault(mac)) {
            try {
                mac = getAddressMacByInterface();
                if (isDefault(mac)) {
                    // The file route runs only when the interface gives no address, null or a
                    // placeholder, because it may switch Wi-Fi on for the duration of the read.
                    mac = getAddressMacByFile(wifiManager);
                }
            } catch (IOException e) {
                // On failure mac keeps the last value obtained, which may be null or a
                // placeholder.
                Log.e(TAG, "Erreur lecture propriete Adresse MAC");
            } catch (Exception e) {
                Log.e(TAG, "Erreur lecture propriete Adresse MAC ");
            }
        }
        isDefault(mac);

        if (!(mac == null || mac.isEmpty())) {
            // For example AA:BB:CC:00:11:22 becomes aabbcc001122, while a null or empty mac passes
            // through unchanged.
            mac = mac.replace(":", "").toLowerCase(Locale.getDefault());
        }

        MessageFormatter.log("getMac ===>", mac, "sal-wrapper");
        return mac;
    }

    @Override
    public String getBarCode() {
        return null;
    }

    @Override
    public String getChip() {
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        try {
            // 文件
            fileReader = new FileReader("/proc/cpuinfo");
            // 字符缓冲流
            bufferedReader = new BufferedReader(fileReader);
            // Only the first line of /proc/cpuinfo is used. Splitting on a colon plus whitespace
            // into at most two parts keeps later colons in the value, so "name : X: Y" yields "X:
            // Y".
            String line = bufferedReader.readLine();
            return line.split(":\\s+", 2)[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when opening or reading the file throws an IOException.
        return null;
    }

    @Override
    public String getChipName() {
        return null;
    }

    @Override
    public String getSn() {
        // Build.getSerial is used from API 26 on, and the static Build.SERIAL field on older
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Build.getSerial();
        } else {
            return Build.SERIAL;
        }
    }

    @Override
    public String getDeviceName() {
        return Build.DEVICE;
    }

    @Override
    public double getDeviceRealMem() {
        // Same figure as getDeviceTotalMem: the total RAM line from /proc/meminfo, not free
        // memory.
        return getDeviceTotalMem();
    }

    public static double getDeviceTotalMem() {
        FileReader fr = null;
        BufferedReader localBufferedReader = null;
        // Stays -1 when /proc/meminfo cannot be opened or read.
        double mTotal = -1;
        try {
            fr = new FileReader("/proc/meminfo");
            localBufferedReader = new BufferedReader(fr);
            String line = localBufferedReader.readLine();
            String[] arrayOfString = line.split("\\s+");
            Log.w(TAG, line);
            // The first line has the form "MemTotal: <n> kB". The number is divided by 1024 as a
            // long before widening, so 2048500 becomes 2000.0 and the fraction is lost.
            mTotal = Long.valueOf(arrayOfString[1]) / 1024;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if( fr != null ){
                    fr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if( localBufferedReader != null ){
                    localBufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mTotal;
    }


    /**
     * Records the current Wi-Fi state and forces Wi-Fi on while the address file is read. In
     * finally it leaves Wi-Fi enabled only if the recorded state was WIFI_STATE_ENABLED, and
     * otherwise switches it off.
     */
    private static String getAddressMacByFile(WifiManager wifiManager) throws Exception {
        int wifiState = wifiManager.getWifiState();
        wifiManager.setWifiEnabled(true);
        try {
            File fl = new File(fileAddressMac);
            FileInputStream fin = new FileInputStream(fl);
            String ret = readStream(fin);
            fin.close();
            return ret;
        } finally {
            boolean enabled = WifiManager.WIFI_STATE_ENABLED == wifiState;
            wifiManager.setWifiEnabled(enabled);
        }
    }

    /**
     * Scans all interfaces for one named wlan0, ignoring case. It returns an empty string when
     * that interface has no hardware address, and null when there is no such interface or
     * enumeration throws.
     */
    private static String getAddressMacByInterface() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder mac = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02x renders each byte as two unsigned hex digits, for example -1 as ff,
                        // so six bytes give 17 characters once the trailing colon is removed.
                        mac.append(String.format("%02x:", b));
                    }

                    if (mac.length() > 0) {
                        mac.deleteCharAt(mac.length() - 1);
                    }
                    return mac.toString();
                }
            }

        } catch (Exception ex) {
            Log.e(TAG, "Erreur lecture propriete Adresse MAC ");
        }
        return null;
    }

    /**
     * Lines are joined with no separator, so line breaks are dropped. A null stream yields an
     * empty string.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return "";
        } else {
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            in.close();
            return buffer.toString();
        }
    }

    /**
     * Empty text, or either of the two fixed addresses held in the constants above, counts as no
     * usable MAC.
     */
    private static boolean isDefault(String mac) {
        return TextUtils.isEmpty(mac) || mac.equals("02:00:00:00:00:00") || mac.equals("00:90:4c:11:22:33");
    }

    private static String getLocalMacAddressFromIp() {
        String mac_s = null;
        try {
            byte[] mac;
            // Finds the interface that owns the address chosen by getLocalNetAddress and formats
            // its hardware bytes. Any exception on the way yields null.
            NetworkInterface ne = NetworkInterface.getByInetAddress(getLocalNetAddress());
            mac = ne.getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            String tmp;
            for (int n = 0; n < mac.length; n++) {
                if (n != 0) {
                    sb.append(':');
                }
                //将每个字节与0xFF进行与运算，然后借助于Integer转化为16进制
                tmp = Integer.toHexString(mac[n] & 0XFF);
                //每个字节8位，对应2个16进制位
                if (tmp.length() == 1) {
                    // Masking with 0xFF gives 0 to 255, so byte 10 becomes "a" and is padded to
                    // "0a", while -1 becomes "ff".
                    tmp = "0" + tmp;
                }
                sb.append(tmp);
            }
            mac_s = sb.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            mac_s = null;
        }
        return mac_s;
    }

    /**
     * Returns the first non-loopback address whose text contains a colon, that is an IPv6 address,
     * across all interfaces. It returns null if there is none or enumeration fails.
     */
    private static InetAddress getLocalNetAddress() {
        InetAddress localAddress = null;
        try {
            //遍历本机的网络设配器
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                //遍历的设配器下的某个ip地址
                for (Enumeration<InetAddress> enumIpAddr = networkInterface
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    //得到的ip地址不是环回地址且含有':'(IPv6)就是想要的地址
                    if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().contains(":")) {
                        // The else branch resets non-matching addresses to null, so the outer
                        // break fires only after a match.
                        localAddress = inetAddress;
                        break;
                    } else
                        localAddress = null;
                }
                //跳出外部循环
                if (localAddress != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return localAddress;
    }
}
