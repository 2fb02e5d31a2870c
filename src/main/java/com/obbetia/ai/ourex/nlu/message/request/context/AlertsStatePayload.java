/*
 * Holds two alert lists, all alerts and the active ones, as a payload; both references are final
 * and only the constructor sets them.
 */
package com.obbetia.ai.ourex.nlu.message.request.context;

import com.obbetia.ai.ourex.nlu.message.Alert;
import com.obbetia.ai.ourex.nlu.message.Payload;

import java.util.List;

/**
 * 警报状态负载
 */
public class AlertsStatePayload extends Payload {
    private final List<Alert> allAlerts;
    private final List<Alert> activeAlerts;

    /**
     * AlertsStatePayload
     *
     * @param allAlerts 所有警报
     * @param activeAlerts 活动警报
     */
    public AlertsStatePayload(List<Alert> allAlerts, List<Alert> activeAlerts) {
        // Stores the lists as passed, with no copy or null check.
        this.allAlerts = allAlerts;
        this.activeAlerts = activeAlerts;
    }

    /**
     * 获取所有活动警报
     */
    public List<Alert> getActiveAlerts() {
        return this.activeAlerts;
    }

    /**
     * 获取所有警报
     */
    public List<Alert> getAllAlerts() {
        return this.allAlerts;
    }
}
