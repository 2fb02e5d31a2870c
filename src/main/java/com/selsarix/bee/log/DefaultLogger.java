package com.selsarix.bee.log;

import android.util.Log;

import com.selsarix.bee.ILogger;

public class DefaultLogger implements ILogger {
    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void printStackTrace(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
