/*
 * Tells the push content provider to enter or leave a named scene. It invokes a provider method
 * with a bundle that holds the scene name and turns the reply into a boolean.
 */
package app.push;

import android.content.ContentProviderClient;
import android.content.Context;
import android.os.Bundle;

public class SceneNotifier {
  public static final String KEY_SCENE = "scene";
  public static final String NOTIFY_ENTER = "notify_enter";
  public static final String NOTIFY_EXIT = "notify_exit";

  public static boolean callProvider(Context context, String method, Bundle bundle) {
    ContentProviderClient client = null;
    try {
      client =
          context.getContentResolver().acquireUnstableContentProviderClient(PushIdProvider.Content_OPEN_URL);
      Bundle result = client.call(method, null, bundle);
      return parseResult(result);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    } finally {
      // Closing in finally releases the client on both success and failure, and any error from
      // close is swallowed.
      if (null != client) {
        try {
          client.close();
        } catch (Exception ignored) {}
      }
    }
  }

  public static boolean parseResult(Bundle result) {
    if (null == result || result.isEmpty()) {
      PushLog.w("call(), result == null or empty");
      return false;
    }
    try {
      // A reply that lacks the result key reads as false.
      return result.getBoolean("result");
    } catch (Exception e) {
      PushLog.w("call(), exception = " + e.getMessage());
    }
    return false;
  }

  /**
   * 通过 push 的 ContentProvider 通知其进入指定场景。
   *
   * @param context 上下文对象
   * @param scene 场景名称
   * @return 是否成功
   */
  public boolean notifyEnter(Context context, String scene) {
    Bundle arg = new Bundle();
    arg.putString(KEY_SCENE, scene);
    return callProvider(context, NOTIFY_ENTER, arg);
  }

  /**
   * 通过 push 的 ContentProvider 通知其退出指定场景。
   *
   * @param context 上下文对象
   * @param scene 场景名称
   * @return 是否成功
   */
  public boolean notifyExit(Context context, String scene) {
    Bundle arg = new Bundle();
    arg.putString(KEY_SCENE, scene);
    return callProvider(context, NOTIFY_EXIT, arg);
  }
}
