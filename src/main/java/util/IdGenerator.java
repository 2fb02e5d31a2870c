package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.selsarix.os.idmanager.service.data.UdidCheckBean;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 生成各类设备 / 应用 ID
 */
public final class IdGenerator {
    private IdGenerator() {
    }

    /**
     * 由机型、芯片、emmc id 与 mac 生成 udid
     */
    public static UdidCheckBean generateUDID() {
        UdidCheckBean bean = new UdidCheckBean();
        bean.model = Build.MODEL;
        bean.chip = Build.HARDWARE;
        bean.devType = Build.DEVICE;
        bean.emmcid = readLine("/sys/block/mmcblk0/device/cid");
        bean.devMac = getMacAddress();
        bean.udid = SHA256(bean.model + bean.chip + bean.emmcid + bean.devMac);
        return bean;
    }

    public static String generateAAID(String pkg, int uid) {
        return SHA256(pkg + uid + UUID.randomUUID());
    }

    public static String generateOAID() {
        return UUID.randomUUID().toString();
    }

    public static String generateVAID(String signInfo) {
        return SHA256(signInfo);
    }

    /**
     * @return 应用的 uid，取不到时为 -1
     */
    public static int getUid(Context context, String pkg) {
        try {
            return context.getPackageManager().getApplicationInfo(pkg, 0).uid;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * @return 应用签名的十六进制串，取不到时为空串
     */
    public static String getSignInfo(Context context, String pkg) {
        byte[] sign = getSign(context, pkg);
        return sign == null ? "" : toHex(sign);
    }

    /**
     * @return 应用签名的 MD5，取不到时为空串
     */
    public static String getSignId(Context context, String pkg) {
        byte[] sign = getSign(context, pkg);
        return sign == null ? "" : digest("MD5", sign);
    }

    public static String SHA256(String str) {
        return digest("SHA-256", String.valueOf(str).getBytes(StandardCharsets.UTF_8));
    }

    public static String getMacAddress() {
        for (String name : new String[]{"eth0", "wlan0"}) {
            try {
                NetworkInterface ni = NetworkInterface.getByName(name);
                byte[] mac = ni == null ? null : ni.getHardwareAddress();
                if (mac != null && mac.length > 0) {
                    return toHex(mac);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @SuppressWarnings("deprecation")
    private static byte[] getSign(Context context, String pkg) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            if (info.signatures != null && info.signatures.length > 0) {
                return info.signatures[0].toByteArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String readLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    private static String digest(String algorithm, byte[] data) {
        try {
            return toHex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (Exception e) {
            return "";
        }
    }

    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
