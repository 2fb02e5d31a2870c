/*
 * Caches a client id read from system properties and keeps it current by watching the push content
 * URI; the static fields are shared by all callers. getClientId reads it lazily, and init
 * registers a single observer whose onChange re-reads the properties. Both act only when
 * PackageResolver reports client-id support.
 */
package app.push;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class ClientIdManager {
  public static String clientId;
  public static ClientIdObserver observer;

  // Reads the client id from system properties via reflection.
  public static void refreshClientId() {
    try {
      Class<?> cls = Class.forName("android.os.SystemProperties");
      Method method = cls.getMethod("get", String.class, String.class);
      // The second property is read only when the first gives empty or null; an exception before
      // an assignment keeps the prior cached value.
      clientId = (String) method.invoke(null, "persist.third.push_client_id", null);
      if (TextUtils.isEmpty(clientId))
        clientId = (String) method.invoke(null, "persist.sys.push_client_id", null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static String getClientId(Context context) {
    // Refreshes only while the cache is empty; once an id is cached, later changes arrive only
    // through the observer.
    if (PackageResolver.isSupportClientId(context) && TextUtils.isEmpty(clientId)) refreshClientId();
    return clientId;
  }

  public static void init(Context context) {
    if (!PackageResolver.isSupportClientId(context)) return;

    PushLog.i("init(), registerPushObserver, " + observer);
    if (null == observer) {
      // Uses the caller's looper if it has one, otherwise the main looper; onChange callbacks run
      // on that looper's thread.
      Looper curLp = Looper.myLooper();
      if (null == curLp) curLp = Looper.getMainLooper();
      try {
        observer = new ClientIdObserver(new Handler(curLp));
        context.getContentResolver().registerContentObserver(PushIdProvider.Content_OPEN_URL, true, observer);
      } catch (Exception e) {
        PushLog.i("registerPushObserver, exception = " + e.getMessage());
      }
    }
  }

  public static class ClientIdObserver extends ContentObserver {
    public ClientIdObserver(Handler handler) {
      super(handler);
    }

    @Override public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      refreshClientId();
      PushLog.i("onChange(), client id = " + clientId);
    }
  }
}
