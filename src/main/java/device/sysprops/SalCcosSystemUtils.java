/*
 * Reads device traits from Android system properties, a vendor property helper and a config store,
 * each method answering one query, mostly with a default when the property is unset.
 * isSupportAudioAndPicture combines the hotel and box checks, and isSupportScreenSaver falls back
 * from config to the CCOS system version.
 */
package device.sysprops;

import android.os.SystemProperties;
import android.util.Log;

import com.obbetia.framework.config.GeneralConfig;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import veldatia.sal.impl.ccos.CCOS;

/**
 * 系统相关属性读取
 */
public class SalCcosSystemUtils {
    public static final String TAG = "Sal-Ccos-" + SalCcosSystemUtils.class.getSimpleName();

    /**
     * @return 产品品牌
     */
    public static String getBrand() {
        return SystemProperties.get("ro.product.brand", "");
    }

    /**
     * @return 是否为盒子
     */
    public static boolean isBox() {
        // An unset property defaults to tv, so isBox is false and isTv true; lowercasing lets BOX
        // match too.
        String value = SystemProperties.get("ro.build.skyform", "tv").toLowerCase();
        return value.equals("box");
    }

    /**
     * @return 定制机
     */
    public static boolean isCustomMachine() {
        return SkyGeneralProperties.getBoolProperty(SkyGeneralProperties.GeneralPropKey.CUSTOM_MACHINE.toString());
    }

    /**
     * @return 酒店机
     */
    public static boolean isPbsOpen() {
        // With no default given, an unset property reads as the empty string, which yields false.
        String strPBS = SystemProperties.get("persist.sys.pbsswitch");
        return strPBS.equalsIgnoreCase("1");
    }

    /**
     * @return 工程机第三方开关状态
     */
    public static boolean isSingleKeyEnable() {
        return SystemProperties.getBoolean("third.get.facSingleKeyEnable", false);
    }

    /**
     * @return ro.build.skysecurity 属性值
     */
    public static boolean isSkySecurity() {
        return SystemProperties.getBoolean("ro.build.skysecurity", false);
    }

    /**
     * @return 门店机
     */
    public static boolean isStoreModeOn() {
        // Unlike isPbsOpen, this match is case-sensitive, so "other" does not count.
        return SystemProperties.get("persist.sys.sf_mode").equals("Other");
    }

    /**
     * 是否支持音画优化:酒店机和盒子不支持
     */
    public static boolean isSupportAudioAndPicture() {
        // The hotel check runs first, so a hotel box logs only the hotel message.
        if (isPbsOpen()) {
            Log.e(TAG, "hotel machine , don't support audio and picture.");
            return false;
        }
        if (isBox()) {
            Log.e(TAG, "box machine, don't support audio and picture.");
            return false;
        }
        return true;
    }

    /**
     * 是否支持屏保幻灯片
     */
    public static boolean isSupportScreenSaver() {
        boolean support = GeneralConfig.getBoolConfig("SUPPORT_SCREENSAVER", false);
        if (!support) {//配置未开启时按系统版本判断
            // Any major above 5 passes; major 5 passes only from minor 50, so 5.50 and 6.10 pass
            // while 5.10 fails.
            support = CCOS.getVersion().getMajor() > 5
                    || (CCOS.getVersion().getMajor() == 5 && CCOS.getVersion().getMinor() >= 50);
        }
        return support;
    }

    /**
     * @return TV
     */
    public static boolean isTv() {
        // Same property and default as isBox, so on an unset property this returns true.
        String value = SystemProperties.get("ro.build.skyform", "tv").toLowerCase();
        return value.equals("tv");
    }
}
