/*
 * Holds integer resource identifiers for named color resources as one public static field per
 * color.
 */
package com.selsarix.os.idmanager.service;

public final class R$color {
    public R$color() {
    }

    public static int black = 2131099683;
    public static int purple_200 = 2131100065;
    public static int purple_500 = 2131100066;
    public static int purple_700 = 2131100067;
    public static int teal_200 = 2131100121;
    public static int teal_700 = 2131100122;
    public static int white = 2131100154;
}
