/*
 * Singleton that records heartbeat results handed over by HeartBeatScheduler and saves them
 * through StorageHelper. It keeps a history of states since the last failure and stores the
 * interval under KEY_BEST_HB when BEST is first reached. It always writes the whole event as JSON
 * under KEY_CUR_HB for the next startHB. The handle methods only log; the scheduler reads and
 * clears the immediate-send flag.
 */
package com.selsarix.ccpush.heartbeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import collect.CollectHelper;
import json.JsonUtils;
import app.player.log.Logger2;
import app.storage.StorageHelper;

public final class HeartBeatManager {
    public static final HeartBeatManager instance = new HeartBeatManager();
    public static final String KEY_BEST_HB = "heart_beat_time";
    public static final String KEY_CUR_HB = "cur_heart_beat";

    public static HeartBeatManager getInstance() {
        return instance;
    }

    public HBStatusEvent event;
    public int lastHbValue = 0;
    public int bestCount = 0;
    public final ArrayList<HBStatusEnum> statusHistory = new ArrayList<>();
    public final AtomicBoolean sendHbImmediately = new AtomicBoolean(false);

    /**
     * True unless the last recorded state is BEST, which keeps repeated BEST events from being
     * appended or rewriting the saved best value.
     */
    public final boolean shouldSubmit() {
        synchronized (statusHistory) {
            return statusHistory.isEmpty()
                    // 最后一次不是 BEST
                    || statusHistory.get(statusHistory.size() - 1) != HBStatusEnum.BEST;
        }
    }

    /**
     * Seeds the history with INIT, so shouldSubmit sees a non-BEST last entry after construction
     * and after every failure.
     */
    public final void resetStatus() {
        synchronized (statusHistory) {
            statusHistory.clear();
            statusHistory.add(HBStatusEnum.INIT);
        }
    }

    public static void logSubmitCurrent(String action) {
        Logger2.i("submitHbCurrent(), no submit, action = " + action);
    }

    public void handleAppCrash() {
        logSubmitCurrent("app_crash");
    }

    public void handleMsgReceive() {
        logSubmitCurrent("receive_msg");
    }

    public void handleOnTrimMemory() {
        logSubmitCurrent("trim_memory_complete");
    }

    public void handlePowerOff() {
        logSubmitCurrent("power_off");
    }

    public void handleStartTestUi() {
        logSubmitCurrent("start_test_ui");
    }

    public HeartBeatManager() {
        resetStatus();
    }

    /**
     * Packs status, result and the interval as strings and passes them to CollectHelper under the
     * name PushHbReInit.
     */
    public void handleThirdHb(String status, int hbValue, boolean result) {
        HashMap<String, String> param = new HashMap<>();
        param.put("status", status);
        param.put("result", String.valueOf(result));
        param.put("hb_cur_value", String.valueOf(hbValue));
        CollectHelper.add("PushHbReInit", param);
    }

    public boolean isSendHbImmediately() {
        synchronized (sendHbImmediately) {
            return sendHbImmediately.get();
        }
    }

    /**
     * isConnected is the beat result. On failure, the saved best value is removed unless the last
     * recorded state was BEST, and then the history restarts. For example, a history of INIT,
     * INCREASE, BEST followed by a failed BEST beat keeps the stored best interval.
     */
    public void setEvent(HBStatusEvent event, boolean isConnected) {
        this.event = event;
        if (isConnected) {
            this.lastHbValue = event.getCurHB();
            if (event.isBest()) {
                this.bestCount = event.getCount();
            }

            if (shouldSubmit()) {
                synchronized (statusHistory) {
                    statusHistory.add(event.getStatus());
                }
                // 最优状态：保存当前心跳值
                if (event.isBest()) {
                    Logger2.i("submitHbBest(), no submit, hbValue = " + event.getCurHB() + ", bestCount = " + event.getCount());
                    StorageHelper.setInt(KEY_BEST_HB, event.getCurHB());
                }
            }
        } else {
            // 心跳失败：清除保存的最优心跳值
            if (shouldSubmit()) {
                StorageHelper.remove(KEY_BEST_HB);
            }

            Logger2.i("submitHbInit(), no submit, hbValue = " + this.lastHbValue + ", bestCount = " + this.bestCount);
            resetStatus();
        }
        StorageHelper.setString(KEY_CUR_HB, JsonUtils.toJson(this.event));
    }

    public void setSendHbImmediately(boolean flag) {
        synchronized (sendHbImmediately) {
            sendHbImmediately.set(flag);
        }
    }
}
