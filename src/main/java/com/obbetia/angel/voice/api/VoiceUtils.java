/*
 * Classifies voice input from device properties: getVoiceMode returns "1" for far-field
 * microphones, "2" when the BLE-remote property is "true", and "3" otherwise or when a check
 * throws.
 */
package com.obbetia.angel.voice.api;

import android.content.Context;
import android.text.TextUtils;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

public class VoiceUtils {

    private static final String TAG = "VoiceUtils";

    public static String getVoiceMode(Context context){
        try {
            if(VoiceUtils.isFarVoice(context)){
                return "1";
            }
            if(VoiceUtils.isOnlyBlueToothControl()){
                return "2";
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return "3";
    }

    public static boolean isFarVoice(Context context) {
        // 判断是否是远场
        String builtin = SystemPropertiesProxy.get(context,
                "persist.sys.builtin_mic");

        // An empty property or exactly "0" means no far-field microphone; any other value counts
        // as far-field.
        if ("0".equals(builtin) || TextUtils.isEmpty(builtin)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isOnlyBlueToothControl() {
        // 是否支持蓝牙遥控器
        String result = SkyGeneralProperties.getProperty
                (SkyGeneralProperties.GeneralPropKey.SUPPORT_BLE_REMOTE);
        Log.d(TAG, "guide isNear: " + result);
        // The match is case-sensitive, so only "true" returns true; null or "TRUE" gives false.
        return TextUtils.equals("true", result);
    }
}
