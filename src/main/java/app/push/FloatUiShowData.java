/*
 * Float UI show event message with type code 30 whose three string fields parse from and serialize
 * to JSON under keys matching their names. Setters return this so calls can be chained, and
 * TrackCallback forwards instances to the push core.
 */
package app.push;

import org.json.JSONException;

import org.json.JSONObject;

public class FloatUiShowData extends BaseMessage {
  public String messageId = "";
  public String pushId = "";
  public String fromPkg = "";

  public FloatUiShowData() {
    super(30);
  }

  /**
   * 获取fromPkg
   *
   * @return----fromPkg
   */
  public String getFromPkg() {
    return fromPkg;
  }

  /**
   * 获取messageId
   *
   * @return----messageId
   */
  public String getMessageId() {
    return messageId;
  }

  /**
   * 获取pushId
   *
   * @return----pushId
   */
  public String getPushId() {
    return pushId;
  }

  /**
   * 根据字符串解析出各值
   */
  public void parseJson(String json) {
    JSONObject jo;
    try {
      jo = new JSONObject(json);
      // The two ids go into locals and fromPkg is read last, before any other assignment. So bad
      // JSON or any missing key leaves every field unchanged, and the error is only printed.
      String parsedMessageId = jo.getString("messageId");
      String parsedPushId = jo.getString("pushId");
      fromPkg = jo.getString("fromPkg");
      messageId = parsedMessageId;
      pushId = parsedPushId;
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 设置fromPkg
   *
   * @param fromPkg----fromPkg
   * @return--this
   */
  public FloatUiShowData setFromPkg(String fromPkg) {
    this.fromPkg = fromPkg;
    return this;
  }

  /**
   * 设置messageId
   *
   * @param messageId----messageId
   * @return--this
   */
  public FloatUiShowData setMessageId(String messageId) {
    this.messageId = messageId;
    return this;
  }

  /**
   * 设置pushId
   *
   * @param pushId----pushId
   * @return--this
   */
  public FloatUiShowData setPushId(String pushId) {
    this.pushId = pushId;
    return this;
  }

  @Override public final String toJsonString() {
    // A put failure is printed and the partly filled object is still returned as a string.
    JSONObject jo = new JSONObject();
    try {
      jo.put("messageId", messageId);
      jo.put("pushId", pushId);
      jo.put("fromPkg", fromPkg);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return jo.toString();
  }
}
