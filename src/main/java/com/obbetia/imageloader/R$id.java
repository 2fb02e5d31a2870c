/*
 * Holds integer ids, one per named option such as centerCrop, fitXY, focusCrop and none, as public
 * static fields read by name.
 */
package com.obbetia.imageloader;

public final class R$id {
    public static int center = 2131296393;
    public static int centerCrop = 2131296394;
    public static int centerInside = 2131296395;
    public static int fitBottomStart = 2131296535;
    public static int fitCenter = 2131296536;
    public static int fitEnd = 2131296537;
    public static int fitStart = 2131296538;
    public static int fitXY = 2131296539;
    public static int focusCrop = 2131296556;
    public static int none = 2131296871;
}
