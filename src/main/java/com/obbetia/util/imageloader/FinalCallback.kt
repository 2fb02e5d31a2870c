/*
 * Callback that reports a load's URL with its final width and height, or the URL and the error on
 * failure.
 */
package com.obbetia.util.imageloader

interface FinalCallback {
    fun onFinal(url: String?, width: Int, height: Int)
    fun onFailed(url: String?, throwable: Throwable?)
}
