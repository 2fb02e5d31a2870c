// Stand-in for PictureSelector's camerax module (com.luck.lib.camerax, not served): the
// MediaStore row for a new picture.
package com.luck.lib.camerax.utils;

import android.content.ContentValues;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

public final class CameraUtils {
    private CameraUtils() {
    }

    /** An empty name or mime type gets a dated name and image/jpeg. */
    public static ContentValues buildImageContentValues(String customFileName, String mimeType) {
        String time = String.valueOf(System.currentTimeMillis());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME,
                TextUtils.isEmpty(customFileName) ? DateUtils.getCreateFileName("IMG_") : customFileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, TextUtils.isEmpty(mimeType) ? "image/jpeg" : mimeType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.DATE_TAKEN, time);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        }
        return values;
    }
}
