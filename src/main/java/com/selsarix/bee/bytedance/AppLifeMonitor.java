/*
 * Tracks whether any of the app's activities is in the foreground by counting started and resumed
 * activities. It reports a start_app event when the first activity starts after a stop, and an
 * exit_app event with the elapsed seconds when no activity stays started. Pause is delayed: when
 * the resumed count reaches zero, a runnable posted to the handler after TIMEOUT_MS marks the
 * pause, so moving from one activity to the next within that time does not end the session. init
 * must supply a handler before activityResumed or activityPaused runs.
 */
package com.selsarix.bee.bytedance;

import android.os.Handler;
import android.os.SystemClock;

import com.selsarix.bee.analytics.EventLevel;
import com.selsarix.bee.inner.BeeInner;

import java.util.HashMap;
import java.util.Locale;

/**
 * <p>
 * 应用生命周期监控
 * <p>
 * 监听启动， 关闭， 显示，隐藏事件
 */

public class AppLifeMonitor {

    private static final String TAG = "AppLifeMonitor";
    static final long TIMEOUT_MS = 700;

    private int mStartedCounter = 0;
    private int mResumedCounter = 0;

    /**
     * Both flags start true so that the first start sends start_app, and the first resume does not
     * cancel a runnable that was never posted.
     */
    private boolean mPauseSent = true;
    private boolean mStopSent = true;

    private long mStartTime;

    private Handler mHandler;

    private static final AppLifeMonitor sInstance = new AppLifeMonitor();

    private AppLifeMonitor() {
    }

    public static AppLifeMonitor get() {
        return sInstance;
    }

    public static void init(Handler handler) {
        sInstance.attach(handler);
    }

    private void attach(Handler handler) {
        mHandler = handler;
    }

    public void activityStarted() {
        mStartedCounter++;
        if (mStartedCounter == 1) {
            //起来之后
            if (mStopSent) {
                mStartTime = SystemClock.elapsedRealtime();
                byteAppStart();
                mStopSent = false;
            }
        }

    }

    public void activityResumed() {
        mResumedCounter++;
        if (mResumedCounter == 1) {
            if (mPauseSent) {
                mPauseSent = false;
            } else {
                // A delayed pause from the last activityPaused is pending, so cancelling it keeps
                // the current session going.
                mHandler.removeCallbacks(mDelayedPauseRunnable);
            }
        }
    }

    /**
     * 这个只能控制 onpause   流程：记录 mResumedCounter -1  ->为 0
     * 不为0 直接返回  为 0 触发 Runnable  700 毫秒
     */


    public void activityPaused() {
        mResumedCounter--;
        if (mResumedCounter == 0) {
            mHandler.postDelayed(mDelayedPauseRunnable, TIMEOUT_MS);
        }
    }

    public void activityStopped() {
        mStartedCounter--;
        // The session ends here only if the delayed pause has already run; otherwise the
        // runnable's own stop check ends it.
        dispatchStopIfNeeded();
    }


    private final Runnable mDelayedPauseRunnable = new Runnable() {
        @Override
        public void run() {
            dispatchPauseIfNeeded();
            dispatchStopIfNeeded();
        }
    };

    private void dispatchPauseIfNeeded() {
        if (mResumedCounter == 0) {
            // onPause
            mPauseSent = true;
        }
    }

    private void dispatchStopIfNeeded() {
        if (mStartedCounter == 0 && mPauseSent) {
            // onStop
            mStopSent = true;
            byteAppEnd();
        }
    }


    private void byteAppEnd() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("level", EventLevel.LEVEL_TWO);
        // The formatted seconds string is parsed back into a Double for the event parameter.
        Double duration = Double.valueOf(duration(mStartTime, SystemClock.elapsedRealtime()));
        params.put("app_duration", duration);
        AppLogHelper.getInstance().submit("exit_app", params);
        BeeInner.getInstance().getLogger().d(TAG, "byteAppEnd duration=" + duration);
    }

    /**
     * Returns the gap as seconds with three decimals; for example, 1500 ms gives "1.500". A
     * negative gap or one over a day gives "0".
     */
    private static String duration(long from, long to) {
        long l = to - from;
        try {
            if (l < 0 || l > 24 * 3600 * 1000) {
                return String.valueOf(0);
            }
            float b = ((float) l) / 1000;
            if (b < 0) {
                return String.valueOf(0);
            } else {
                return String.format(Locale.CHINA, "%.3f", b);
            }
        } catch (Exception e) {
            BeeInner.getInstance().getLogger().printStackTrace(TAG, e);
            return String.valueOf(0);
        }
    }

    private void byteAppStart() {
        BeeInner.getInstance().getLogger().d(TAG, "byteAppStart");
        HashMap<String, Object> params = new HashMap<>();
        params.put("level", EventLevel.LEVEL_TWO);
        AppLogHelper.getInstance().submit("start_app", params);
    }
}
