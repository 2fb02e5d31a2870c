// Stand-in for the Downloader library (com.download.library, not served): a failed download with
// its error code.
package com.download.library;

import java.io.IOException;

public class DownloadException extends IOException {
    /** The server answered with a status that is not a success. */
    public static final int ERROR_RESPONSE_STATUS = 16385;
    private final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
