// Stand-in for the Downloader library (com.download.library, not served): what a download was for.
package com.download.library;

import java.io.File;

public class Extra {
    private final String url;
    private final File file;

    public Extra(String url, File file) {
        this.url = url;
        this.file = file;
    }

    @Override
    public String toString() {
        return "Extra{url=" + url + ", file=" + file + "}";
    }
}
