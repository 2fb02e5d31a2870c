// Stand-in for Tencent Shadow, the plugin loader (not served): its file helpers.
package com.tencent.shadow.core.manager.installplugin;

import java.io.File;
import java.io.IOException;

public final class MinFileUtils {
    private MinFileUtils() {
    }

    /**
     * Deletes everything inside the directory, keeping the directory.
     */
    public static void cleanDirectory(File directory) throws IOException {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                cleanDirectory(file);
            }
            if (!file.delete()) {
                throw new IOException("Unable to delete " + file);
            }
        }
    }
}
