package com.selsarix.bee.sensor;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.selsarix.bee.analytics.SensorsDataAPI;
import com.selsarix.bee.inner.BeeInner;
import com.selsarix.bee.quality.logId.LogId;
import com.selsarix.bee.responsibility.RbHandlerManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 事件先经过责任链（采集、上报处理），再交给 SensorsDataAPI 发送
 */
public class SensorClientDataManager extends AbsSensorsDataManager {
    private static final String TAG = "Bee#SensorClient";
    private final Map<String, Object> superProperties = new HashMap<>();
    private final Map<String, Long> timers = new HashMap<>();
    private final Map<View, Map<String, Object>> viewProperties = new WeakHashMap<>();

    @Override
    public void init(Context context) {
        SensorsDataAPI.sharedInstance().init(context);
    }

    @Override
    public synchronized void registerSuperProperties(NewBaseEventData data) {
        superProperties.putAll(data.data);
    }

    @Override
    public void track(NewBaseEventData data) {
        try {
            JSONObject properties;
            synchronized (this) {
                properties = new JSONObject(superProperties);
            }
            for (Map.Entry<String, Object> entry : data.data.entrySet()) {
                properties.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
            }
            properties.put("product_id", data.productId);
            properties.put("level", data.eventLevel.getLevel());
            if (data.chain != null) {
                properties.put("chain", JSONObject.wrap(data.chain));
            }
            LogId.addLogId(properties);
            if (!RbHandlerManager.getInstance().handle(data.eventName, properties)) {
                BeeInner.getInstance().getLogger().d(TAG, "intercepted " + data.eventName);
                return;
            }
            SensorsDataAPI.sharedInstance().track(data.eventName, properties);
        } catch (Exception e) {
            BeeInner.getInstance().getLogger().printStackTrace(TAG, e);
        }
    }

    @Override
    public synchronized void ignoreView(View view) {
        viewProperties.remove(view);
    }

    @Override
    public synchronized void setViewProperties(View view, NewBaseEventData data) {
        viewProperties.put(view, new HashMap<>(data.data));
    }

    @Override
    public synchronized void clearTrackTimer() {
        timers.clear();
    }

    @Override
    public synchronized void removeTimer(String eventName) {
        timers.remove(eventName);
    }

    @Override
    public synchronized void trackTimerStart(NewBaseEventData data) {
        timers.put(data.eventName, SystemClock.elapsedRealtime());
    }

    /**
     * Sends the event with event_duration in seconds since its start; an event never started is
     * sent without it.
     */
    @Override
    public void trackTimerEnd(NewBaseEventData data) {
        Long start;
        synchronized (this) {
            start = timers.remove(data.eventName);
        }
        if (start != null) {
            data.putExtra("event_duration", (SystemClock.elapsedRealtime() - start) / 1000.0);
        }
        track(data);
    }
}
