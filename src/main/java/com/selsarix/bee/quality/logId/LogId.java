/*
 * Stamps analytics event properties with a stored counter under the cc_log_id key. init runs
 * first: it resets the counter to -1 if the stored value has reached the cap or the SDK version
 * has changed, then records the current version. Each addLogId call then reads, increments and
 * saves the counter before adding it.
 */
package com.selsarix.bee.quality.logId;

import android.text.TextUtils;

import com.selsarix.bee.analytics.AbstractSensorsDataAPI;

import org.json.JSONObject;

public class LogId {

    private static final String PARAM_NAME = "cc_log_id";
    public static final long DEFAULT_LOG_Id = -1L;
    private static final long MAX_LOG_Id = 100000000L;
    private static final LogIdStorage logIdStorage;

    static {
        logIdStorage = new LogIdStorage();
    }


    public static void addLogId(JSONObject properties) {
        try {
            long logId = getLogId();
            properties.put(PARAM_NAME,logId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    private static long getLogId() {
        long l = logIdStorage.getLogId();
        // If the stored value is DEFAULT_LOG_Id (-1), the id issued here is 0.
        l = l + 1;
        logIdStorage.saveLogId(l);
        return l;
    }

    public static void init(){
        long l = logIdStorage.getLogId();
        if(l >= MAX_LOG_Id)logIdStorage.saveLogId(DEFAULT_LOG_Id);
        if(!TextUtils.equals(logIdStorage.getSDKVer(), AbstractSensorsDataAPI.getSDKVersion())){
            logIdStorage.saveLogId(DEFAULT_LOG_Id);
        }
        logIdStorage.saveSDKVer(AbstractSensorsDataAPI.getSDKVersion());
    }

}
