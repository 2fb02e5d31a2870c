package com.selsarix.bee.analytics;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.HandlerThread;

import com.selsarix.bee.analytics.data.adapter.DbParams;
import com.selsarix.bee.analytics.network.HttpCallback;
import com.selsarix.bee.analytics.network.HttpMethod;
import com.selsarix.bee.analytics.network.RequestHelper;
import com.selsarix.bee.inner.BeeInner;
import com.selsarix.bee.inner.SysProviderWrap;
import com.selsarix.bee.net.UrlManager;
import com.selsarix.bee.report.IReporter;
import com.selsarix.bee.report.ReporterManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件队列：攒够 flushBulkSize 条或每 flushInterval 毫秒发一次。有上报方（ReporterManager）时
 * 交给它的数据通道，否则以 JSON 数组 POST 到上报地址。
 */
public class SensorsDataAPI extends AbstractSensorsDataAPI {
    private static final String TAG = "Bee#SensorsDataAPI";
    private Context context;
    private final List<JSONObject> queue = new ArrayList<>();
    private int flushBulkSize = 100;
    private int flushInterval = 15 * 1000;
    private Handler handler;

    private SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance() {
        return InstanceHolder.INSTANCE;
    }

    public synchronized void init(Context context) {
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        HandlerThread thread = new HandlerThread("bee-flush");
        thread.start();
        handler = new Handler(thread.getLooper());
        scheduleFlush();
    }

    private void scheduleFlush() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                flush();
                scheduleFlush();
            }
        }, flushInterval);
    }

    public String getScreenOrientation() {
        if (context == null) {
            return "";
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape";
    }

    public synchronized void setFlushBulkSize(int flushBulkSize) {
        this.flushBulkSize = Math.max(1, flushBulkSize);
    }

    public synchronized void setFlushInterval(int flushInterval) {
        this.flushInterval = Math.max(1000, flushInterval);
    }

    public int getFlushBulkSize() {
        return flushBulkSize;
    }

    public void track(String eventName, JSONObject properties) {
        try {
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("time", System.currentTimeMillis());
            event.put("distinct_id", SysProviderWrap.getInstance().getDeviceId());
            event.put("lib", getPlatform());
            event.put("lib_version", getSDKVersion());
            event.put("properties", properties);
            boolean full;
            synchronized (this) {
                queue.add(event);
                full = queue.size() >= flushBulkSize;
            }
            if (full) {
                flush();
            }
        } catch (Exception e) {
            BeeInner.getInstance().getLogger().printStackTrace(TAG, e);
        }
    }

    /**
     * @return 还没发出的事件
     */
    public synchronized List<JSONObject> getQueue() {
        return new ArrayList<>(queue);
    }

    public void flush() {
        final List<JSONObject> events;
        synchronized (this) {
            if (queue.isEmpty()) {
                return;
            }
            events = new ArrayList<>(queue);
            queue.clear();
        }
        IReporter reporter = ReporterManager.getInstance().getReporter();
        if (reporter != null && context != null) {
            for (JSONObject event : events) {
                reporter.getDataOperation(context, null).insertData(DbParams.getInstance().getEventUri(), event);
            }
            return;
        }
        JSONArray array = new JSONArray();
        for (JSONObject event : events) {
            array.put(event);
        }
        new RequestHelper.Builder(HttpMethod.POST, UrlManager.getReportUrl())
                .jsonData(array.toString())
                .callback(new HttpCallback.StringCallback() {
                    @Override
                    public void onResponse(String result) {
                        BeeInner.getInstance().getLogger().d(TAG, "flush " + events.size() + " ok");
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        BeeInner.getInstance().getLogger().e(TAG, "flush failed " + code + " " + errorMessage);
                        // Back to the queue's head for the next flush, at most the newest flushBulkSize of them,
                        // so a long time offline or a batch the server refuses doesn't grow every later post.
                        synchronized (SensorsDataAPI.this) {
                            queue.addAll(0, events.subList(Math.max(0, events.size() - flushBulkSize), events.size()));
                        }
                    }

                    @Override
                    public void onAfter() {
                    }
                })
                .execute();
    }

    public static final class InstanceHolder {
        static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

        private InstanceHolder() {
        }
    }
}
