/*
 * Logs the device's ID values as one JSON line under the testoneid tag when the oneid output
 * broadcast arrives. onReceive checks the action and then takes one of two routes, chosen by
 * IdManager.oneIdSupported. The supported route reads the oaid and every app's aaid and vaid from
 * AidDatabase. The other route calls logPackageIds, which reads IDs for one package from system
 * properties and preferences. Both routes depend on IdApplication.appContext being set, and errors
 * while building the JSON are printed and swallowed.
 */
package com.selsarix.os.idmanager.compatibe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.selsarix.os.idmanager.common.IdManager;
import com.selsarix.os.idmanager.service.IdApplication;
import com.selsarix.os.idmanager.service.data.AppInfo;

import util.IdGenerator;
import util.IdPreferences;

import idmanager.AppIdManager;

import idstore.AidDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OutputIdReceiver extends BroadcastReceiver {
    private static final String TAG = "testoneid";

    /**
     * Builds one JSON line of pkgName, oaid, aaid and vaid for the given package. The vaid is read
     * from a property whose key ends with the sign ID that IdGenerator derives for pkgName.
     */
    public static void logPackageIds(String pkgName) {

        String udid = SystemProperties.get("persist.sys.id.udid");
        // An empty persist.sys.id.udid property means nothing is logged, and none of the other IDs
        // are read.
        if (TextUtils.isEmpty(udid)) {
            Log.d(TAG, "onReceive: Wait for exampleos higher version output.");
            return;
        }
        // The LinkedHashMap backing keeps keys in insertion order, so the log shows pkgName, oaid,
        // aaid and vaid in that order.
        JSONObject jsonObject = new JSONObject(new LinkedHashMap());
        try {
            String signId = IdGenerator.getSignId(IdApplication.appContext, pkgName);
            String oaid = SystemProperties.get("persist.sys.id.oaid");
            String aaid = IdPreferences.getString(IdApplication.appContext, "key_id_aaid");
            String vaid = SystemProperties.get("persist.sys.id.vaid_" + signId);

            jsonObject.put("pkgName", pkgName);
            jsonObject.put("oaid", oaid);
            jsonObject.put("aaid", aaid);
            jsonObject.put("vaid", vaid);
            Log.d(TAG, "onReceive: " + jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && TextUtils.equals(intent.getAction(), "com.selsarix.broadcast.oneid.output2")) {
            Log.d(TAG, "onReceive: " + intent.getAction());
            Context contextApp = IdApplication.appContext;
            if (contextApp != null) {
                // This is the receiving app's own package name, so the fallback route logs only
                // this app's IDs.
                String pkgName = contextApp.getPackageName();
                if (IdManager.oneIdSupported) {
                    String oaid = AppIdManager.getInstance().getOAID();
                    if (oaid == null) {
                        oaid = "";
                    }
                    List<AppInfo> objects = new ArrayList<>();
                    Map<String, String> aaidMaps = AidDatabase.getInstance(IdApplication.appContext).getAllAppAaid();
                    Map<String, String> vaidMaps = AidDatabase.getInstance(IdApplication.appContext).getAllAppVaid();
                    // When no app has an aaid, nothing is logged at all, even if an oaid exists.
                    if (aaidMaps != null && aaidMaps.size() > 0) {
                        for (Map.Entry<String, String> entry : aaidMaps.entrySet()) {
                            AppInfo appInfo = new AppInfo();
                            appInfo.appId = entry.getKey();
                            appInfo.aaId = entry.getValue();
                            String vaidValue = "";
                            if (vaidMaps != null) {
                                vaidValue = vaidMaps.get(entry.getKey());
                            }
                            // Apps with an aaid but no vaid are left out, and all of them are left
                            // out when the vaid map is null. For example, aaids for {a, b} with
                            // vaids for {a} give a list holding only a.
                            if (TextUtils.isEmpty(vaidValue)) {
                                continue;
                            }
                            appInfo.vaId = vaidValue;
                            objects.add(appInfo);
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("oaid", oaid);
                            jsonObject.put("appInfos", objects);
                            Log.d(TAG, "onReceive: " + jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    logPackageIds(pkgName);
                }
            }
        }
    }
}
