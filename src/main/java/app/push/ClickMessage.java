/*
 * Click-event message with type code 10 whose four string fields round-trip through JSON under
 * keys matching their names. parseJson fills them from a JSON string and toJsonString writes them
 * back. Every field starts as an empty string and becomes null only if a setter is given null.
 */
package app.push;

import org.json.JSONException;

import org.json.JSONObject;

public class ClickMessage extends BaseMessage {
  public String messageId = "";
  public String pushId = "";
  public String pkgName = "";
  public String time = "";

  public ClickMessage() {
    super(10);
  }

  /**
   * 获取messageId
   */
  public String getMessageId() {
    return messageId;
  }

  /**
   * 获取pkgName
   */
  public String getPkgName() {
    return pkgName;
  }

  /**
   * 获取pushId
   */
  public String getPushId() {
    return pushId;
  }

  /**
   * 获取时间
   */
  public String getTime() {
    return time;
  }

  /**
   * 根据字符串解析出各值
   */
  public void parseJson(String json) {
    // The first three values go into locals and time is read before any field is assigned. So bad
    // JSON or a missing key throws before anything changes, the message keeps all its old values,
    // and the error is only printed.
    JSONObject jo;
    try {
      jo = new JSONObject(json);
      String parsedMessageId = jo.getString("messageId");
      String parsedPushId = jo.getString("pushId");
      String parsedPkgName = jo.getString("pkgName");
      time = jo.getString("time");
      messageId = parsedMessageId;
      pushId = parsedPushId;
      pkgName = parsedPkgName;
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 设置messageId
   *
   * @param messageId--messageId
   */
  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  /**
   * 设置pkgName
   *
   * @param pkgName--pkgName
   */
  public void setPkgName(String pkgName) {
    this.pkgName = pkgName;
  }

  /**
   * 设置pushId
   *
   * @param pushId--pushId
   */
  public void setPushId(String pushId) {
    this.pushId = pushId;
  }

  /**
   * 设置时间
   */
  public void setTime(String time) {
    this.time = time;
  }

  @Override public final String toJsonString() {
    JSONObject jo = new JSONObject();
    // A put failure is printed and whatever was added so far is still returned as a string.
    try {
      jo.put("messageId", messageId);
      jo.put("pushId", pushId);
      jo.put("pkgName", pkgName);
      jo.put("time", time);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return jo.toString();
  }
}
