/*
 * Static entry point for an analytics SDK. init wires device-info, verification and reporting
 * providers into the SDK singletons, starts BeeInner, then starts AppLogHelper with a map of basic
 * device properties. Every other method forwards straight to the BeeInner or AppLogHelper
 * singleton, and the initialized flag records whether init has gone past its argument check.
 */
package bee.facade;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.selsarix.bee.Configuration;
import com.selsarix.bee.IIdentifyProvider;
import com.selsarix.bee.ISysProvider;
import com.selsarix.bee.analytics.SensorsDataAPI;
import com.selsarix.bee.bytedance.AppLogHelper;
import com.selsarix.bee.event.IAutoEvent;
import com.selsarix.bee.event.IBasicsEvent;
import com.selsarix.bee.event.IProfileEvent;
import com.selsarix.bee.event.ITimerEvent;
import com.selsarix.bee.inner.BeeInner;
import com.selsarix.bee.inner.SysProviderWrap;
import com.selsarix.bee.report.ReporterManager;
import com.selsarix.bee.responsibility.RbHandlerManager;
import com.selsarix.bee.serviceverify.ServiceVerifyWrap;
import com.selsarix.tv.device.SelsarixTvSysProvider;
import com.selsarix.tv.device.TvIdentifyProvider;
import com.selsarix.tv.server.ServerVerifyImpl;

import org.json.JSONObject;

import app.lanviza.LanviZaChecker;
import app.lanviza.LanviZaReporter;
import app.tvsystem.CachedTvSysProvider;
import app.service.ServiceRegistry;
import app.report.ReportHandler;

import java.util.HashMap;

/**
 * sdk 门面类
 */
public class BeeAnalytics {

    /**
     * Volatile so a value written by init on one thread is seen by isInit on another.
     */
    public static volatile boolean initialized = false;


    public static IAutoEvent autoEvent() {
        return BeeInner.getInstance().autoEvent();
    }

    public static IBasicsEvent event() {
        return BeeInner.getInstance().event();
    }

    public static void init(Context context, Configuration configuration) {

        if (context == null || configuration == null) {
            return;
        }

        if (initialized) {
            return;
        }

        // Set before any setup step runs, so a later call returns at the check above even if this
        // one throws part way through.
        initialized = true;

        SelsarixTvSysProvider selsarixTvSysProvider = new SelsarixTvSysProvider(context);

        // Device info is registered through a caching wrapper, while selsarix_version below reads
        // the unwrapped provider directly.
        CachedTvSysProvider cachedTvSysProvider = new CachedTvSysProvider(selsarixTvSysProvider);

        // 内部数据提供者
        SysProviderWrap.getInstance().addDeviceInfoProvider(cachedTvSysProvider);

        ServiceRegistry.getInstance().init(context);

        // Two separate ReportHandler instances are added, one as collect handler and one as report
        // handler.
        RbHandlerManager.getInstance().addCollectHandler(new ReportHandler());
        RbHandlerManager.getInstance().addReportHandler(new ReportHandler());

        ServiceVerifyWrap.getInstance().addServiceVerify(new ServerVerifyImpl(context));

        // The LanviZa reporter is added only when the checker reports it enabled for this context.
        if (LanviZaChecker.checkLanviZaEnable(context)) {
            ReporterManager.getInstance().addReporter(LanviZaReporter.getInstance());
        }

        // A configuration without an identify provider gets a TvIdentifyProvider, stored back so
        // BeeInner and AppLogHelper see the same one.
        IIdentifyProvider identifyProvider = configuration.getIdentifyProvider();
        if (identifyProvider == null) {
            identifyProvider = new TvIdentifyProvider(context);
            configuration.setIdentifyProvider(identifyProvider);
        }

        // Runs before BeeInner init so the property is in the configuration it receives; the
        // configuration must already return a sys provider here, or this call throws.
        configuration.putPublicProperty("app_version_date", configuration.getSysProvider().getAppVersionDate());

        // init sdk
        BeeInner.getInstance().init(context, configuration);

        // The uptime recorded here, after BeeInner init, is what AppLogHelper receives as its
        // start time.
        long startTime = SystemClock.uptimeMillis();

        ISysProvider sysProvider = configuration.getSysProvider();

        HashMap<String, Object> basicMap = new HashMap<>();
        basicMap.put("selsarix_id", sysProvider.getOpenID());
        basicMap.put("group_id", sysProvider.getGroupID());
        basicMap.put("channel_customer", sysProvider.getChannelCustomer());
        basicMap.put("device_type", sysProvider.getDeviceType());
        basicMap.put("selsarix_version", String.valueOf(selsarixTvSysProvider.getVersionCode()));

        basicMap.put("screen_orientation", SensorsDataAPI.sharedInstance().getScreenOrientation());


        // Source and licence are added only when non-empty, so a blank value leaves the key out
        // instead of sending an empty string.
        String deviceSource = sysProvider.getSource();
        if (!TextUtils.isEmpty(deviceSource)) {
            basicMap.put("device_source", deviceSource);
        }
        String deviceLicence = sysProvider.getLicence();
        if (!TextUtils.isEmpty(deviceLicence)) {
            basicMap.put("device_license", deviceLicence);
        }
        basicMap.put("user_mode", sysProvider.getUserMode());

        // putAll runs last, so a public property with the same key as a basic one, such as
        // user_mode, replaces the value set above.
        if (!configuration.getPublicProperties().isEmpty()) {
            basicMap.putAll(configuration.getPublicProperties());
        }

        AppLogHelper.getInstance().init(context, sysProvider, identifyProvider,
                configuration.getAppId(), configuration.getChannel(), basicMap, configuration.isDebugMode(), startTime);


    }



