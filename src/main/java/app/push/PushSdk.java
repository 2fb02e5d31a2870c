/*
 * Static entry point that owns one shared push core and one track callback. It passes init,
 * register and teardown on to that core.
 */
package app.push;

import android.content.Context;

import com.elraro.pushapisdk.PushCore;

public class PushSdk {
  public static final PushCore apiClient = new PushCore();
  public static final TrackCallback trackCallback = new TrackCallback();
  public static boolean debugEnabled = true;

  public static void debug(boolean enabled) {
    debugEnabled = enabled;
  }

  public static boolean getDebug() {
    return debugEnabled;
  }

  public static TrackCallback getTrack() {
    return trackCallback;
  }

  public static void init(Context context) {
    if (null != context) {
      apiClient.initialize(context);
    }
  }

  public static void onDestroy() {
    // Runs only while the core holds a context, and clearing the context last makes a second call
    // do nothing. Pending handler work is removed before its thread quits.
    PushCore core = apiClient;
    Context context = core.context;
    if (null != context) {
      core.sender._onDestroy(context);
      core.handler.removeCallbacksAndMessages(null);
      core.handler = null;
      core.handlerThread.quit();
      core.handlerThread = null;
      core.context = null;
    }
  }

  /**
   * SDK 注册。
   */
  public static void register(String fromPkg, String msgPkg) {
    apiClient._register(fromPkg, msgPkg);
  }
}
