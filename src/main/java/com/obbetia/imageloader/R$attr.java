/*
 * Holds integer attribute ids as public static fields, one per named attribute such as
 * fadeDuration or roundAsCircle, for code that looks them up by name. The values rise in field
 * order, and the arrays in R$styleable reuse these same values.
 */
package com.obbetia.imageloader;

public final class R$attr {
    /**
     * actualImageResource and actualImageUri appear only in the SimpleDraweeView array in
     * R$styleable; every other field here appears in both of its arrays. Changing a value here
     * without the matching array entry leaves those index constants pointing at a different id.
     */
    public static int actualImageResource = 2130968614;
    public static int actualImageScaleType = 2130968615;
    public static int actualImageUri = 2130968616;
    public static int backgroundImage = 2130968646;
    public static int fadeDuration = 2130968807;
    public static int failureImage = 2130968808;
    public static int failureImageScaleType = 2130968809;
    public static int overlayImage = 2130969066;
    public static int placeholderImage = 2130969084;
    public static int placeholderImageScaleType = 2130969085;
    public static int pressedStateOverlayImage = 2130969093;
    public static int progressBarAutoRotateInterval = 2130969094;
    public static int progressBarImage = 2130969095;
    public static int progressBarImageScaleType = 2130969096;
    public static int retryImage = 2130969160;
    public static int retryImageScaleType = 2130969161;
    public static int roundAsCircle = 2130969166;
    public static int roundBottomEnd = 2130969167;
    public static int roundBottomLeft = 2130969168;
    public static int roundBottomRight = 2130969169;
    public static int roundBottomStart = 2130969170;
    public static int roundTopEnd = 2130969172;
    public static int roundTopLeft = 2130969173;
    public static int roundTopRight = 2130969174;
    public static int roundTopStart = 2130969175;
    public static int roundWithOverlayColor = 2130969176;
    public static int roundedCornerRadius = 2130969177;
    public static int roundingBorderColor = 2130969179;
    public static int roundingBorderPadding = 2130969180;
    public static int roundingBorderWidth = 2130969181;
    public static int viewAspectRatio = 2130969329;
}
