// Stand-in for Tencent Shadow, the plugin loader (not served): its logger.
package com.tencent.shadow.core.common;

public interface Logger {
    void info(String msg);

    void warn(String msg, Throwable t);

    void error(String msg, Throwable t);
}
