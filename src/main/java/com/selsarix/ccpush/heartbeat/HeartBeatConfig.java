/*
 * Process-wide maximum heartbeat interval in seconds, default 1200, read each time an
 * HBStatusEvent is built.
 */
package com.selsarix.ccpush.heartbeat;

/**
 * 心跳的配置数据
 */
public class HeartBeatConfig {
    public static int maxHB = 1200;

    public static int getMaxHB() {
        return maxHB;
    }

    public static void setMaxHB(int maxHB) {
        HeartBeatConfig.maxHB = maxHB;
    }
}