    public static boolean isInit() {
        return initialized;
    }


    public static IProfileEvent profileEvent() {
        return BeeInner.getInstance().profileEvent();
    }

    /**
     * Wraps one key and value in a JSON object; if put fails, for example on a null key, the error
     * is logged and the object is still sent without that key.
     */
    public static void profileSet(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value);
        } catch (Exception e) {
            BeeInner.getInstance().getLogger().e("BeeTv", "profileSet e=" + e.getMessage());
        }
        AppLogHelper.getInstance().profileSet(jsonObject);
    }

    public static void profileSet(JSONObject jsonObject) {
        AppLogHelper.getInstance().profileSet(jsonObject);
    }

    /**
     * Same as profileSet but goes to profileSetOnce; a failed put still sends the object without
     * the key.
     */
    public static void profileSetOnce(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value);
        } catch (Exception e) {
            BeeInner.getInstance().getLogger().e("BeeTv", "profileSetOnce e=" + e.getMessage());
        }
        AppLogHelper.getInstance().profileSetOnce(jsonObject);
    }

    public static void profileSetOnce(JSONObject jsonObject) {
        AppLogHelper.getInstance().profileSetOnce(jsonObject);
    }

    public static void profileUnset(String key) {
        AppLogHelper.getInstance().profileUnset(key);
    }

    public static void removePublicProperty(String key) {
        AppLogHelper.getInstance().removePublicProperty(key);
    }

    public static void setOpenId(String key) {
        AppLogHelper.getInstance().setOpenId(key);
    }

    public static void setPublicProperties(HashMap<String, Object> publicProperties) {
        AppLogHelper.getInstance().setPublicProperties(publicProperties);
    }


    public static void setPublicProperty(String key, String value) {
        AppLogHelper.getInstance().setPublicProperty(key, value);
    }

    public static void setUserMode(String userMode) {
        AppLogHelper.getInstance().setUserMode(userMode);
    }

    public static void startByteTrack() {
        AppLogHelper.getInstance().startAutoTrack();
    }

    public static ITimerEvent timerEvent() {
        return BeeInner.getInstance().timerEvent();
    }

}
