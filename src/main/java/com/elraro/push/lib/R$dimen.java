/*
 * Two non-final static int fields for horizontal and vertical activity margins.
 */
package com.elraro.push.lib;

/** Application dimension value definitions.
 */
public final class R$dimen {
    public static int activity_horizontal_margin = 2131165265;
    public static int activity_vertical_margin = 2131165266;
}
