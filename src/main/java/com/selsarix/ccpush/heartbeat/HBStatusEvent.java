/*
 * Mutable heartbeat state that HBStatusEnum updates: current interval, maximum, step, success
 * count, state and a reconnect flag. The setters return this so the enum can chain updates.
 * HeartBeatManager stores the object as JSON, and HeartBeatScheduler.startHB reads it back.
 */
package com.selsarix.ccpush.heartbeat;

import java.io.Serializable;

import app.player.log.Logger2;

public class HBStatusEvent implements Serializable {
    /**
     * count starts at 1, not 0, and resets to 1, which fixes how many successes at the maximum
     * INCREASE needs before BEST.
     */
    private static final int INIT_COUNT = 1;

    private int count = INIT_COUNT;
    private int maxHB;
    private int curHB;
    private int hbStep;
    private boolean reConnect = false;

    private HBStatusEnum mStatus;

    public HBStatusEvent() {
        this(0);
    }

    public HBStatusEvent(int hb) {
        Logger2.i("HBStatusEvent, localHB = " + hb);
        this.mStatus = HBStatusEnum.INIT;
        this.maxHB = HeartBeatConfig.getMaxHB();
        // A saved value is halved (at least 30), a value of 0 or less gives 60, and the result is
        // capped at maxHB. For example, hb 600 gives 300, and hb 0 with maxHB 1200 gives 60 and
        // step (1200-60)/6 = 190, clamped to 120.
        this.curHB = Math.min(mStatus.computeHbValue(hb), maxHB);
        this.hbStep = computeHbStep(maxHB, this.curHB);

        Logger2.i("HBStatusEvent, hbStep = " + hbStep + ", cur hbValue = " + curHB + ", max = " + maxHB);
    }

    public int getCount() {
        return count;
    }

    public int getCurHB() {
        return curHB;
    }

    public int getHbStep() {
        return hbStep;
    }

    public int getMaxHB() {
        return maxHB;
    }

    public HBStatusEnum getStatus() {
        return mStatus;
    }

    public HBStatusEvent increaseCount() {
        count++;
        return this;
    }

    public HBStatusEvent increaseHB() {
        // Grows by one step but never past maxHB: cur 1140, step 120 and max 1200 give 1200.
        return setCurHB(Math.min(getCurHB() + getHbStep(), getMaxHB()));
    }

    public boolean isBest() {
        return this.mStatus == HBStatusEnum.BEST;
    }

    public boolean isReConnect() {
        return reConnect;
    }

    public HBStatusEvent resetCount() {
        count = INIT_COUNT;
        return this;
    }

    public HBStatusEvent setCurHB(int cur) {
        curHB = cur;
        return this;
    }

    public HBStatusEvent setHbStep(int hbStep) {
        this.hbStep = hbStep;
        return this;
    }

    public HBStatusEvent setMaxHb(int max) {
        maxHB = max;
        return this;
    }

    public HBStatusEvent setReConnect(boolean reConnect) {
        this.reConnect = reConnect;
        return this;
    }

    public HBStatusEvent setStatus(HBStatusEnum status) {
        mStatus = status;
        return this;
    }

    public String toPrintString() {
        return "curHb = " + curHB
                + " | hbStep = " + hbStep
                + " | maxHb = " + maxHB
                + " | status = " + mStatus.name()
                + " | count = " + count
                + " | reConnect = " + reConnect;
    }

    @Override
    public String toString() {
        return "HBStatusEvent{"
                + "count=" + count
                + ", maxHB=" + maxHB
                + ", curHB=" + curHB
                + ", hbStep=" + hbStep
                + ", reConnect=" + reConnect
                + ", mStatus=" + mStatus
                + '}';
    }

    private int computeHbStep(int max, int curHB) {
        // A non-positive maximum skips the enum formula and uses a step of 60.
        if (max > 0) {
            return mStatus.computeHbStep(max, curHB);
        }
        return 60;
    }
}
