// Stand-in for Tencent Shadow, the plugin loader (not served): its logger factory, writing to android.util.Log.
package com.tencent.shadow.core.common;

import android.util.Log;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(Class<?> clazz) {
        final String tag = clazz.getSimpleName();
        return new Logger() {
            @Override
            public void info(String msg) {
                Log.i(tag, msg);
            }

            @Override
            public void warn(String msg, Throwable t) {
                Log.w(tag, msg, t);
            }

            @Override
            public void error(String msg, Throwable t) {
                Log.e(tag, msg, t);
            }
        };
    }
}
