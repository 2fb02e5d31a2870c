/*
 * Keeps one process-wide auto-tracking config, rebuilt from a DataBean on each updateConfig call,
 * and answers auto-track queries from it. Before the first update, both query methods return null
 * rather than true or false.
 */
package com.selsarix.bee.analytics.remote;

import android.annotation.SuppressLint;

import com.selsarix.bee.quality.bean.DataBean;
import com.selsarix.bee.responsibility.RbDataManager;

public class DataRemoteManager {

    private SensorsDataSDKRemoteConfig mSDKRemoteConfig;

    public static DataRemoteManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, and class initialisation
     * makes that creation thread-safe without locking.
     */
    public static final class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        static final DataRemoteManager INSTANCE = new DataRemoteManager();

        private InstanceHolder() {
        }
    }

    private DataRemoteManager() {
    }

    private void setResponsibilityBean(DataBean bean) {
        if (bean != null) {
            RbDataManager.getInstance().setResponsibilityBean(bean);
        }
    }

    public Boolean isAutoTrackEnabled() {
        if (mSDKRemoteConfig != null) {
            return !mSDKRemoteConfig.isDisableAutoTrack();
        }
        // Null means no config has been set yet, which differs from false.
        return null;
    }


    public Boolean isAutoTrackEventTypeIgnored(int eventType) {
        if (mSDKRemoteConfig == null) {
            return null;
        }
        // A null bean in updateConfig sets mode -1, so that case gives null here.
        if (mSDKRemoteConfig.getAutoTrackMode() == -1) {
            return null;
        }
        // Mode 0 treats every event type as ignored.
        if (mSDKRemoteConfig.getAutoTrackMode() == 0) {
            return true;
        }
        return mSDKRemoteConfig.isAutoTrackEventTypeIgnored(eventType);
    }

    public void updateConfig(DataBean bean) {
        // The new config is assigned only after its setters finish, so an exception keeps the
        // previous config in place.
        SensorsDataSDKRemoteConfig config = new SensorsDataSDKRemoteConfig();
        try {
            if (bean != null) {
                config.setDisableAutoTrack(bean.getDisableAutoTrack());
                config.setAutoTrackMode(bean.getAutoTrackMode());
            } else {
                // With no bean, isAutoTrackEnabled returns true, and event-type queries return
                // null because the mode is -1.
                config.setDisableAutoTrack(false);
                config.setAutoTrackMode(-1);
            }
            setResponsibilityBean(bean);
            this.mSDKRemoteConfig = config;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
