/*
 * Logs under one tag: info lines only in debug mode, warnings always.
 */
package app.push;

import android.util.Log;

public final class PushLog {
  private static final String TAG = "CCPUSH_SDK";

  public static void i(String msg) {
    if (PushSdk.getDebug()) Log.i(TAG, msg);
  }

  public static void w(String msg) {
    Log.w(TAG, msg);
  }
}
