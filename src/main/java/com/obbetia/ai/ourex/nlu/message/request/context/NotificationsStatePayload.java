/*
 * Holds two notification state flags, whether notifications are enabled and whether the visual
 * indicator is persisted. Both are set either through the two-argument constructor or through
 * setters.
 */
package com.obbetia.ai.ourex.nlu.message.request.context;

import com.obbetia.ai.ourex.nlu.message.Payload;

/**
 * 通知状态上下文载荷
 */
public class NotificationsStatePayload extends Payload {
    /**
     * Both flags are false after the no-argument constructor until a setter runs.
     */
    private boolean isEnabled;
    private boolean isVisualIndicatorPersisted;

    /**
     * NotificationsStatePayload
     */
    public NotificationsStatePayload() {
    }

    /**
     * 获取是否使能通知
     */
    public boolean getIsEnabled() {
        return this.isEnabled;
    }

    /**
     * 获取是否持久化视觉指示
     */
    public boolean getIsVisualIndicatorPersisted() {
        return this.isVisualIndicatorPersisted;
    }

    /**
     * 设置是否使能通知
     */
    public void setIsEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }

    /**
     * 设置是否持久化视觉指示
     */
    public void setIsVisualIndicatorPersisted(boolean visualIndicatorPersisted) {
        this.isVisualIndicatorPersisted = visualIndicatorPersisted;
    }

    /**
     * NotificationsStatePayload（是否使能通知，是否持久化视觉指示）
     *
     * @param isEnabled 是否使能
     * @param isVisualIndicatorPersisted 是否持久化视觉指示
     */
    public NotificationsStatePayload(boolean isEnabled, boolean isVisualIndicatorPersisted) {
        // Gives a fully set payload in one call; no other state is involved.
        this.isEnabled = isEnabled;
        this.isVisualIndicatorPersisted = isVisualIndicatorPersisted;
    }
}
