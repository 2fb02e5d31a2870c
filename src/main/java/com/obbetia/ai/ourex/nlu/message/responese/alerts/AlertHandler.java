package com.obbetia.ai.ourex.nlu.message.responese.alerts;

/**
 * An alert handler.
 */
public interface AlertHandler {

    /**
     * Start alert.
     */
     void startAlert(final String payload);

    /**
     * Stop alert.
     */
     void stopAlert(final String payload);
}
