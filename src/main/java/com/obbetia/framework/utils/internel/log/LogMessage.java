package com.obbetia.framework.utils.internel.log;

/** One log entry handed to a LogAppender: its tag and its text. */
public class LogMessage {
    public final String tag;
    public final String message;

    public LogMessage(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }
}
