/*
 * Holds the integer resource identifier of the video icon drawable.
 */
package com.selsarix.custom.webview;

public final class R$drawable {
    public static int by_icon_video = 2131230946;
}
