/*
 * Holds the integer resource identifier of the progress indicator view.
 */
package com.selsarix.custom.webview;

public final class R$id {
    public static int progress_indicator = 2131296919;
}
