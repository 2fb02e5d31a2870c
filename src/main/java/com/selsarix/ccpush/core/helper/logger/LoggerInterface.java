/*
 * Logging hook that takes a tag and a message, at info and warning levels.
 */
package com.selsarix.ccpush.core.helper.logger;

public interface LoggerInterface {
    public void info(String TAG, String msg);
    public void warning(String TAG, String msg);
}
