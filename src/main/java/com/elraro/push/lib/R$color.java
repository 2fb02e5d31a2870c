/*
 * Four public static int fields, one per color name; not final, so reassignable.
 */
package com.elraro.push.lib;

/** Application color value definitions.
 */
public final class R$color {
    public static int colorAccent = 2131099907;
    public static int colorPrimary = 2131099909;
    public static int colorPrimaryDark = 2131099910;
    public static int itemBg = 2131099960;
}
