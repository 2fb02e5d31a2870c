// Stand-in for PictureSelector's camerax module (com.luck.lib.camerax, not served): file helpers
// for captured pictures and videos.
package com.luck.lib.camerax.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isContent(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("content://");
    }

    /** A new empty file in the app's cache, .mp4 for a video and .jpg otherwise. */
    public static File createTempFile(Context context, boolean isVideo) {
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "camerax");
        dir.mkdirs();
        return new File(dir, DateUtils.getCreateFileName(isVideo ? "VID_" : "IMG_") + (isVideo ? ".mp4" : ".jpg"));
    }

    /** Copies the stream and closes both ends; false when it fails. */
    public static boolean writeFileFromIS(InputStream is, OutputStream os) {
        try (InputStream in = is; OutputStream out = os) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Deletes a file path or a content uri. */
    public static void deleteFile(Context context, String path) {
        if (isContent(path)) {
            context.getContentResolver().delete(Uri.parse(path), null, null);
        } else if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }
}
