/*
 * Sends third-party message feedback by starting the resolved push package's service with an
 * explicit intent that carries the message type and a serialized string map.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

public class FeedbackSender {
  /**
   * 用于第三方消息反馈
   *
   * @param context 上下文
   * @param action 消息类型
   * @param msg 消息内容
   */
  public static void msgFeedBack(Context context, String action, HashMap<String, String> msg) {
    Intent intent = new Intent("com.elraro.push.action");
    Bundle bundle = new Bundle();
    bundle.putSerializable("map", msg);
    intent.putExtra("thrid_app_msg_type", action);
    intent.putExtras(bundle);
    intent.setPackage(PackageResolver.getPackageName(context));
    context.startService(intent);
  }
}
