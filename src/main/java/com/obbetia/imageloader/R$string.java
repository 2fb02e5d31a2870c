/*
 * Holds one string resource id, app_name, as a static int field.
 */
package com.obbetia.imageloader;

public final class R$string {
    public static int app_name = 2131820687;
}
