/*
 * Three non-final static int fields for app name, code and version display.
 */
package com.elraro.push.lib;

/** Application string value definitions.
 */
public final class R$string {
    public static int app_name = 2131820687;
    public static int code = 2131820728;
    public static int version_display = 2131820982;
}
