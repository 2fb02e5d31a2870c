/*
 * Resolves a push id for a package, preferring the cached client id and otherwise querying the
 * content provider at the push URI.
 */
package app.push;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public class PushIdProvider {
  public static final String AUTHORITY = "com.elraro.push.PUSH";
  public static final String GET_PUSH_ID = "get_push_id";
  public static final Uri Content_OPEN_URL = Uri.parse("content://com.elraro.push.PUSH/get_push_id");

  public String getPushID(Context context, String fromPkg, String msgPkg) {
    ClientIdManager.init(context);

    String uuid = ClientIdManager.getClientId(context);
    // When a client id exists, the result is that id with msgPkg appended; for example, id abc and
    // msgPkg x.y give abcx.y, and fromPkg is then used only in the log.
    if (TextUtils.isEmpty(uuid)) return getPushID(context, fromPkg);

    PushLog.i("getPushID, 2 pkg = " + fromPkg + ", id = " + uuid + msgPkg);
    return new StringBuilder().append(uuid).append(msgPkg).toString();
  }

  public String getPushID(Context context, String fromPkg) {
    Cursor cursor = null;
    String id = "";
    try {
      cursor =
          context.getContentResolver()
              .query(Content_OPEN_URL, new String[] {"push_id"}, "pkg = ?", new String[] {fromPkg}, null);
      // Only column 0 of the first row is used. No row, a null cursor or a failed query all return
      // an empty string.
      if (null != cursor && cursor.moveToFirst()) {
        id = cursor.getString(0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (null != cursor) cursor.close();
    }
    PushLog.i("getPushID, 1 pkg = " + fromPkg + ", id = " + id);
    return id;
  }
}
