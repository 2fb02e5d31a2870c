/*
 * Maps each element-type constant's ordinal to a case number from 1 to 12, so a switch on the type
 * becomes a plain array lookup. The table is built once, when the class is initialised, and every
 * reader shares it through the public static array. A constant missing at run time leaves its slot
 * at zero through the caught NoSuchFieldError, and a zero slot matches no case.
 */
package ai.onnxruntime;

public final class b {
  public static final int[] $SwitchMap$ai$onnxruntime$OnnxJavaType =
      new int[OnnxJavaType.values().length];

  static {
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.FLOAT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.DOUBLE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.INT8.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.UINT8.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.INT16.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.INT32.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.INT64.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.BOOL.ordinal()] = 8;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.STRING.ordinal()] = 9;
    } catch (NoSuchFieldError e) {
    }
    // FLOAT16 and BFLOAT16 get their own cases here, 10 and 11, which pushes UNKNOWN to 12.
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.FLOAT16.ordinal()] = 10;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.BFLOAT16.ordinal()] = 11;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ai$onnxruntime$OnnxJavaType[OnnxJavaType.UNKNOWN.ordinal()] = 12;
    } catch (NoSuchFieldError e) {
    }
  }
}
