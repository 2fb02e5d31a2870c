// Stand-in for the ByteDance AppLog SDK (not served): a sink for its log records.
package com.bytedance.applog.log;

public interface ILogProcessor {
    void onLog(LogRecord logRecord);
}
