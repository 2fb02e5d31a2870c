/*
 * Process-wide SDK core, held as a singleton that a holder class creates on first use. init runs
 * once. It keeps the application context and configuration and lets device settings override debug
 * mode and the test and report URLs. It then starts log IDs and quality tracking, creates the
 * sensors data manager, registers configured public properties as super properties and submits a
 * startup event. Other classes reach the configuration, logger and data manager through
 * getInstance. event(), timerEvent() and autoEvent() return a new builder on each call, while
 * profileEvent() returns one shared instance.
 */
package com.selsarix.bee.inner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.selsarix.bee.Configuration;
import com.selsarix.bee.ILogger;
import com.selsarix.bee.analytics.EventLevel;
import com.selsarix.bee.analytics.util.DeviceUtils;
import com.selsarix.bee.event.IAutoEvent;
import com.selsarix.bee.event.IBasicsEvent;
import com.selsarix.bee.event.IProfileEvent;
import com.selsarix.bee.event.ITimerEvent;
import com.selsarix.bee.event.auto.AutoEventImpl;
import com.selsarix.bee.event.basics.BasicsEventImpl;
import com.selsarix.bee.event.profile.ProfileEventImpl;
import com.selsarix.bee.event.timer.TimerEventImpl;
import com.selsarix.bee.log.DefaultLogger;
import com.selsarix.bee.quality.QualityManager;
import com.selsarix.bee.quality.logId.LogId;
import com.selsarix.bee.sensor.AbsSensorsDataManager;
import com.selsarix.bee.sensor.NewBaseEventData;
import com.selsarix.bee.sensor.SensorClientDataManager;

public class BeeInner implements IBeeInner {
        private Context context;
        /**
         * Marked volatile so other threads see the change. It turns true before the rest of init
         * runs, so a true value does not mean the data manager exists yet.
         */
        private volatile boolean isInit;
        private Configuration configuration;
        private final IProfileEvent profileEvent;
        private static final String TAG = "Bee#init-BeeInner";

        private AbsSensorsDataManager iSensorsDataManager;

        private BeeInner() {
                profileEvent = new ProfileEventImpl();
        }

        @Override
        public void init(Context context, Configuration configuration) {
                // Null arguments leave the SDK uninitialized, so a later call with valid arguments
                // can still succeed.
                if (context == null || configuration == null) {
                        return;
                }
                // Repeated calls are ignored, so the first configuration stays in effect.
                if (isInit) {
                        return;
                }
                isInit = true;
                // Only the application context is kept, since this singleton lives as long as the
                // process.
                this.context = context.getApplicationContext();
                this.configuration = configuration;
                // Device overrides are applied before the configuration is logged, so the log
                // shows the values in effect.
                checkDebugMode(context, configuration);
                checkCustomTestUrl(context, configuration);
                checkCustomReportUrl(context, configuration);

                getLogger().d(TAG, this.configuration.toString());

                LogId.init();
                QualityManager.INSTANCE.init(context);

                iSensorsDataManager = new SensorClientDataManager();
                iSensorsDataManager.init(this.context);

                // Public properties are registered only when non-empty, and only after the
                // manager's own init.
                if (!configuration.getPublicProperties().isEmpty()) {
                        NewBaseEventData newBaseEventData = new NewBaseEventData();
                        newBaseEventData.data = configuration.getPublicProperties();
                        iSensorsDataManager.registerSuperProperties(newBaseEventData);
                }
                // Submitted last, once every setup step above has run.
                sendSdkInitEvent();
        }

        private void checkDebugMode(Context context, Configuration configuration) {
                // A debug mode already enabled in the configuration is kept; otherwise the device
                // setting decides. isDebugMode reads the configuration field just assigned in
                // init, which is the same object passed here.
                if (!isDebugMode()) {
                        configuration.setDebugMode(DeviceUtils.isDebugMode(context));
                }
        }

        private void checkCustomTestUrl(Context context, Configuration configuration) {
                // A non-empty device value replaces the configured test URL; an empty or null one
                // leaves the configuration unchanged.
                String customTestUrl = DeviceUtils.getCustomTestUrl(context);
                if (!TextUtils.isEmpty(customTestUrl)) {
                        configuration.setCustomTestUrl(customTestUrl);
                }
        }

        private void checkCustomReportUrl(Context context, Configuration configuration) {
                String customProductUrl = DeviceUtils.getCustomProductUrl(context);
                if (!TextUtils.isEmpty(customProductUrl)) {
                        configuration.setCustomProductUrl(customProductUrl);
                }

        }

        @Override
        public boolean isInit() {
                return isInit;
        }

        @Override
        public boolean isDebugMode() {
                // Returns false before init, while the configuration is still null.
                return configuration != null && configuration.isDebugMode();
        }

        @Override
        public Configuration getConfiguration() {
                return configuration;
        }

        @Override
        public Context getContext() {
                return context;
        }

        @Override
        public IProfileEvent profileEvent() {
                return profileEvent;
        }


        public static BeeInner getInstance() {
                return InstanceHolder.INSTANCE;
        }

        @Override
        public IBasicsEvent event() {
                // A fresh builder per call keeps the data of one event chain out of another.
                return new BasicsEventImpl();
        }

        @Override
        public ITimerEvent timerEvent() {
                return new TimerEventImpl();
        }

        @Override
        public IAutoEvent autoEvent() {
                return new AutoEventImpl();
        }

        @Override
        public ILogger getLogger() {
                // Before init, each call creates a new DefaultLogger.
                return configuration == null ? new DefaultLogger() : configuration.getLogger();
        }

        @Override
        public AbsSensorsDataManager getInitCallback() {
                return iSensorsDataManager;
        }

        /**
         * The holder class is loaded on the first getInstance call, and JVM class initialization
         * creates the single instance exactly once, even with concurrent callers.
         */
        public static final class InstanceHolder {
                /**
                 * The instance holds a Context, but init stores only the application context.
                 */
                @SuppressLint("StaticFieldLeak")
                static final BeeInner INSTANCE = new BeeInner();

                private InstanceHolder() {
                }
        }

        private void sendSdkInitEvent() {
                //埋点SDK初始化事件 统计SDK初始化数据
                event().withEventName("AppOrServiceStart")
                        .withProductId("CC_Bee")
                        .withEventLevel(EventLevel.LEVEL_TWO)
                        .submit();
        }

}
