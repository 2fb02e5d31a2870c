/*
 * Drives the heartbeat state machine. startHB builds the first event from stored values, receiveHB
 * feeds a success, and the timer task feeds a failure. Each result goes through handleHbEvent2,
 * which updates the state, hands it to HeartBeatManager, tells the listener and queues the next
 * timeout. startHB must run before receiveHB or the timer, because both use curEvent.
 */
package com.selsarix.ccpush.heartbeat;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import json.JsonUtils;
import app.player.log.Logger2;
import app.storage.StorageHelper;
import app.account.RunnableDispatcher;

public class HeartBeatScheduler {
    public final IHeartBeatListener listener;

    public HeartBeatScheduler(IHeartBeatListener listener) {
        this.listener = listener;
        // Replaces any running executor, then starts a single-thread executor with a
        // RunnableDispatcher for this scheduler.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
            executor = null;
        }

        running.set(true);
        executor = Executors.newSingleThreadExecutor();
        executor.submit(new RunnableDispatcher(this, 12));
    }

    /**
     * One task object is reused for every timeout; set overwrites its fields and ignores seq.
     */
    public final HbTimerTask timerTask = new HbTimerTask();
    public int nextMsgId = -1;

    public HBStatusEvent curEvent;
    public final Object lock = new Object();
    public ExecutorService executor;
    public final AtomicBoolean running = new AtomicBoolean(false);

    public HashMap<Integer, HbTask> pendingTasks;

    public final void addMessage(HBStatusEvent status) {
        // The timeout is the interval plus five seconds, in milliseconds: curHB 60 gives 65000.
        int waitTime = (status.getCurHB() + 5) * 1000;

        // Key 1 is always used, so pendingTasks holds at most one timeout, which receiveHB and
        // startHB remove by the same key.
        int msgId = 1;
        HbTask pendingMessage;
        synchronized (this) {
            pendingMessage = timerTask.set(++nextMsgId, msgId, waitTime);
        }
        synchronized (this.lock) {
            if (pendingTasks == null) {
                pendingTasks = new HashMap<>();
            }
            pendingTasks.put(pendingMessage.msgId, pendingMessage);
        }

        synchronized (this.lock) {
            Logger2.info("addMessage,lockObject notifyAll");
            lock.notifyAll();
        }
    }

    public final synchronized void handleHbEvent2(HBStatusEvent oldStatus, boolean isHBOk) {
        final StringBuilder curHeartEvent2 = new StringBuilder();
        curHeartEvent2.append("handleHbEvent(), ")
                .append(isHBOk).append(" - ")
                .append(oldStatus.toPrintString());
        Logger2.i(curHeartEvent2.toString());

        // handleEvent returns the same object it was given, so curEvent already reflects the new
        // state.
        HBStatusEvent newEvent = oldStatus.getStatus().handleEvent(oldStatus, isHBOk);

        // HeartBeatManager does not record a reconnect result, but the listener is still notified
        // and a new timeout is still queued.
        if (!newEvent.isReConnect()) {
            HeartBeatManager.getInstance().setEvent(newEvent, isHBOk);
        }

        notifyEvent(newEvent);// 回调通知状态变动
        addMessage(newEvent);
    }

    public final void notifyEvent(HBStatusEvent status) {
        IHeartBeatListener localListener = this.listener;

        // An exception from notifyHeartEvent skips sendHB; errors here, including a null listener,
        // are logged rather than thrown.
        try {
            localListener.notifyHeartEvent(status);
            localListener.sendHB(status.getCurHB());
        } catch (Exception e) {
            Logger2.w("sendEvent(), exception == " + e.getMessage());
            e.printStackTrace();
        }

    }

    public void destroy() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }

        running.set(false);
        synchronized (lock) {
            if (pendingTasks != null) {
                pendingTasks.clear();
            }
        }
    }

    public void receiveHB() {
        // A pending immediate-send flag swallows this beat: the flag is cleared and the state
        // machine does not advance.
        if (HeartBeatManager.getInstance().isSendHbImmediately()) {
            Logger2.i("receiveHB(), sendHbImmediately -- break");
            HeartBeatManager.getInstance().setSendHbImmediately(false);
            return;
        }
        synchronized (lock) {
            if (pendingTasks != null) {
                pendingTasks.remove(1);
            }
        }

        handleHbEvent2(curEvent, true);
    }

    public synchronized void startHB() {
        // Prefers the saved best interval. If that is 0, it falls back to curHB from the last
        // saved event; if that is missing too, lastHB stays 0, which the constructor turns into
        // 60.
        int lastHB = StorageHelper.getInt(HeartBeatManager.KEY_BEST_HB, 0);
        if (lastHB <= 0) {
            String lastHBTemp = StorageHelper.getString(HeartBeatManager.KEY_CUR_HB, null);
            HBStatusEvent event = JsonUtils.fromJson(lastHBTemp, HBStatusEvent.class);
            Logger2.i("startHB(), last hb = " + event);
            if (event != null) {
                lastHB = event.getCurHB();
            }
        }
        curEvent = new HBStatusEvent(lastHB).setStatus(HBStatusEnum.INIT);

        synchronized (lock) {
            if (pendingTasks != null) {
                pendingTasks.remove(1);
            }
        }

        notifyEvent(curEvent);
        addMessage(curEvent);
    }

    public abstract static class HbTask {
        public int msgId;
        public int delayMs;

        public HbTask() {
        }

        public HbTask(int seq, int msgId, int delayMs) {
            this.msgId = msgId;
            this.delayMs = delayMs;
        }

        public abstract void run();
    }

    public class HbTimerTask extends HbTask {
        public HbTimerTask() {
        }

        public HbTimerTask(int seq, int msgId, int delayMs) {
            super(seq, msgId, delayMs);
        }

        /**
         * A timeout counts as a failed beat for the current event.
         */
        @Override
        public final void run() {
            // 本地心跳检测机制
            handleHbEvent2(curEvent, false);
        }

        public HbTimerTask set(int seq, int msgId, int delayMs) {
            this.msgId = msgId;
            this.delayMs = delayMs;
            return this;
        }
    }
}
