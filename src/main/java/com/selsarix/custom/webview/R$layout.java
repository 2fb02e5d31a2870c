/*
 * Holds integer resource identifiers for the load-error and video-loading layouts.
 */
package com.selsarix.custom.webview;

public final class R$layout {
    public static int by_load_url_error = 2131492935;
    public static int by_video_loading_progress = 2131492936;
}
