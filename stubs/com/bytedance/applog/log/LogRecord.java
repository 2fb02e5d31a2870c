// Stand-in for the ByteDance AppLog SDK (not served): one log record and its builder.
package com.bytedance.applog.log;

public class LogRecord {
    private String appId;
    private int level;
    private String thread;
    private String message;
    private final Throwable throwable = null;

    public static Builder builder() {
        return new Builder();
    }

    public int getLevel() {
        return level;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String toLiteString() {
        return "[" + appId + "] [" + thread + "] " + message;
    }

    public static class Builder {
        private final LogRecord record = new LogRecord();

        public Builder appId(String appId) {
            record.appId = appId;
            return this;
        }

        public Builder level(int level) {
            record.level = level;
            return this;
        }

        public Builder thread(String thread) {
            record.thread = thread;
            return this;
        }

        public Builder message(String message) {
            record.message = message;
            return this;
        }

        public LogRecord build() {
            return record;
        }
    }
}
