/*
 * Receives log messages at four levels: warning, info, error and debug.
 */
package com.obbetia.framework.utils.internel.log;

public interface LogAppender {

    void logWarning(LogMessage message);
    void logInfo(LogMessage message);
    void logError(LogMessage message);
    void logDebug(LogMessage message);
    
}
