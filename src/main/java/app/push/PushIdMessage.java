/*
 * Push-id message with type code 1 that serializes its single push id under the key push_id and
 * has no parse method.
 */
package app.push;

import org.json.JSONException;

import org.json.JSONObject;

public class PushIdMessage extends BaseMessage {
  public String pushId = "";

  public PushIdMessage() {
    super(1);
  }

  public String getPushId() {
    return pushId;
  }

  public void setPushId(String pushId) {
    this.pushId = pushId;
  }

  @Override public final String toJsonString() {
    JSONObject jo = new JSONObject();
    try {
      jo.put("push_id", pushId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jo.toString();
  }
}
