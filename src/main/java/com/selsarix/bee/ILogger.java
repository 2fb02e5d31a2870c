package com.selsarix.bee;

public interface ILogger {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void e(String tag, String msg);

    void printStackTrace(String tag, Throwable e);
}
