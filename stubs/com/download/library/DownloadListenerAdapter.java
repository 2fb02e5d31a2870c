// Stand-in for the Downloader library (com.download.library, not served): the download callback.
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter {
    /**
     * @param path the downloaded file, null when the download failed
     * @return whether the result was handled
     */
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
