/*
 * Contract for a mic controller reacting to speech start and end, wakeup mode and keyed settings;
 * SelvaFenRegistry resolves one per mic id.
 */
package com.obbetia.ai.ourex.common.selvafen;

public interface ISelvaFenController {
    String getVersion();

    boolean handleOnBeginningOfSpeech();
    boolean handleWakeupModeEnable(boolean enable);
    boolean handleOnEndOfSpeech();
    boolean handleOther(String key, Object value);
    boolean updateVersion(String version);
}
