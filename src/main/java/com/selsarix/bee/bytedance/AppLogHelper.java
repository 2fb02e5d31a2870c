/*
 * Sets up the AppLog analytics SDK and sends events through it, holding events back until a usable
 * device id is known. init builds the SDK config (report endpoints, SM2 encryption, logging), sets
 * common header properties and checks the device id once. If the id is not usable, a HandlerThread
 * re-runs this object every 5 s. On success, or after 12 failed checks with a forced check, the
 * queued events are flushed and the thread quits. submit sends directly once isDeviceIdValidate is
 * true and otherwise queues under the instance lock.
 */
package com.selsarix.bee.bytedance;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.mpaas.IEncryptor;
import com.selsarix.bee.IIdentifyProvider;
import com.selsarix.bee.ISysProvider;
import com.selsarix.bee.analytics.EventLevel;
import com.selsarix.bee.analytics.util.AppInfoUtils;
import com.selsarix.bee.analytics.util.DeviceUtils;
import com.selsarix.bee.analytics.util.NetworkUtils;
import com.selsarix.bee.analytics.util.SensorsDataUtils;
import com.selsarix.bee.inner.BeeInner;
import com.selsarix.bee.inner.SysProviderWrap;
import com.selsarix.bee.serviceverify.ServiceVerifyWrap;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.UriConfig;

import crypto.Sm2Encryptor;

public class AppLogHelper implements Runnable {

    private static final String TAG = "AppLog#";
    /**
     * Together with CHECK_TIMES this gives 12 polls 5000 ms apart, so the forced check runs about
     * 60 s after init.
     */
    private static final int CHECK_INTERVAL = 5 * 1000;
    private static final int CHECK_TIMES = 12;
    /**
     * Oldest events are dropped only while more than 200 are queued: at 201 one is removed before
     * the add, so the queue settles at 201.
     */
    private static final int MAX_EVENT_NUM = 200;

    private static final String PUBLICKEY = "04CB31F1F5BD935E65CB30BF3808EC88E82649529B0B952C76F8A82CD129291F63179CB28635DF879F65CE155D9B1F835DB5F8B0F8ED354A224E2DE81CCD2C5D56";
    private static final String DEBUG_REPORT_URL = "https://log-test.reporting.example";
    private static final String RELEASE_REPORT_URL = "https://log.reporting.example";

    /**
     * The nested holder creates the singleton when getInstance first reads it.
     */
    public static final class Holder {
        static AppLogHelper helper = new AppLogHelper();

        private Holder() {
        }
    }

    private ISysProvider iSysProvider;
    private IIdentifyProvider iIdentifyProvider;
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    /**
     * Volatile because submit reads it without the lock while checkDeviceId sets it on the check
     * thread.
     */
    private volatile boolean isDeviceIdValidate = false;
    private volatile boolean isUserPlanOpen = true;
    /**
     * Only read and incremented inside run, on the handler thread.
     */
    private int mCheckCount;
    /**
     * Stays null until the first event is queued, and is set back to null by handlePendingEvents
     * once drained.
     */
    private volatile List<PendingEvent> mPendingEvents;

    public static AppLogHelper getInstance() {
        return AppLogHelper.Holder.helper;
    }

    private AppLogHelper() {

    }

    /**
     * With isForce the id is accepted whatever it is, so the user id may be set to an empty or
     * prefixed id. Each success also copies the OAID, VAID and AAID into the headers. Requires
     * init to have stored both providers.
     */
    private boolean checkDeviceId(boolean isForce) {
        String deviceId = iSysProvider.getDeviceId();
        if (!isForce) {
            // Empty ids and ids with this prefix are not usable yet
            if (TextUtils.isEmpty(deviceId) || deviceId.startsWith("001a9a") || deviceId.startsWith("001A9A")) {
                Log.e(TAG, "checkDeviceId deviceId=" + deviceId);
                return false;
            }
        }
        AppLog.setHeaderInfo("cc_oaid", iIdentifyProvider.getOAID());
        AppLog.setHeaderInfo("cc_vaid", iIdentifyProvider.getVAID());
        AppLog.setHeaderInfo("cc_aaid", iIdentifyProvider.getAAID());
        setUserId(deviceId);
        isDeviceIdValidate = true;
        return true;
    }

