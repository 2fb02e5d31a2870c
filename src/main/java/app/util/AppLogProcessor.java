/*
 * Sends log records from the AppLog library to Android logcat under the tag "AppLog", picking the
 * logcat priority from the record's numeric level. The constructor also sends one record through
 * the same path when the object is created.
 */
package app.util;

import android.util.Log;

import com.bytedance.applog.log.ILogProcessor;

import com.bytedance.applog.log.LogRecord;

public class AppLogProcessor implements ILogProcessor {
    public AppLogProcessor(com.bytedance.applog.InitConfig appConfig) {
        // This record has level 1, so onLog sends it to the default branch and logs it with Log.d.
        // The appended value is the literal false, so the message always ends in "false".
        onLog(LogRecord.builder()
                .appId(appConfig.getAid())
                .level(1)
                .thread(Thread.currentThread().getName())
                .message(new StringBuilder("Console logger debug is:")
                        .append(false)
                        .toString())
                .build());
    }

    @Override
    public void onLog(LogRecord logRecord) {
        // Level 2 maps to info, 3 to warn, and 4 or 5 to error, the last two passing the record's
        // throwable along. Any other value, such as 1, falls to debug.
        switch (logRecord.getLevel()) {
            case 2:
                Log.i("AppLog", logRecord.toLiteString());
                break;
            case 3:
                Log.w("AppLog", logRecord.toLiteString(), logRecord.getThrowable());
                break;
            case 4:
            case 5:
                Log.e("AppLog", logRecord.toLiteString(), logRecord.getThrowable());
                break;
            default:
                Log.d("AppLog", logRecord.toLiteString());
                break;
        }
    }
}
