/*
 * Holds two lookup tables that turn enum constants into small case numbers, so code that switches
 * on a map value type or on an element type can index an int array by the constant's ordinal. Each
 * array is sized to its enum's constant count at run time, and every entry starts at zero. Each
 * assignment sits in its own try block, so a constant absent from the enum at run time raises
 * NoSuchFieldError only for that slot, which stays zero and matches no case.
 */
package ai.onnxruntime;

public final class a_2 {
  public static final int[] $SwitchMap$ai$onnxruntime$OnnxMap$OnnxMapValueType =
      new int[OnnxMap.OnnxMapValueType.values().length];
  public static final int[] $SwitchMap$ai$onnxruntime$OnnxJavaType;

  static {
    try {
      $SwitchMap$ai$onnxruntime$OnnxMap$OnnxMapValueType[OnnxMap.OnnxMapValueType.STRING.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxMap$OnnxMapValueType[OnnxMap.OnnxMapValueType.LONG.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxMap$OnnxMapValueType[OnnxMap.OnnxMapValueType.FLOAT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxMap$OnnxMapValueType[OnnxMap.OnnxMapValueType.DOUBLE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    // Case numbers come from listing position, not from ordinals: the slot at FLOAT's ordinal
    // holds 1 whatever that ordinal is.
    $SwitchMap$ai$onnxruntime$OnnxJavaType = new int[OnnxJavaType.values().length];
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.FLOAT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.DOUBLE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.INT64.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.STRING.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.UINT8.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.INT8.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.INT16.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.INT32.ordinal()] = 8;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.BOOL.ordinal()] = 9;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.UNKNOWN.ordinal()] = 10;
    } catch (NoSuchFieldError e) {
    }
  }
}