    /**
     * The providers are stored before the appId and channel checks, which throw on empty values.
     * beginTime is an uptimeMillis value used only for the cost log.
     */
    public void init(Context context, ISysProvider iSysProvider, IIdentifyProvider iIdentifyProvider, final String appId, String channel, HashMap<String, Object> properties, boolean isDebug, long beginTime) {
        this.iSysProvider = iSysProvider;
        this.iIdentifyProvider = iIdentifyProvider;
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("AppLog appId can not null!");
        }
        if (TextUtils.isEmpty(channel)) {
            throw new RuntimeException("AppLog channel can not null!");
        }
        InitConfig config = new InitConfig(appId, channel);
        String REPORT_URL = isDebug ? DEBUG_REPORT_URL : RELEASE_REPORT_URL;
        // ServiceVerifyWrap may swap the chosen report URL before it is passed to uriConfig.
        REPORT_URL = ServiceVerifyWrap.getInstance().resetUrl(REPORT_URL);
        config.setUriConfig(uriConfig(REPORT_URL));
        if (isDebug) {
            config.setLogEnable(true);
            // The SDK's messages go to the BeeInner logger at debug level, and the throwable is
            // dropped.
            config.setLogger(new ILogger() {
                @Override
                public void log(String msg, Throwable throwable) {
                    BeeInner.getInstance().getLogger().d(TAG, msg);
                }
            });
        } else {
            config.setLogEnable(false);
        }
        // The SDK gets every outgoing payload through this IEncryptor, which delegates to an
        // Sm2Encryptor built from the fixed public key.
        final Sm2Encryptor sm2Helper = new Sm2Encryptor(PUBLICKEY);
        config.setEncryptor(new IEncryptor() {
            @Override
            public byte[] encrypt(byte[] data, int length) {
                return sm2Helper.encrypt(data, length);
            }
        }, sm2Helper.encryptorType());
        AppLog.setEncryptAndCompress(true);
        // Auto start is off, so AppLog.start is reached only through startAutoTrack.
        config.setAutoStart(false);
        config.setAutoTrackEnabled(false);
        config.setTrackCrashType(Integer.MAX_VALUE);

