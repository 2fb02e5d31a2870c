/*
 * Listener that receives a loaded Bitmap with its URL, or only the URL on failure.
 */
package com.obbetia.util.imageloader

import android.graphics.Bitmap

interface OnBitmapLoadListener {
    fun loadSuccess(bitmap: Bitmap?, url: String?)
    fun loadFailed(url: String?)
}
