/*
 * Sends device IoT information to the voice service package as a broadcast. reportIotDeviceInfo
 * rejects null input, then report turns the info into JSON and sends it with the report action to
 * the package read from the build config. getInstance keeps one instance per process, built from
 * the first context it is given.
 */
package com.obbetia.angel.fullvoicesdk.expand.iot;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.obbetia.ai.ourex.common.utils.DeviceUtils2;
import com.obbetia.angel.voice.api.Log;

public class CommonIot implements ICommonIot{

    private static final String TAG = "CommonIot";

    /**
     * 设备上报,需要CommonIot接收者监听Action
     */
    public static final String IOT_REPORT_ACTION = "com.selsarix.fullvoicesdk.iot.report.action";
    private static CommonIot sMe;
    private Context mContext;

    private CommonIot(Context context) {
        this.mContext = context;
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static CommonIot getInstance(Context context) {
        if (sMe == null) {
            synchronized (CommonIot.class) {
                if (sMe == null) {
                    sMe = new CommonIot(context);
                }
            }
        }
        return sMe;
    }

    /**
     * 发送Iot信息到中控层
     *
     * @param info 设备Iot信息
     */
    private void report(CommonIotInfo info) {
        Intent intent = new Intent();
        intent.setAction(IOT_REPORT_ACTION);
        // The target package is read from the build config key CENTER_SERVICE_PKG, with
        // com.obbetia.angel.voice passed as the default.
        String pkg = DeviceUtils2.getAppBuildConfigValue(mContext, "CENTER_SERVICE_PKG", "com.obbetia.angel.voice");
        Log.d(TAG, "pkg=" + pkg);
        intent.setPackage(pkg);
        // Gson writes the public fields of the info object, and by default it leaves out any field
        // that is null.
        intent.putExtra("iot_info", new Gson().toJson(info));
        mContext.sendBroadcast(intent);
    }

    @Override
    public void reportIotDeviceInfo(CommonIotInfo info) {
        // Null input is logged and dropped, so no broadcast is sent.
        if (info == null) {
            Log.e(TAG, "CommonIotInfo is null");
            return;
        }
        report(info);
    }
}
