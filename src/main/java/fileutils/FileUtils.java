package fileutils;

import android.content.Context;

import java.io.File;

/**
 * File helpers of the package installer.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Makes a downloaded archive and its parent folder readable by all, so that the system's
     * package manager can read it from the app's private storage.
     */
    public static void chmodArchive(String path, Context context) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        file.setReadable(true, false);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.setExecutable(true, false);
            parent.setReadable(true, false);
        }
    }
}
