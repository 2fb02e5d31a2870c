/*
 * Carries one data string as a Payload, movable by IParcel after the Payload data or by Java
 * serialization. Equality needs the exact class, equal Payload state and equal data.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

public class EatFruit extends Payload implements Serializable {
  /**
   * A fixed stream version for Java serialization; changing it makes previously serialized objects
   * fail to load.
   */
  private static final long serialVersionUID = 1L;
  private String data;

  public EatFruit() {
  }

  public String getData() {
    return this.data;
  }

  public void setData(String data) {
    this.data = data;
  }

  @Override
  public int describeContents() {
    return super.describeContents();
  }

  public static final IParcelable.Creator<EatFruit> CREATOR = new IParcelable.Creator<EatFruit>() {

    @Override
    public EatFruit createFromParcel(IParcel source) {
      return new EatFruit(source);
    }

    @Override
    public EatFruit[] newArray(int size) {
      return new EatFruit[size];
    }
  };

  /**
   * The IParcel constructor reads the Payload part and then data, matching this order.
   */
  @Override
  public void writeToParcel(IParcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.data);
  }

  public EatFruit(IParcel in) {
    super(in);
    this.data = in.readString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    if (!super.equals(o))
      return false;
    EatFruit eatFruit = (EatFruit) o;
    return Objects.equals(data, eatFruit.data);
  }

  /**
   * Combines the Payload hash with data, so objects equal under equals hash alike; a null data
   * adds 0 through Objects.hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), data);
  }

  @Override
  public String toString() {
    return "EatFruit{" +
        "data='" + data + '\'' +
        "} " + super.toString();
  }
}
