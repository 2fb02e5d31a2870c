/*
 * Groups attribute ids from R$attr into two int arrays, each followed by index constants that give
 * an attribute's position in its array. GenericDraweeHierarchy holds 29 ids and SimpleDraweeView
 * 31, the same set plus actualImageResource and actualImageUri. Both arrays keep their ids in
 * ascending order.
 */
package com.obbetia.imageloader;

public final class R$styleable {
/**
 * The index constants below count from 0 in this array; for example
 * GenericDraweeHierarchy_fadeDuration is 2, and entry 2 here is 2130968807, the value of
 * R$attr.fadeDuration.
 */
public static int[] GenericDraweeHierarchy = { 2130968615, 2130968646, 2130968807, 2130968808, 2130968809, 2130969066, 2130969084, 2130969085, 2130969093, 2130969094, 2130969095, 2130969096, 2130969160, 2130969161, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969179, 2130969180, 2130969181, 2130969329 };
/**
 * Each index is meaningful only against GenericDraweeHierarchy; adding or removing an id in the
 * array shifts every later position, so the constants must be renumbered with it.
 */
public static int GenericDraweeHierarchy_actualImageScaleType = 0;
public static int GenericDraweeHierarchy_backgroundImage = 1;
public static int GenericDraweeHierarchy_fadeDuration = 2;
public static int GenericDraweeHierarchy_failureImage = 3;
public static int GenericDraweeHierarchy_failureImageScaleType = 4;
public static int GenericDraweeHierarchy_overlayImage = 5;
public static int GenericDraweeHierarchy_placeholderImage = 6;
public static int GenericDraweeHierarchy_placeholderImageScaleType = 7;
public static int GenericDraweeHierarchy_pressedStateOverlayImage = 8;
public static int GenericDraweeHierarchy_progressBarAutoRotateInterval = 9;
public static int GenericDraweeHierarchy_progressBarImage = 10;
public static int GenericDraweeHierarchy_progressBarImageScaleType = 11;
public static int GenericDraweeHierarchy_retryImage = 12;
public static int GenericDraweeHierarchy_retryImageScaleType = 13;
public static int GenericDraweeHierarchy_roundAsCircle = 14;
public static int GenericDraweeHierarchy_roundBottomEnd = 15;
public static int GenericDraweeHierarchy_roundBottomLeft = 16;
public static int GenericDraweeHierarchy_roundBottomRight = 17;
public static int GenericDraweeHierarchy_roundBottomStart = 18;
public static int GenericDraweeHierarchy_roundTopEnd = 19;
public static int GenericDraweeHierarchy_roundTopLeft = 20;
public static int GenericDraweeHierarchy_roundTopRight = 21;
public static int GenericDraweeHierarchy_roundTopStart = 22;
public static int GenericDraweeHierarchy_roundWithOverlayColor = 23;
public static int GenericDraweeHierarchy_roundedCornerRadius = 24;
public static int GenericDraweeHierarchy_roundingBorderColor = 25;
public static int GenericDraweeHierarchy_roundingBorderPadding = 26;
public static int GenericDraweeHierarchy_roundingBorderWidth = 27;
/**
 * 28 is the last index, one less than the array's 29 entries.
 */
public static int GenericDraweeHierarchy_viewAspectRatio = 28;
/**
 * Holds the same ids as GenericDraweeHierarchy with two more placed in ascending order at
 * positions 0 and 2. Indices here therefore run one ahead after actualImageResource and two ahead
 * after actualImageUri.
 */
public static int[] SimpleDraweeView = { 2130968614, 2130968615, 2130968616, 2130968646, 2130968807, 2130968808, 2130968809, 2130969066, 2130969084, 2130969085, 2130969093, 2130969094, 2130969095, 2130969096, 2130969160, 2130969161, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969179, 2130969180, 2130969181, 2130969329 };
/**
 * Example: roundAsCircle is index 14 in GenericDraweeHierarchy but 16 here, because the two extra
 * ids sort before it. Using one array's index against the other array reads the wrong attribute.
 */
public static int SimpleDraweeView_actualImageResource = 0;
public static int SimpleDraweeView_actualImageScaleType = 1;
public static int SimpleDraweeView_actualImageUri = 2;
public static int SimpleDraweeView_backgroundImage = 3;
public static int SimpleDraweeView_fadeDuration = 4;
public static int SimpleDraweeView_failureImage = 5;
public static int SimpleDraweeView_failureImageScaleType = 6;
public static int SimpleDraweeView_overlayImage = 7;
public static int SimpleDraweeView_placeholderImage = 8;
public static int SimpleDraweeView_placeholderImageScaleType = 9;
public static int SimpleDraweeView_pressedStateOverlayImage = 10;
public static int SimpleDraweeView_progressBarAutoRotateInterval = 11;
public static int SimpleDraweeView_progressBarImage = 12;
public static int SimpleDraweeView_progressBarImageScaleType = 13;
public static int SimpleDraweeView_retryImage = 14;
public static int SimpleDraweeView_retryImageScaleType = 15;
public static int SimpleDraweeView_roundAsCircle = 16;
public static int SimpleDraweeView_roundBottomEnd = 17;
public static int SimpleDraweeView_roundBottomLeft = 18;
public static int SimpleDraweeView_roundBottomRight = 19;
public static int SimpleDraweeView_roundBottomStart = 20;
public static int SimpleDraweeView_roundTopEnd = 21;
public static int SimpleDraweeView_roundTopLeft = 22;
public static int SimpleDraweeView_roundTopRight = 23;
public static int SimpleDraweeView_roundTopStart = 24;
public static int SimpleDraweeView_roundWithOverlayColor = 25;
public static int SimpleDraweeView_roundedCornerRadius = 26;
public static int SimpleDraweeView_roundingBorderColor = 27;
public static int SimpleDraweeView_roundingBorderPadding = 28;
public static int SimpleDraweeView_roundingBorderWidth = 29;
/**
 * 30 is the last index, matching the array's 31 entries.
 */
public static int SimpleDraweeView_viewAspectRatio = 30;
}
