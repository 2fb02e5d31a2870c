package com.ralvifen.cooui.util

import android.os.Environment
import android.os.StatFs

/**
 * Size of the internal storage (the data partition), in bytes.
 */
object StorageUtils {
    fun getTotalInternalMemorySize(): Long = StatFs(Environment.getDataDirectory().path).totalBytes

    fun getAvailableInternalMemorySize(): Long = StatFs(Environment.getDataDirectory().path).availableBytes
}
