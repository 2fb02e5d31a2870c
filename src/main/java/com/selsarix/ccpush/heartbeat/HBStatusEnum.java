/*
 * State machine that adjusts the heartbeat interval, in seconds, after each beat result. Each
 * constant's handleEvent changes the shared HBStatusEvent in place and returns that same object.
 * The helper methods clamp steps to the range 30 to 120 and keep intervals at 30 or more.
 */
package com.selsarix.ccpush.heartbeat;

/**
 * 发送心跳间隔的状态机
 * 间隔时间单位：秒
 * 当前值：curHB; 最大值：maxHB（后台配置，默认1200）;
 * 每次递增数值：hbStep = (maxHB - curHB)/6，并且钳制在[30,120]
 * 当前状态：status
 * <p>
 * INIT：成功进入INCREASE并递增当前值；失败则重连
 * <p>
 * INCREASE：成功且当前值小于最大值时递增；到达最大值后count++，count >= 3时进入BEST
 * INCREASE失败：maxHB = curHB - hbStep（最小30），curHB重置为30，重新计算步长，回到INIT
 * <p>
 * BEST：成功count++；失败进入RETRY，curHB = 30
 * <p>
 * RETRY：成功回到INIT，curHB = maxHB/2（最小30）；失败则重连
 */
public enum HBStatusEnum {
    INIT {//初始发送心跳状态
        @Override
        public HBStatusEvent handleEvent(HBStatusEvent status, boolean isHBOk) {
            if (isHBOk) {//成功，
                status.setStatus(INCREASE).increaseHB();
            } else {
                status.setReConnect(true);
            }
            return status;
        }
    },
    INCREASE {//递增状态
        @Override
        public HBStatusEvent handleEvent(HBStatusEvent status, boolean isHBOk) {
            // On failure, the chain runs left to right: maxHB is computed from the old curHB and
            // step, then curHB becomes 30, then the step is computed from the new values. For
            // example, cur 540 with step 120 gives max 420, cur 30 and step (420-30)/6 = 65.
            if (isHBOk) {
                // Successes only count once curHB has reached maxHB. With count entering at 1, the
                // first two raise it to 3, and the third moves to BEST and resets count to 1.
                if (status.getCurHB() >= status.getMaxHB()) {
                    if (status.getCount() >= 3) {
                        status.setStatus(BEST).resetCount();
                    } else {
                        status.increaseCount();
                    }
                } else {
                    status.increaseHB();
                }
            } else {
                //重置回初始的值 并调整递增的步长
                status.setStatus(INIT)
                        .resetCount()
                        .setMaxHb(getRealHb(status.getCurHB() - status.getHbStep()))
                        .setCurHB(30)
                        .setHbStep(computeHbStep(status.getMaxHB(), status.getCurHB()));
            }
            return status;
        }
    },
    BEST {//连续N次成功
        @Override
        public HBStatusEvent handleEvent(HBStatusEvent status, boolean isHBOk) {
            if (isHBOk) {
                status.increaseCount();
            } else {
                // Only curHB drops to 30; maxHB, step and count keep their values until RETRY
                // succeeds.
                status.setStatus(RETRY).setCurHB(30);
            }
            return status;
        }
    },
    RETRY {//重试状态
        @Override
        public HBStatusEvent handleEvent(HBStatusEvent status, boolean isHBOk) {
            if (isHBOk) {//成功，重置到初始状态
                // The interval restarts at half of maxHB (at least 30, or 60 if maxHB is not
                // positive). For example, maxHB 420 gives cur 210 and step 35.
                status.setStatus(INIT).resetCount()
                        .setCurHB(computeHbValue(status.getMaxHB()))
                        .setHbStep(computeHbStep(status.getMaxHB(), status.getCurHB()));
            } else {//失败，重连
                status.setReConnect(true);
            }
            return status;
        }
    };

    public abstract HBStatusEvent handleEvent(HBStatusEvent status, boolean isHBOk);

    public int computeHbStep(int max, int curHB) {
        return getRealStep((max - curHB) / 6);
    }

    public int computeHbValue(int max) {
        if (max > 0) {
            return getRealHb(max / 2);
        }
        return 60;
    }

    public int getRealStep(int step) {
        if (step < 30) {
            return 30;
        } else if (step > 120) {
            return 120;
        }
        return step;
    }

    public int getRealHb(int hb) {
        return Math.max(hb, 30);
    }
}
