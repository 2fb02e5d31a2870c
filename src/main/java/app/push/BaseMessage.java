/*
 * Abstract push message that carries a fixed integer type code and must serialize itself to JSON.
 */
package app.push;

public abstract class BaseMessage {
  public final int dataType;

  public BaseMessage(int dataType) {
    this.dataType = dataType;
  }

  public int getDataType() {
    return dataType;
  }

  public abstract String toJsonString();
}
