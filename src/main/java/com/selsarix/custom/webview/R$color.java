/*
 * Holds integer resource identifiers for the module's colors. Android resource lookups take these
 * identifiers in place of the color values themselves.
 */
package com.selsarix.custom.webview;

public final class R$color {
    public static int bgcolor = 2131099682;
    public static int black = 2131099683;
    public static int colorAccent = 2131099907;
    public static int color_eb995a = 2131099911;
    public static int purple_200 = 2131100065;
    public static int purple_500 = 2131100066;
    public static int purple_700 = 2131100067;
    public static int teal_200 = 2131100121;
    public static int teal_700 = 2131100122;
    public static int white = 2131100154;
}