        AppLog.init(context, config);
        setCommonProperties(context, properties);
        // A usable id on the first try sets isDeviceIdValidate, and no check thread is created.
        if (!checkDeviceId(false)) {
            startCheckThread();
        }
        BeeInner.getInstance().getLogger().d(TAG, "init cost " + (SystemClock.uptimeMillis() - beginTime));
    }

    /**
     * Writes into the caller's map, so it must not be null and ends up holding these keys too.
     * Keys the caller already used with the same names are overwritten.
     */
    private void setCommonProperties(final Context context, final HashMap<String, Object> properties) {
        properties.put("log_source", "0");
        properties.put("cc_brand", SysProviderWrap.getInstance().getDeviceBrand());
        properties.put("cc_model", SysProviderWrap.getInstance().getDeviceModel());
        properties.put("device_chip", SysProviderWrap.getInstance().getDeviceChip());
        properties.put("device_skymid", SysProviderWrap.getInstance().getDevicePlatform());
        properties.put("os_name", "Android");
        properties.put("package", AppInfoUtils.getProcessName(context));
        properties.put("application_name", AppInfoUtils.getAppName(context));
        properties.put("app_version_name", AppInfoUtils.getAppVersionName(context));
        properties.put("app_version_code", AppInfoUtils.getAppVersionCode(context));
        // Index 0 is used as the width and index 1 as the height.
        int[] screens = DeviceUtils.getDeviceSize(context);
        properties.put("screen_width", screens[0]);
        properties.put("screen_height", screens[1]);
        properties.put("network_type", NetworkUtils.networkType(context));
        properties.put("network_carrier", SensorsDataUtils.getCarrier(context));
        properties.put("cc_sdk_lib", "Android");
        properties.put("cc_sdk_version", version);
        properties.put("android_version", android.os.Build.VERSION.RELEASE);

        AppLog.setHeaderInfo(properties);
    }

    private static final String version = "2.0.7";
    private static final String version2 = "2";

    /**
     * All endpoints use one fixed host except the send URI, which comes from reportUrl. For
     * example, reportUrl "R" gives the send URI "R/service/2/applog".
     */
    public static UriConfig uriConfig(final String reportUrl) {
        return new UriConfig.Builder()
                .setRegisterUri("https://gator.uba.cn-guangzhou.volces.com/service/" + version2 + "/device_register/")
                .setReportOaidUri("https://gator.uba.cn-guangzhou.volces.com/service/" + version2 + "/device_update")
                .setActiveUri("https://gator.uba.cn-guangzhou.volces.com/service/" + version2 + "/app_alert_check/")
                .setSendUris(new String[]{reportUrl + "/service/" + version2 + "/applog"})
                .setProfileUri("https://gator.uba.cn-guangzhou.volces.com/service/" + version2 + "/profile/")
                .setSettingUri("https://gator.uba.cn-guangzhou.volces.com/service/" + version2 + "/log_settings/")
                .setAbUri("https://gator.uba.cn-guangzhou.volces.com/service/" + version2 + "/abtest_config/")
                .setALinkAttributionUri("https://gator.uba.cn-guangzhou.volces.com/service/" + version2 + "/attribution_data")
                .setALinkQueryUri("https://gator.uba.cn-guangzhou.volces.com/service/" + version2 + "/alink_data")
                .build();
    }

    /**
     * The thread and handler are created only once. Each call posts this Runnable to run after
     * CHECK_INTERVAL.
     */
    private void startCheckThread() {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread(TAG);
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        }
        mHandler.postDelayed(this, CHECK_INTERVAL);
    }

    @Override
    public void run() {
        boolean isValidate = checkDeviceId(false);
        if (isValidate) {
            handlePendingEvents();
        } else {
            // For example, after the 12th failed poll mCheckCount reaches CHECK_TIMES, and the id
            // is then forced instead of rescheduled.
            mCheckCount++;
            if (mCheckCount >= CHECK_TIMES) {
                checkDeviceId(true);
                handlePendingEvents();
            } else {
                mHandler.postDelayed(this, CHECK_INTERVAL);
            }
        }
    }

    /**
     * The queue is copied and dropped under the lock, so events are sent outside it. Afterwards
     * the check thread is stopped, because by then isDeviceIdValidate is true and submit sends
     * directly.
     */
    private void handlePendingEvents() {
        ArrayList<PendingEvent> list = null;
        synchronized (AppLogHelper.this) {
            if (mPendingEvents != null) {
                list = new ArrayList<>(mPendingEvents);
            }
            mPendingEvents = null;
        }
        if (list != null) {
            for (PendingEvent event : list) {
                AppLog.onEventV3(event.eventName, new JSONObject(event.event));
            }
        }
        try {
            mHandlerThread.quitSafely();
        } catch (Exception e) {
            Log.e(TAG, "handlePendingEvents e=" + e.getMessage());
        }
        mHandlerThread = null;
    }

    private void setUserId(final String uniqueId) {
        AppLog.setUserUniqueID(uniqueId);
    }

    public void setOpenId(String openId) {
        AppLog.setHeaderInfo("selsarix_id", openId);
    }

    /**
     * Mutates param: "time" is renamed to local_time_ms, or the current wall-clock time is added.
     * The same map is kept if the event is queued.
     */
    public void submit(final String eventName, Map<String, Object> param) {
        BeeInner.getInstance().getLogger().d(TAG, "submit event=" + eventName + ",hasStarted=" + AppLog.hasStarted() + ",isDeviceIdValidate=" + isDeviceIdValidate + ",isUserPlanOpen=" + isUserPlanOpen);
        if (!isUserPlanOpen) {
            Object levelObj = param.get("level");
            // A missing level falls back to LEVEL_SIX. A value that is neither an EventLevel nor
            // castable to int throws inside the try, and the default is kept.
            int level = EventLevel.LEVEL_SIX.getLevel();
            try {
                if (levelObj instanceof EventLevel) {
                    level = ((EventLevel) levelObj).getLevel();
                } else if (levelObj != null) {
                    level = (int) levelObj;
                }
            } catch (Exception e) {
                Log.e(TAG, "submit event=" + eventName + ",e=" + e.getMessage());
            }
            // While the user plan is closed, only events whose level is at most LEVEL_FIVE's level
            // are reported.
            if (level > EventLevel.LEVEL_FIVE.getLevel()) {
                return;
            }
        }
        if (param.containsKey("time")) {
            Object time = param.remove("time");
            param.put("local_time_ms", time);
        } else {
            param.put("local_time_ms", System.currentTimeMillis());
        }
        if (isDeviceIdValidate) {
            AppLog.onEventV3(eventName, new JSONObject(param));
        } else {
            synchronized (AppLogHelper.this) {
                // Re-checked under the lock because checkDeviceId sets the flag before
                // handlePendingEvents takes the lock to drain. An event seeing false here is
                // therefore still picked up by the later drain.
                if (isDeviceIdValidate) {
                    AppLog.onEventV3(eventName, new JSONObject(param));
                    return;
                }
                if (mPendingEvents == null) {
                    mPendingEvents = new ArrayList<>();
                }
                if (mPendingEvents.size() > MAX_EVENT_NUM) {
                    mPendingEvents.remove(0);
                }
                mPendingEvents.add(new PendingEvent(eventName, param));
            }
        }
    }

    public void profileSet(JSONObject obj) {
        AppLog.profileSet(obj);
    }

    public void profileSetOnce(JSONObject obj) {
        AppLog.profileSetOnce(obj);
    }

    public void profileUnset(String key) {
        AppLog.profileUnset(key);
    }

    public void startAutoTrack() {
        BeeInner.getInstance().getLogger().d(TAG, "startAutoTrack");
        AppLog.start();
    }

    public void setPublicProperty(String key, String value) {
        AppLog.setHeaderInfo(key, value);
    }

    public void removePublicProperty(String key) {
        AppLog.removeHeaderInfo(key);
    }

    public void setPublicProperties(HashMap<String, Object> properties) {
        AppLog.setHeaderInfo(properties);
    }

    /**
     * Only affects submit's level filter. Profile and header calls are not filtered.
     */
    public void setUserPlanOpen(boolean open) {
        this.isUserPlanOpen = open;
    }

    public void setUserMode(String userMode) {
        AppLog.setHeaderInfo("user_mode", userMode);
    }

    public static final class PendingEvent {
        String eventName;
        Map<String, Object> event;

        public PendingEvent(String eventName, Map<String, Object> event) {
            this.eventName = eventName;
            this.event = event;
        }
    }
}
